/*
 * Binds a layout whose content is several sibling roots rather than one. The views come from the
 * roots array, and setRootTag stores this binding on each root. The only variable is the toolbar
 * title: setText records it, sets bit 0x1 and asks for a rebind. executeBindings then clears the
 * flags under the lock and sets the title when either bit is set.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import app.databinding.SearchContentBinding;

/**
 * Binds the three merged roots of fragment_search_content, found by their layout tags _0 to _2.
 * Dirty bits: 0x1 text, 0x2 full rebind.
 */
public class FragmentSearchContentBinding extends SearchContentBinding {

    /**
     * -1 marks everything dirty until invalidateAll narrows it to the full-rebind bit 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentSearchContentBinding(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, null, null));
    }

    private FragmentSearchContentBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] serves as the binding's root view; the 0 means no field is observed.
        super(bindingComponent, roots[0], 0
            , (MaterialToolbar) bindings[0]
            , (RecyclerView) bindings[1]
            , (TextView) bindings[2]
            );
        this.toolbar.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyView.setTag(null);
        setRootTag(roots);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == com.obdadex.carplates.BR.text) {
            setText((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setText(String text) {
        this.mText = text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 covers both a new title and a full rebind, so the first pass after construction also
        // sets the title, even if it is still null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.toolbar.setTitle(mText);
        }
    }
}
