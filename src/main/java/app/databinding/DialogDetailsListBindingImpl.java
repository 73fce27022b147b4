/*
 * Concrete binding for the details-list dialog that pushes title and message into their text
 * views. Each setter records the value, sets its own dirty bit, notifies observers and requests a
 * rebind. executeBindings takes and clears the flags under the lock, then updates only the views
 * whose bits are set. Bit 0x1 means title, 0x2 means message, and 0x4, set by invalidateAll, means
 * refresh everything.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdadex.carplates.R;

public class DialogDetailsListBindingImpl extends DialogDetailsListBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the RecyclerView is found by id. The root and the two text views carry binding
        // expressions and are located through their tags instead.
        sViewsWithIds.put(R.id.rw, 3);
    }

    /**
     * All bits start set until the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1L;

    
    public DialogDetailsListBindingImpl(final androidx.databinding.DataBindingComponent bindings, final View root) {
        // The count 4 covers slots 0 to 3: root, titleView, messageView and the RecyclerView.
        this(bindings, root, androidx.databinding.ViewDataBinding.mapBindings(bindings, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogDetailsListBindingImpl(final androidx.databinding.DataBindingComponent bindings, final View root, final Object[] bindingComponents) {
        super(bindings, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindingComponents[0]
            , (TextView) bindingComponents[2]
            , (TextView) bindingComponents[1]
            , (RecyclerView) bindingComponents[3]
        );
        // Clears the binding tags that mapBindings used to locate these views.
        this.rootLayout.setTag(null);
        this.messageView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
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
            // The 0x4 bit makes both text checks in executeBindings pass, so a full refresh
            // rewrites title and message.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(final String Title) {
        this.title = Title;
        synchronized(this) {
            // The flag is ORed in under the same lock that executeBindings uses to read and clear
            // it, so a set racing a bind is picked up by the next bind.
            mDirtyFlags |= 0x1L;
        }
        // The numeric argument is the BR id the parent uses to notify property observers;
        // setVariable compares against BR.title for the same purpose.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setMessage(final String Message) {
        this.message = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock; any setter that runs after
            // this point schedules another bind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final java.lang.String message = this.message;
        final java.lang.String title = this.title;

        // 0x5 means title changed or full refresh. For example, after only setMessage the flags
        // are 0x2, so this test fails and titleView is left untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
        // 0x6 means message changed or full refresh.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, message);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches a variable by its BR id and returns true only when one of the two variables
        // matched. The casts throw if the value has the wrong type.
        if (com.obdadex.carplates.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.obdadex.carplates.BR.message == variableId) {
            setMessage((String) variable);
        } else {
            return false;
        }
        return true;
    }
}
