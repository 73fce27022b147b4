/*
 * Concrete binding for the delete-account dialog: it locates the nine views once and passes them
 * to the abstract parent. The layout binds no expressions, so the dirty-flag cycle has no view
 * updates to make. The constructor calls invalidateAll, which requests a rebind, and
 * executeBindings then only clears the flag. Static tables map view ids to slots in the array that
 * mapBindings fills.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdadex.carplates.R;

public class DialogDeleteAccountBindingImpl extends DialogDeleteAccountBinding {

    /**
     * Null because the layout includes no other bound layouts.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the bindingComponents array. Slot 0, the root, has no entry
     * here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textViewTitle, 1);
        sViewsWithIds.put(R.id.dismissButton, 2);
        sViewsWithIds.put(R.id.imageViewInfo, 3);
        sViewsWithIds.put(R.id.textViewInfo, 4);
        sViewsWithIds.put(R.id.deleteAccountTextInputLayout, 5);
        sViewsWithIds.put(R.id.deleteAccountEditText, 6);
        sViewsWithIds.put(R.id.deleteAccountButton, 7);
        sViewsWithIds.put(R.id.cancelButton, 8);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to a single bit before
     * any bind runs.
     */
    private long mDirtyFlags = -1L;

    
    public DialogDeleteAccountBindingImpl(final androidx.databinding.DataBindingComponent bindings, final View root) {
        // The count 9 is the size of the slot array: the root plus the eight id-mapped views,
        // indexed 0 to 8.
        this(bindings, root, androidx.databinding.ViewDataBinding.mapBindings(bindings, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot to its widget type in the parent constructor's parameter order. For example,
     * slot 8 (cancelButton in the table) is passed first.
     */
    private DialogDeleteAccountBindingImpl(final androidx.databinding.DataBindingComponent bindings, final View root, final Object[] bindingComponents) {
        super(bindings, root, 0
            , (com.google.android.material.button.MaterialButton) bindingComponents[8]
            , (com.google.android.material.button.MaterialButton) bindingComponents[7]
            , (com.google.android.material.textfield.TextInputEditText) bindingComponents[6]
            , (com.google.android.material.textfield.TextInputLayout) bindingComponents[5]
            , (com.google.android.material.button.MaterialButton) bindingComponents[2]
            , (ImageView) bindingComponents[3]
            , (ConstraintLayout) bindingComponents[0]
            , (TextView) bindingComponents[4]
            , (TextView) bindingComponents[1]
        );
        // Clears the tag that let mapBindings find the root view, so the view's tag is free for
        // other uses.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // Only one bit is used, because this binding has no variables to track separately.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change is ever accepted.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to apply; clearing the flags makes hasPendingBindings report false
            // afterwards.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, because the layout declares none.
        return false;
    }
}
