/*
 * Binds a search-bar layout that declares no variables. Its only work is applying window-inset
 * padding to rootLayout on full rebinds. The constructor maps the root and four id-only views into
 * five slots and passes them to SearchBarBindingBase, and invalidateAll() starts the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.obdadex.carplates.R;

import app.ui.ViewExtensionsKt;

public class VinBarBindingImpl extends SearchBarBindingBase  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The four views have ids but no bindings, so they get fixed slots 1 to 4, matched by the
     * casts in the constructor. Slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.vinBarConstraintLayout, 1);
        sViewsWithIds.put(R.id.scanView, 2);
        sViewsWithIds.put(R.id.numberView, 3);
        sViewsWithIds.put(R.id.searchView, 4);
    }
    /**
     * False until the first executeBindings() run that sees bit 0x1, true after that.
     */
    private boolean mInsetApplied;

    public VinBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VinBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears rootLayout's binding tag before setRootTag() links the root view to this binding.
        this.rootLayout.setTag(null);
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
                // This replaces the flags rather than OR-ing into them. 0x1 is the only bit that
                // executeBindings() tests.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under one lock. A setter running during executeBindings() then
            // marks fresh work instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                // Only the fourth of the eight flags changes between passes. The other seven are
                // fixed.
                ViewExtensionsKt.applyPaddingInsets(this.rootLayout, false, false, false, this.mInsetApplied, false, false, false, true);
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Flipped after the call above has read it, so the very first pass still passes false.
            this.mInsetApplied = true;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The layout has no variables, so every id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
