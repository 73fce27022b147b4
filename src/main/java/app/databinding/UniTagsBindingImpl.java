/*
 * Turns the tags, description, owner name, price and title values into state for the tags
 * sublayout. Each setter stores a value, ORs one dirty bit under the lock and requests a rebind.
 * executeBindings() takes and clears the bits, derives values using extra local bits, then writes
 * only the views whose masks match. The tag count fills the chip and decides whether the whole
 * root is visible. The owner name fills titleView, the price or a photos label fills countView,
 * and any change rebuilds the gallery in tagList.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.obdadex.carplates.R;

import java.util.List;

import app.ui.ViewBindings;
import app.ui.ViewExtensionsKt;

/**
 * Binds the tags layout. Dirty bits: 0x1 tags, 0x2 description, 0x4 owner name, 0x8 price, 0x10
 * title, and 0x20 for a full rebind from invalidateAll().
 */
public class UniTagsBindingImpl extends UniTagsBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Slot 0 is the root layout, which is hidden whenever the tag list is null or empty.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UniTagsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots are used, the root plus four views, and each is read back by index in the
        // constructor below.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private UniTagsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.chip.Chip) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tagChip.setTag(null);
        this.tagList.setTag(null);
        this.titleView.setTag(null);
        this.countView.setTag(null);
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
                // This replaces any earlier bits. 0x20 falls inside every mask executeBindings() tests, so the
                // next pass updates every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Each setter stores the value, marks its bit under the lock, notifies listeners and then
     * requests a rebind, so the scheduled pass already sees the bit.
     */
    @Override
    public void setDescription(String Description) {
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setTags(List Tags) {
        this.mTags = Tags;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setOwnerName(String OwnerName) {
        this.mOwnerName = OwnerName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setPrice(String Price) {
        this.mPrice = Price;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List tags = mTags;
        java.lang.String description = mDescription;
        java.lang.String ownerName = mOwnerName;
        java.lang.String price = mPrice;
        java.lang.String title = mTitle;
        boolean visiblePhotos = false;
        boolean tagsNotNull;
        int tagsSize;
        java.lang.String countText;
        boolean descriptionNotNull;
        boolean ownerNameVisible;
        // Local bits record nullness: 0x2000 means tags are non-null and 0x1000 null, 0x800 means
        // description is non-null and 0x400 null. Only 0x400 and 0x2000 are tested further down.
        if ((dirtyFlags & 0x3fL) != 0) {
                if ((dirtyFlags & 0x21L) != 0) {
                        tagsNotNull = (tags) != (null);
                        if (tagsNotNull) {
                            dirtyFlags |= 0x2000L;
                        }
                        else {
                            dirtyFlags |= 0x1000L;
                        }
                        // Example: three tags give tagsSize 3 and countText "3". A null list gives
                        // 0 and "0".
                        tagsSize = ((tags) != null ? (tags).size() : 0);
                        countText = ("" + tagsSize);
                }
                else {
                        // When tags are not dirty these stay null, false and 0. Every write that
                        // uses them sits in the 0x21 block, so nothing stale reaches a view.
                        countText = null;
                        tagsNotNull = false;
                        tagsSize = 0;
                }
                // Description nullness is checked on every pass because the gallery text depends
                // on it, whichever bit is set.
                descriptionNotNull = (description) != (null);
                if (descriptionNotNull) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
                ownerNameVisible = (dirtyFlags & 0x24L) != 0 && (ownerName) != (null);
        }
        else {
                countText = null;
                tagsNotNull = false;
                tagsSize = 0;
                descriptionNotNull = false;
                ownerNameVisible = false;
        }
        boolean priceNotNull;
        if ((dirtyFlags & 0x28L) != 0) {
                priceNotNull = (price) != (null);
                if (priceNotNull) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
                if ((dirtyFlags & 0x400L) != 0) {
                    if (priceNotNull) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
        }
        else {
                // This falls back to false here, but the block below recomputes it from price
                // whenever the description is null, so the gallery fallback sees the real price.
                priceNotNull = false;
        }
        // True only for a non-null, non-empty list. Bit 0x2000 is set only on passes that checked
        // the tags.
        boolean tagsNotEmpty = (dirtyFlags & 0x2000L) != 0 && tagsSize != 0;
        if ((dirtyFlags & 0x400L) != 0) {
                priceNotNull = (price) != (null);
                if ((dirtyFlags & 0x28L) != 0) {
                    if (priceNotNull) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if (priceNotNull) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
        }
        // visiblePhotos stays false for a null list. An empty list also leaves it false, because
        // tagsNotEmpty is false, so the root is hidden.
        if ((dirtyFlags & 0x21L) != 0 && tagsNotNull) {
                visiblePhotos = tagsNotEmpty;
        }
        // Example: price "500" puts "500" in countView, and a null price puts the R.string.photos
        // label from countView's resources.
        java.lang.String countViewText = ((dirtyFlags & 0x28L) != 0) ? (priceNotNull ? price : countView.getResources().getString(R.string.photos)) : null;
        // without a description the list shows the price, else the photos label
        java.lang.String priceOrPhotos = null;
        if ((dirtyFlags & 0x400L) != 0) {
                priceOrPhotos = priceNotNull ? price : tagList.getResources().getString(R.string.photos);
        }
        java.lang.String descriptionView = null;
        if ((dirtyFlags & 0x3fL) != 0) {
                // Example: with both description and price null the gallery gets the photos label.
                // A description "x" wins over any price.
                descriptionView = descriptionNotNull ? description : priceOrPhotos;
        }
        if ((dirtyFlags & 0x21L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagChip, countText);
            ViewExtensionsKt.setVisibleIf(this.mboundView0, visiblePhotos);
        }
        if ((dirtyFlags & 0x3fL) != 0) {
            // The gallery is rebuilt on any of the six bits, because its arguments span every
            // value.
            ViewBindings.setPhotoGallery(this.tagList, tags, title, descriptionView, ownerName);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, ownerName);
            // A null owner name passes null text and false visibility in the same pass.
            ViewExtensionsKt.setVisibleIf(this.titleView, ownerNameVisible);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countView, countViewText);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Dispatches by variable id to a setter and returns true, or returns false for an unknown id.
     * A value of the wrong type fails at its cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.obdadex.carplates.BR.description == variableId) {
            setDescription((String) variable);
        } else if (com.obdadex.carplates.BR.tags == variableId) {
            setTags((List) variable);
        } else if (com.obdadex.carplates.BR.ownerName == variableId) {
            setOwnerName((String) variable);
        } else if (com.obdadex.carplates.BR.price == variableId) {
            setPrice((String) variable);
        } else if (com.obdadex.carplates.BR.title == variableId) {
            setTitle((String) variable);
        } else {
            return false;
        }
        return true;
    }
}
