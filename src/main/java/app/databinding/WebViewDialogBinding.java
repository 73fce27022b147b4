/*
 * Connects a web view dialog layout to two variables, loading and title. Their setters store the
 * value in the base fields, set bit 0x2 or 0x1 and request a rebind. invalidateAll() replaces the
 * flags with 0x4. executeBindings() calls setLayoutAnimation on the content layout only on a full
 * rebind. It sets the toolbar title under mask 0x5, and under mask 0x6 it shows either the
 * progress bar or the web view depending on loading.
 */
package app.databinding;

import android.view.View;

import com.obdadex.carplates.R;

public class WebViewDialogBinding extends WebViewFragmentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the app bar is found by ID, in slot 4. Slots 0 to 3 are the views whose tags the
        // constructor clears.
        sViewsWithIds.put(R.id.appBarLayoutDialog, 4);
    }

    public WebViewDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // A count of 5 covers slots 0 to 4.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WebViewDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (android.webkit.WebView) bindings[2]
            );
        this.contentLayout.setTag(null);
        this.toolbar.setTag(null);
        this.progressBar.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 falls inside both 0x5 and 0x6, so a full rebind sets the title and visibility as
            // well as the animation.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLoading(boolean loading) {
        this.mLoading = loading;
        synchronized(this) {
            // ORs rather than assigns, so a loading change and a title change made before one pass
            // are applied together.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each field once, so the title and both visibility calls in this pass use the same
        // values.
        boolean viewModelLoading = mLoading;
        java.lang.String viewModelTitle = mTitle;
        boolean viewModelLoadingFalse = false;

        // For example, setLoading(true) marks 0x2. The pass shows the progress bar and hides the
        // web view, and leaves the title alone because 0x2 is outside 0x5.
        if ((dirtyFlags & 0x6L) != 0) {
                    viewModelLoadingFalse = viewModelLoading==false;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            app.ui.ViewBindings.setLayoutAnimation(this.contentLayout, true);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.toolbar.setTitle(viewModelTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            app.ui.ViewExtensionsKt.setVisibleIf(this.progressBar, viewModelLoading);
            app.ui.ViewExtensionsKt.setVisibleIf(this.webView, viewModelLoadingFalse);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll() then narrows it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unboxes loading and casts title. Any other id returns false.
        if (com.obdadex.carplates.BR.loading == variableId) {
            setLoading((Boolean) variable);
        } else if (com.obdadex.carplates.BR.title == variableId) {
            setTitle((String) variable);
        } else {
            return false;
        }
        return true;
    }
}
