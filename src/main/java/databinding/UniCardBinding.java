/*
 * Binds a summary card and its plate text to the card's views, and keeps two child bindings in
 * step: the location and the photo strip. setPlateText and setCard store a value, set a dirty bit
 * and request a rebind. executeBindings then takes and clears the bits under the lock and, if any
 * bit is set, rewrites every view from the current card and plate text. invalidateAll sets the
 * full-rebind bit and also invalidates both child bindings, and every pass ends by running them.
 * Every read of the card is null-guarded, so a null card clears texts, passes false to each
 * visibility call and removes click listeners.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.obdadex.carplates.BR;
import com.obdadex.carplates.R;
import com.obdadex.carplates.data.models.uni.UniButton;
import com.obdadex.carplates.data.models.uni.UniCard;
import com.obdadex.carplates.data.models.uni.UniDetails;
import com.obdadex.carplates.data.models.uni.UniPrice;

import app.databinding.UniLocationBinding;
import app.databinding.UniTagsBinding;
import app.ui.ViewBindings;
import app.ui.ViewExtensionsKt;

/**
 * Binds one summary card: title, subtitle, info, message, price, the property grid and list, the
 * details sheet, the card's button, its location and its photos. Values are masked while the card
 * needs payment. Dirty bits: 0x1 plate text, 0x2 card, 0x4 full rebind.
 */
public class UniCardBinding extends app.databinding.UniCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * No view is looked up by id; every slot comes from layout tags or from the two included
     * layouts.
     */
    private static final SparseIntArray sViewsWithIds = null;

    static {
        // Sized to the 15 binding slots. Slot 1, the content layout, holds both includes, which
        // fill slots 13 and 14 from the uni_map and uni_photos layouts.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, new String[]{"uni_map", "uni_photos"}, new int[]{13, 14},
                new int[]{R.layout.uni_map, R.layout.uni_photos});
    }

    /**
     * The constructor's invalidateAll overwrites this starting value with 0x4 before any pass
     * runs.
     */
    private long mDirtyFlags = -1L;

    public UniCardBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree into a 15-slot array, and the private constructor
        // casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private UniCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the base class's parameter order; each null leaves that base field
        // empty.
        super(bindingComponent, root, 2
            , null
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (Button) bindings[12]
            , null
            , null
            , null
            , (ImageView) bindings[4]
            , (UniLocationBinding) bindings[13]
            , (ImageView) bindings[11]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (UniTagsBinding) bindings[14]
            , null
            , (TextView) bindings[5]
            , (RecyclerView) bindings[9]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            , null, null, null, null, null
            );
        // The tags written for the binding lookup are cleared now that the views are mapped, and
        // setRootTag then stores this binding on the root.
        root.setTag(null);
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        this.actionButton.setTag(null);
        this.icon.setTag(null);
        // Registers the include as a child, so its own rebind requests are routed through this
        // binding.
        setContainedBinding(this.locationInclude);
        this.secondaryIcon.setTag(null);
        this.label1.setTag(null);
        this.label2.setTag(null);
        setContainedBinding(this.tagsInclude);
        this.detailText.setTag(null);
        this.listView.setTag(null);
        this.gridView.setTag(null);
        this.valueOne.setTag(null);
        this.valueTwo.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views are written even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x4 instead of or-ing it in is enough, because executeBindings rewrites
            // everything when any of the three bits is set.
            mDirtyFlags = 0x4L;
        }
        locationInclude.invalidateAll();
        tagsInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has dirty bits, or if either child has changes of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return locationInclude.hasPendingBindings() || tagsInclude.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any other id, so a generic caller can tell that the variable was not
        // taken. A value of the wrong type fails on the cast.
        if (BR.plateText == variableId) {
            setPlateText((String) variable);
        } else if (BR.card == variableId) {
            setCard((UniCard) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        locationInclude.setLifecycleOwner(lifecycleOwner);
        tagsInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setPlateText(String plateText) {
        // The field is written outside the lock; the lock guards only the dirty bits that
        // executeBindings swaps out.
        this.mPlateText = plateText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.plateText);
        // requestRebind schedules one pass, so several setter calls in a row are written out
        // together.
        super.requestRebind();
    }

    @Override
    public void setCard(UniCard card) {
        this.mCard = card;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.card);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing here is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the bits together means a setter call made during the pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final UniCard card = mCard;
        final String plateText = mPlateText;
        // 0x7 covers all three bits, so any change rewrites every view. For example, a new plate
        // text alone (0x1) still rewrites all the card views.
        if ((dirtyFlags & 0x7L) != 0) {
            final UniPrice price = card != null ? card.price : null;
            final UniDetails details = card != null ? card.details : null;
            final UniButton action = card != null ? card.action : null;
            // A null card counts as unmasked.
            final boolean masked = card != null && card.is_payment_required;
            final String info = card != null ? card.info : null;
            final String message = card != null ? card.message : null;
            final String subtitle = card != null ? card.subtitle : null;
            final String listTitle = card != null ? card.properties_horizontal_title : null;

            TextViewBindingAdapter.setText(this.titleText, card != null ? card.title : null);
            TextViewBindingAdapter.setText(this.label1, subtitle);
            ViewExtensionsKt.setVisibleIf(this.label1, subtitle != null);
            ViewExtensionsKt.setVisibleIf(this.icon, info != null);
            // The method reference binds this card object now, and the listener is removed when
            // the card has no info.
            this.icon.setOnClickListener(info != null ? card::onClickInfo : null);
            TextViewBindingAdapter.setText(this.detailText, message);
            ViewExtensionsKt.setVisibleIf(this.detailText, message != null);
            if (message != null) {
                // The colour is set only when there is a message; otherwise the previous colour
                // stays on the view.
                this.detailText.setTextColor(card.getMessageColor());
            }
            // Joins value and currency with a space; a value of 1200 with currency UAH shows "1200
            // UAH".
            TextViewBindingAdapter.setText(this.valueOne, price != null ? price.value + " " + price.currency : null);
            ViewExtensionsKt.setTooltipText(this.valueOne, price != null ? price.tooltip : null);
            ViewExtensionsKt.setVisibleIf(this.valueOne, price != null);
            // The masked flag goes with the properties to the grid binder, and the same flag goes
            // to the list below.
            ViewBindings.setUniPropertyGrid(this.gridView, card != null ? card.properties : null, masked);
            TextViewBindingAdapter.setText(this.label2, listTitle);
            ViewExtensionsKt.setVisibleIf(this.label2, listTitle != null);
            ViewBindings.setUniPropertyList(this.listView, card != null ? card.properties_horizontal : null, masked);
            TextViewBindingAdapter.setText(this.valueTwo, details != null ? details.label : null);
            ViewExtensionsKt.setVisibleIf(this.valueTwo, details != null);
            // details being non-null implies card is non-null. The lambda reads card.title when it
            // is clicked, but it captures subtitle as it is at this pass.
            this.valueTwo.setOnClickListener(details != null ? v -> details.onClick(v, card.title, subtitle) : null);
            // The lock icon shows only when details exist and are marked locked.
            ViewExtensionsKt.setVisibleIf(this.secondaryIcon, details != null && details.lock);
            TextViewBindingAdapter.setText(this.actionButton, action != null ? action.title : null);
            ViewExtensionsKt.setIconResourceName((MaterialButton) this.actionButton, action != null ? action.icon : null);
            this.actionButton.setOnClickListener(action != null ? action::onClick : null);
            ViewExtensionsKt.setVisibleIf(this.actionButton, action != null);
            this.locationInclude.setLocation(card != null ? card.location : null);
            // The include's visibility is set apart from its data, from card.location being
            // present.
            ViewExtensionsKt.setVisibleIf(this.locationInclude.getRoot(), card != null && card.location != null);
            this.tagsInclude.setTags(card != null ? card.photos : null);
            // The plate text becomes the photo strip's title; this is the only view that uses the
            // 0x1 bit's value.
            this.tagsInclude.setTitle(plateText);
        }
        // The children run on every pass, even when this binding had no bits, so their own pending
        // changes are flushed too.
        executeBindingsOn(this.locationInclude);
        executeBindingsOn(this.tagsInclude);
    }
}
