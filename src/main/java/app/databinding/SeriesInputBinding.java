/*
 * Connects the series-and-number input bar to typed view fields. The constructor maps six slots:
 * the root plus five IDs, including a guideline and two text inputs. It passes the cast views to
 * SeriesInputBindingBase and calls invalidateAll(). With no variables and no observed fields, each
 * pass checks only bit 0x1 and, when it is set, applies padding insets to the root layout.
 */
package app.databinding;

import android.view.View;

import com.obdadex.carplates.R;

public class SeriesInputBinding extends SeriesInputBindingBase {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers match the indexes the constructor casts. mapBindings is sized 6 for
        // slot 0 plus these five.
        sViewsWithIds.put(R.id.phoneBarConstraintLayout, 1);
        sViewsWithIds.put(R.id.seriesView, 2);
        sViewsWithIds.put(R.id.numberView, 3);
        sViewsWithIds.put(R.id.guideline5, 4);
        sViewsWithIds.put(R.id.searchView, 5);
    }

    /**
     * Holds the old value passed to applyPaddingInsets: false on the first full pass, true on
     * later ones.
     */
    private boolean mOldNeedsRefresh;

    public SeriesInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SeriesInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] becomes series and bindings[3] becomes number. Both are EditText, so
        // swapping these indexes would still compile but cross the two inputs.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (android.widget.EditText) bindings[3]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, leaving only the bit that executeBindings() checks.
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
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so an invalidation during this pass lands in
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mOldNeedsRefresh is read before the step below sets it to true, so only the first full
        // pass passes false.
        if ((dirtyFlags & 0x1L) != 0) {
            app.ui.ViewExtensionsKt.applyPaddingInsets(this.rootLayout, false, false, false, mOldNeedsRefresh, false, false, false, true);
        }
        if ((dirtyFlags & 0x1L) != 0) {
            this.mOldNeedsRefresh = true;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll() then narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The binding has no variables, so every id is rejected.
        return false;
    }
}
