/*
 * Binds a list label into a layout whose root is itself the single TextView. setListLabel stores
 * the label, marks bit 0x1 and requests a rebind, and executeBindings writes it with
 * TextViewBindingAdapter.setText. The constructor's invalidateAll sets 0x2, so the first pass
 * writes the label even if none was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class SingleTextBinding2 extends SimpleListItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no id-only views, so the map is null and mapBindings fills a one-slot array with
     * the root.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.TextView textView;

    public SingleTextBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SingleTextBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        // The root view is cast to TextView, so the layout's root must be a TextView.
        this.textView = (android.widget.TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full refresh and lies inside the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change is reported as ignored.
        switch (localFieldId) {
            default:
            case  0
   :
                return false;
        }
    }

    @Override
    public void setListLabel(@Nullable String ListLabel) {
        this.mListLabel = ListLabel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String listLabel = mListLabel;

        // Either bit triggers the write, and a null label reaches setText unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
                TextViewBindingAdapter.setText(this.textView, listLabel);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false. A non-String value throws ClassCastException.
        if (com.obdadex.carplates.BR.listLabel == variableId) {
            setListLabel((String) variable);
        } else {
            return false;
        }
        return true;
    }
}
