/*
 * Connects a layout whose root is a single TextView. With no ID table, mapBindings fills only slot
 * 0, which the constructor keeps as label. There are no variables and no observed fields, so
 * executeBindings() only clears the dirty flags and never sets the label's content.
 */
package app.databinding;

import android.view.View;

public class SingleTextBinding extends SingleViewBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Kept private because the base class exposes no view fields, so outside code reaches this
     * view through the binding's root.
     */
    private final android.widget.TextView label;

    public SingleTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // A count of 1 covers only the root slot.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SingleTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.label = (android.widget.TextView) bindings[0];
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
    protected void executeBindings() {
        // No step depends on the bits, so they are cleared without being read.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
