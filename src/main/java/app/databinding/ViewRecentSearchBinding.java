/*
 * Declares the binding for a recent-search item: thirteen public views, the RecentSearch being
 * shown and the RecentSearchListener that receives clicks. Static inflate methods build it from
 * R.layout.view_recent_search. RecentSearchItemBinding extends it, filling the views from its
 * mapped bindings array and implementing setSearch and setHandler to store these fields and
 * schedule rebinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.obdadex.carplates.R;

import history.RecentSearchListener;

public abstract class ViewRecentSearchBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final android.widget.TextView brandText;
    public final android.widget.TextView colorIndicator;
    public final android.widget.TextView colorText;
    public final com.google.android.material.imageview.ShapeableImageView logoImage;
    public final android.widget.Space dividerSpace;
    public final androidx.constraintlayout.widget.Guideline guideline;
    public final android.widget.ImageView imageView;
    public final com.google.android.material.chip.Chip labelChip;
    public final android.widget.ImageView exactColorImage;
    public final android.widget.TextView modelText;
    public final android.widget.TextView titleText;
    public final android.widget.TextView detailColorText;
    public final android.widget.TextView yearText;
    // variables
    protected com.obdadex.carplates.data.models.RecentSearch mSearch;
    /**
     * In RecentSearchItemBinding this is read when a click fires rather than copied into views, so
     * replacing it needs no view update.
     */
    protected RecentSearchListener mHandler;

    /**
     * Parameters arrive in this fixed order. Subclasses cast each one from whichever bindings
     * index their layout assigned, so the order here must match their casts.
     */
    protected ViewRecentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView brandText
        , android.widget.TextView colorIndicator
        , android.widget.TextView colorText
        , com.google.android.material.imageview.ShapeableImageView logoImage
        , android.widget.Space dividerSpace
        , androidx.constraintlayout.widget.Guideline guideline
        , android.widget.ImageView imageView
        , com.google.android.material.chip.Chip labelChip
        , android.widget.ImageView exactColorImage
        , android.widget.TextView modelText
        , android.widget.TextView titleText
        , android.widget.TextView detailColorText
        , android.widget.TextView yearText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.brandText = brandText;
        this.colorIndicator = colorIndicator;
        this.colorText = colorText;
        this.logoImage = logoImage;
        this.dividerSpace = dividerSpace;
        this.guideline = guideline;
        this.imageView = imageView;
        this.labelChip = labelChip;
        this.exactColorImage = exactColorImage;
        this.modelText = modelText;
        this.titleText = titleText;
        this.detailColorText = detailColorText;
        this.yearText = yearText;
    }
    /**
     * In RecentSearchItemBinding a new search sets dirty bit 0x2, which refreshes every bound view
     * on the next pass.
     */
    public abstract void setSearch(@Nullable com.obdadex.carplates.data.models.RecentSearch Search);

    public abstract void setHandler(@Nullable RecentSearchListener Handler);

    public static ViewRecentSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The result is cast to this type, so R.layout.view_recent_search must map to a subclass of it
     * or a ClassCastException is thrown.
     */
    public static ViewRecentSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ViewRecentSearchBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.view_recent_search, root, attachToRoot, bindingComponent);
    }
}
