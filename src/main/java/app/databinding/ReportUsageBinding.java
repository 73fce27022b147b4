/*
 * Binds the report-use dialog's count text. setCount stores the count, sets dirty bit 0x1 and
 * requests a rebind, and executeBindings formats R.string.use_1_report_of_n_available with the
 * count into countText. The full invalidate (bit 0x2) run by the constructor also writes the text,
 * so the default count of 0 is shown before any setCount.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.obdadex.carplates.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ReportUsageBinding extends DialogReportUseBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-only views. They land at indices 2 to 6 of the 7-slot bindings array; index 0 is
     * rootLayout and index 1 is countText.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textViewTitle, 2);
        sViewsWithIds.put(R.id.view3, 3);
        sViewsWithIds.put(R.id.button2, 4);
        sViewsWithIds.put(R.id.imageView7, 5);
        sViewsWithIds.put(R.id.textView14, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ReportUsageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ReportUsageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's order. For example, titleText comes from index 6
        // (textView14) and subtitleText from index 2 (textViewTitle).
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            );
        // Only countText and the root have expressions, so only their mapping tags are cleared.
        this.countText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // 0x2 falls inside the 0x3 mask, so the next pass writes countText.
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
    public void setCount(int Count) {
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidAppStringCountTextViewTextCountText = null;
        int count = mCount;

        // Example: after setCount(3), the string resource receives 3 as its format argument.
        if ((dirtyFlags & 0x3L) != 0) {
                androidAppStringCountTextViewTextCountText = countText.getResources().getString(R.string.use_1_report_of_n_available, count);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                TextViewBindingAdapter.setText(this.countText, androidAppStringCountTextViewTextCountText);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.obdadex.carplates.BR.count == variableId) {
            // The value must be a non-null Integer. A null fails on unboxing with a
            // NullPointerException, and another type throws ClassCastException.
            setCount((Integer) variable);
        } else {
            return false;
        }
        return true;
    }
}
