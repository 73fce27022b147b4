/*
 * Declares the web view screen's five views and its two variables, loading and title. Their values
 * live in protected fields that a subclass's setters write. The static inflate methods build the
 * fragment_webview layout through the data binding library and return the result as this type. The
 * three-argument form uses the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdadex.carplates.R;

abstract public class WebViewFragmentBinding extends androidx.databinding.ViewDataBinding {
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    public final android.widget.ProgressBar progressBar;
    public final android.webkit.WebView webView;
    /**
     * Written by the subclass setters and returned by isLoading(); it is false until setLoading()
     * is called.
     */
    protected boolean mLoading;
    protected String mTitle;

    protected WebViewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , com.google.android.material.appbar.MaterialToolbar toolbar
        , android.widget.ProgressBar progressBar
        , android.webkit.WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.progressBar = progressBar;
        this.webView = webView;
    }


    public abstract void setLoading(boolean loading);

    /**
     * Returns the last value set, which is not necessarily what the views show before the next
     * pass runs.
     */
    public boolean isLoading() {
        return mLoading;
    }

    public abstract void setTitle(String title);

    public static WebViewFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WebViewFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal creates the binding for the fragment_webview layout, and the result is
        // cast to this type. attachToRoot has LayoutInflater's meaning.
        return (WebViewFragmentBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_webview, root, attachToRoot, bindingComponent);
    }

}
