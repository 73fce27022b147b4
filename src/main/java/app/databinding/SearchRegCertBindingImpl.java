/*
 * Concrete binding for fragment_search_regcert that records pending work as bits in dirtyFlags.
 * setText, invalidateAll and changes reported by either child binding set bits and request a
 * rebind. executeBindings atomically takes and zeroes the mask, forwards text to the content
 * binding when the text bit or the full-refresh bit is present, and then runs the content and
 * series-input bindings on every pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obdadex.carplates.R;

public class SearchRegCertBindingImpl extends SearchRegCertBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Bit 1 marks the series-input child, 2 the content child, 4 a new text and 8 a full refresh.
     * The initial -1 sets every bit until the constructor's invalidateAll assigns 8.
     */
    private long dirtyFlags = -1;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        includes = includedLayouts;
        // The root at index 0 includes fragment_search_content at index 1 and plate_reg_cert at
        // index 2, matching the 3 views passed to mapBindings.
        includedLayouts.setIncludes(0, new String[]{"fragment_search_content", "plate_reg_cert"}, new int[]{1, 2}, new int[]{R.layout.fragment_search_content, R.layout.plate_reg_cert});
    }

    public SearchRegCertBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includes, viewsWithIds));
    }

    private SearchRegCertBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 2, (SearchContentBinding) bindings[1], (CoordinatorLayout) bindings[0], (SeriesInputBindingBase) bindings[2]);
        setContainedBinding(this.content);
        this.coordinator.setTag(null);
        setContainedBinding(this.plateRegCert);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            // Reading and zeroing inside the lock means a setText racing this pass leaves its own
            // bit set and requests another rebind rather than being dropped.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String str = this.text;
        // 12 is bits 4 and 8 together. A mask of 4 after setText gives 4 & 12 = 4, so the text is
        // forwarded. A mask of 1 from a series-input change gives 1 & 12 = 0, so it is not.
        if ((j & 12) != 0) {
            this.content.setText(str);
        }
        ViewDataBinding.executeBindingsOn(this.content);
        ViewDataBinding.executeBindingsOn(this.plateRegCert);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.content.hasPendingBindings()) {
            return true;
        }
        if (this.plateRegCert.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        this.content.invalidateAll();
        this.plateRegCert.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the series-input child and id 1 the content child; any other id returns false.
        // Only fieldId 0 sets a bit, for either child.
        if (localFieldId == 0) {
            return onChangePlateRegCert((SeriesInputBindingBase) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeContent((SearchContentBinding) object, fieldId);
    }

    private boolean onChangePlateRegCert(SeriesInputBindingBase viewDataBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContent(SearchContentBinding viewDataBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setText(String str) {
        this.text = str;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only the text id and returns true for it; other ids return false with no change,
        // and a non-String value throws ClassCastException.
        if (com.obdadex.carplates.BR.text == variableId) {
            setText((String) variable);
        } else {
            return false;
        }
        return true;
    }
}
