/*
 * Holds the views of a location sublayout, including a MapView, an address, a name and two icons.
 * It also holds the values bound to them: name and address strings, three display flags and a
 * UniLocation. It has no inflate() of its own and is reached through UniCardBinding's
 * locationInclude field.
 */
package app.databinding;

import android.view.View;

import com.obdadex.carplates.data.models.uni.UniLocation;

public abstract class UniLocationBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.ImageView markerIcon;
    public final android.view.View mapOverlay;
    public final com.google.android.gms.maps.MapView mapView;
    public final android.widget.TextView addressView;
    public final android.widget.TextView nameView;
    public final android.widget.ImageView arrowIcon;
    /**
     * All of these start null or false. The abstract setters here cover the three flags and the
     * location, but not mName or mAddress.
     */
    protected String mName;
    protected String mAddress;
    protected boolean mShowMarker;
    protected boolean mShowDetails;
    protected boolean mShowDirections;
    protected UniLocation mLocation;

    protected UniLocationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView markerIcon
        , android.view.View mapOverlay
        , com.google.android.gms.maps.MapView mapView
        , android.widget.TextView addressView
        , android.widget.TextView nameView
        , android.widget.ImageView arrowIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.markerIcon = markerIcon;
        this.mapOverlay = mapOverlay;
        this.mapView = mapView;
        this.addressView = addressView;
        this.nameView = nameView;
        this.arrowIcon = arrowIcon;
    }
    public abstract void setShowMarker(boolean showMarker);
    public abstract void setShowDetails(boolean showDetails);
    public abstract void setShowDirections(boolean showDirections);
    public abstract void setLocation(UniLocation location);
}
