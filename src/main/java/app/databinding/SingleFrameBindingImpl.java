package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Binds a layout with a single FrameLayout root and no variables.
 */
public class SingleFrameBindingImpl extends SingleFrameBinding  {

    private static final androidx.databinding.p_2.i_2 sIncludes = null;
    /**
     * With no id table, only views found by tag are collected. The count of 1 passed to A covers
     * just the root in slot 0.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final FrameLayout root;

    public SingleFrameBindingImpl(androidx.databinding.f_2 bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.p_2.A(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SingleFrameBindingImpl(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);
        L(root);
        x();
    }

    @Override
    public boolean v() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void x() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        G();
    }

    @Override
    protected boolean C(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void k() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
