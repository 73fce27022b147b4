/*
 * Gives typed access to the views of the uni_property layout: a title, subtitle, price, photo,
 * share and arrow icons, a divider and a barrier. It also declares setters for a favorite flag and
 * a UniProperty. Instances come from inflate(), which inflates R.layout.uni_property through the
 * data binding library. A subclass fills in the setters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdadex.carplates.R;
import com.obdadex.carplates.data.models.uni.UniProperty;

public abstract class UniPropertyBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.constraintlayout.widget.Barrier barrier;
    public final android.widget.ImageView photoIcon;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.view.View divider;
    public final android.widget.ImageView shareIcon;
    public final android.widget.TextView priceView;
    public final android.widget.ImageView arrowIcon;
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    public final android.widget.TextView subtitleView;
    /**
     * favorite is a boxed Boolean, so it can be null as well as true or false, and it must be
     * checked before unboxing. Both values start null.
     */
    protected Boolean favorite;
    protected UniProperty property;

    /**
     * Arguments are stored in declaration order. Several share the ImageView or TextView type, so
     * a swap in a caller would compile and bind the wrong view.
     */
    protected UniPropertyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Barrier barrier
        , android.widget.ImageView photoIcon
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.view.View divider
        , android.widget.ImageView shareIcon
        , android.widget.TextView priceView
        , android.widget.ImageView arrowIcon
        , androidx.appcompat.widget.AppCompatTextView titleView
        , android.widget.TextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.photoIcon = photoIcon;
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.shareIcon = shareIcon;
        this.priceView = priceView;
        this.arrowIcon = arrowIcon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    public abstract void setFavorite(Boolean favorite);
    public abstract void setProperty(UniProperty property);
    /**
     * Delegates with the default binding component, DataBindingUtil.getDefaultComponent().
     */
    public static UniPropertyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot false, root only supplies layout parameters, per LayoutInflater rules, and
     * may be null.
     */
    public static UniPropertyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (UniPropertyBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.uni_property, root, attachToRoot, bindingComponent);
    }
}
