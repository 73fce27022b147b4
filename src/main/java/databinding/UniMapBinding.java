/*
 * Binds a location to the map row: its name text, its address, its marker icon and the map
 * container. setLocation stores the value, sets bit 0x1 and requests a rebind. executeBindings
 * takes and clears the bits and rewrites the views when either bit is set. The marker, details and
 * directions setters only store their flags: they set no bit, request no rebind, and
 * executeBindings reads none of them.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.gms.maps.MapView;
import com.obdadex.carplates.BR;
import com.obdadex.carplates.R;
import com.obdadex.carplates.data.models.uni.UniLocation;

import app.databinding.UniLocationBinding;
import app.ui.ViewExtensionsKt;

/**
 * Binds a card's location: its name, its address when the name is not the address, its marker
 * icon, and the map behind the toggle (bindLocation). Dirty bits: 0x1 location, 0x2 full rebind.
 */
public class UniMapBinding extends UniLocationBinding {

    /**
     * These views have no binding expression, so they are found by id and placed in slots 3 to 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.markerIcon, 3);
        sViewsWithIds.put(R.id.locationClickView, 4);
        sViewsWithIds.put(R.id.toggleImageView, 5);
        sViewsWithIds.put(R.id.locationMap, 6);
    }

    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public UniMapBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 is the root, 1 and 2 are the name and address texts, and 3 to 6 come from
        // the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private UniMapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (View) bindings[4]
            , (MapView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (ImageView) bindings[5]
            );
        // The root is kept in a field because bindLocation is handed this container.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.addressView.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the full-rebind bit is set; executeBindings acts on 0x1 or 0x2 alike.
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
        if (BR.showMarker == variableId) {
            // The value must be a non-null Boolean, since it is unboxed for the setter.
            setShowMarker((Boolean) variable);
        } else if (BR.showDetails == variableId) {
            setShowDetails((Boolean) variable);
        } else if (BR.showDirections == variableId) {
            setShowDirections((Boolean) variable);
        } else if (BR.location == variableId) {
            setLocation((UniLocation) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setShowMarker(boolean showMarker) {
        // Only stores the flag; with no dirty bit and no rebind request, no pass of this class
        // reacts to it.
        this.mShowMarker = showMarker;
    }

    @Override
    public void setShowDetails(boolean showDetails) {
        this.mShowDetails = showDetails;
    }

    @Override
    public void setShowDirections(boolean showDirections) {
        this.mShowDirections = showDirections;
    }

    @Override
    public void setLocation(UniLocation location) {
        this.mLocation = location;
        synchronized(this) {
            // The lock guards only the bits; the field itself is assigned just above.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.location);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared together, so a setLocation call made during the pass is kept for
            // the next one.
            mDirtyFlags = 0;
        }
        final UniLocation location = mLocation;
        if ((dirtyFlags & 0x3L) != 0) {
            // The address is used only when the nested location value is present. A location that
            // has an address but no nested location leaves the address view empty and passes false
            // for its visibility.
            final String address = location != null && location.location != null ? location.address : null;
            // A null location clears the name; otherwise the text comes from getText().
            TextViewBindingAdapter.setText(this.nameView, location != null ? location.getText() : null);
            TextViewBindingAdapter.setText(this.addressView, address);
            ViewExtensionsKt.setVisibleIf(this.addressView, address != null);
            // The marker image changes only when an icon name is given, so a location without one
            // keeps the previous marker.
            if (location != null && location.icon != null) {
                ViewExtensionsKt.setImageResourceName(this.markerIcon, location.icon);
            }
            // bindLocation receives the row's root on every pass, including when location is null.
            ViewExtensionsKt.bindLocation(this.mboundView0, location);
        }
    }
}
