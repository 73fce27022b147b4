/*
 * Binds a loading flag to a form: while loading, the clear icon gets the loading animation and the
 * save button stops accepting clicks. setLoading sets bit 0x1 and requests a rebind, and
 * executeBindings clears the flags under the lock and applies both view updates together. Nothing
 * else is observed, so onFieldChange always returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.obdadex.carplates.R;

import app.ui.ViewBindings;

public class NameSourceFormBindingImpl extends DialogTagAddBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with an id get fixed slots 3 to 10; slots 0 to 2 hold the root, save button and clear
     * icon, found through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textViewTitle, 3);
        sViewsWithIds.put(R.id.view3, 4);
        sViewsWithIds.put(R.id.imageView7, 5);
        sViewsWithIds.put(R.id.textView14, 6);
        sViewsWithIds.put(R.id.textInputLayout, 7);
        sViewsWithIds.put(R.id.autoCompleteTextView, 8);
        sViewsWithIds.put(R.id.nameTextField, 9);
        sViewsWithIds.put(R.id.sourceTextField, 10);
    }
    // views
    private final ConstraintLayout rootLayout;

    /**
     * The -1 start value is replaced by invalidateAll in the constructor before any bind.
     */
    private long mDirtyFlags = -1L;

    public NameSourceFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private NameSourceFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are registered, which matches the onFieldChange that
        // ignores every call.
        super(bindingComponent, root, 0
            , (AutoCompleteTextView) bindings[8]
            , (ImageView) bindings[5]
            , (ImageView) bindings[2]
            , (TextInputLayout) bindings[9]
            , (Button) bindings[1]
            , (TextInputLayout) bindings[10]
            , (TextInputLayout) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (View) bindings[4]
            );
        // Only the three tag-located views are cleared here; the id-mapped views are left as they
        // are.
        this.clearIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.saveButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mLoading is read outside the lock; the flag copy above decides whether it is applied.
        boolean loading = this.mLoading;
        boolean loadingNot = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // read !loading
            loadingNot = !loading;
        }
        // Both views move together: loading true gives setLoadingAnimation(true) and clickable
        // false, loading false gives the reverse.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindings.setLoadingAnimation(this.clearIcon, loading);
            this.saveButton.setClickable(loadingNot);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A null variable throws NullPointerException when the Boolean is unboxed for setLoading.
        if (com.obdadex.carplates.BR.loading == variableId) {
            setLoading((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }
}
