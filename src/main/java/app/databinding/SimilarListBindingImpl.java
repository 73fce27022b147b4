/*
 * Shows a list of similar cars. setSimilarData sets bit 0x1 and requests a rebind; executeBindings
 * then shows or hides the root and recycler together, hands the list to the recycler and writes
 * the title into the text view. Root and list are visible only when the data, its list and at
 * least one entry exist. setQuery stores its value, sets no flag, and executeBindings never reads
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obdadex.carplates.data.models.SimilarCar;
import com.obdadex.carplates.data.models.SimilarData;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.ViewBindings;
import app.ui.ViewExtensionsKt;

public class SimilarListBindingImpl extends SimilarListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout rootLayout;

    /**
     * Bits: 0x1 similarData, 0x4 full rebind; 0x8 to 0x40 are set only in the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public SimilarListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three views, all found by binding tags: slot 0 root, slot 1 text view, slot 2 recycler
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SimilarListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public void setQuery(String Query) {
        // Only the field changes; no flag or rebind follows, so the views stay as they are.
        this.mQuery = Query;
    }
    @Override
    public void setSimilarData(SimilarData SimilarData) {
        this.mSimilarData = SimilarData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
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
        SimilarData similarData = mSimilarData;
        List<SimilarCar> similarDataList = null;
        boolean similarDataListNotEmpty = true;
        boolean visible = false;
        String similarDataTitle;
        boolean similarDataIsNotNull;

        // Bit 0x40 records non-null data and 0x20 null data; only 0x40 is tested later.
        if ((dirtyFlags & 0x5L) != 0) {
            if (similarData != null) {
                // read similarData.title
                similarDataTitle = similarData.title;
                // read similarData.list
                similarDataList = similarData.list;
            } else {
                similarDataTitle = null;
            }
            similarDataIsNotNull = similarData != null;
            if (similarDataIsNotNull) {
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x20L;
            }
        } else {
            similarDataTitle = null;
            similarDataIsNotNull = false;
        }
        // similarData != null && similarData.list != null
        boolean hasList = (dirtyFlags & 0x40L) != 0 && similarDataList != null;
        if ((dirtyFlags & 0x5L) != 0) {
            if (!similarDataIsNotNull) {
                hasList = false;
            }
            if (hasList) {
                dirtyFlags |= 0x10L;
            } else {
                dirtyFlags |= 0x8L;
            }
        } else {
            hasList = false;
        }
        // Without 0x10, from null data or a null list, the list counts as empty; a null list is
        // treated as size 0.
        if ((dirtyFlags & 0x10L) == 0 || (similarDataList != null ? similarDataList.size() : 0) <= 0) {
            similarDataListNotEmpty = false;
        }
        if ((dirtyFlags & 0x5L) != 0 && hasList) {
            visible = similarDataListNotEmpty;
        }
        // The list and title are pushed even when the views end up hidden, so setSimilarCars can
        // receive null.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewExtensionsKt.setVisibleIf(this.rootLayout, visible);
            ViewExtensionsKt.setVisibleIf(this.recyclerView, visible);
            ViewBindings.setSimilarCars(this.recyclerView, similarDataList);
            TextViewBindingAdapter.setText(this.emptyText, similarDataTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Both variable ids are accepted; any other id returns false.
        if (com.obdadex.carplates.BR.query == variableId) {
            setQuery((String) variable);
        } else if (com.obdadex.carplates.BR.similarData == variableId) {
            setSimilarData((SimilarData) variable);
        } else {
            return false;
        }
        return true;
    }
}
