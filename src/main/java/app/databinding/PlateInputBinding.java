/*
 * Connects the plate input bar to its single variable, editable. setEditable(), called directly or
 * through setVariable(), stores the value, sets dirty bit 0x1 and requests a rebind.
 * invalidateAll() replaces the flags with bit 0x2. executeBindings() makes the search button
 * clickable only while editable is false, under either bit. It applies padding insets to the root
 * only under bit 0x2.
 */
package app.databinding;

import android.view.View;

import com.obdadex.carplates.R;

public class PlateInputBinding extends PlateInputBindingBase {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1, the search button, has no ID entry. The constructor clears its tag along with
        // the root's.
        sViewsWithIds.put(R.id.plateBarConstraintLayout, 2);
        sViewsWithIds.put(R.id.textView, 3);
        sViewsWithIds.put(R.id.numberView, 4);
    }

    /**
     * Holds the old value passed to applyPaddingInsets: false on the first full pass, true on
     * later ones.
     */
    private boolean mOldNeedsRefresh;

    public PlateInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PlateInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] becomes searchButton and bindings[4] becomes phoneInput, matching the base
        // constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout.setTag(null);
        this.searchButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit, and it falls inside both the 0x3 and 0x2 masks.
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
        // Reads the field once, so the whole pass uses one value.
        boolean viewModelEditable = mEditable;
        boolean viewModelEditableFalse = false;

        // Mask 0x3 covers a setEditable() change (0x1) and a full rebind (0x2). For example, after
        // setEditable(true) only 0x1 is dirty: the button becomes non-clickable and the padding is
        // not reapplied.
        if ((dirtyFlags & 0x3L) != 0) {
                    viewModelEditableFalse = viewModelEditable==false;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The old value is read before the step below sets it to true, so the first full pass
            // passes false.
            app.ui.ViewExtensionsKt.applyPaddingInsets(this.rootLayout, false, false, false, mOldNeedsRefresh, false, false, false, true);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.searchButton.setClickable(viewModelEditableFalse);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.mOldNeedsRefresh = true;
        }
    }

    @Override
    public void setEditable(boolean Editable) {
        this.mEditable = Editable;
        synchronized(this) {
            // ORs instead of assigning, so a pending full-rebind bit survives a setEditable()
            // call.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll() then narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than editable returns false, telling the caller the value was not taken.
        if (com.obdadex.carplates.BR.editable == variableId) {
            setEditable((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }
}
