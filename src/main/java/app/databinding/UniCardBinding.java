/*
 * Gives typed access to the views of the uni_card layout, including two nested bindings for
 * included sublayouts, and declares setters for a plate text and a UniCard. The constructor only
 * stores references. Refreshing the views from those values is left to a concrete subclass.
 * Callers create an instance through inflate(), and may attach it to a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdadex.carplates.R;
import com.obdadex.carplates.data.models.uni.UniCard;

public abstract class UniCardBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView titleText;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final android.widget.Button actionButton;
    public final android.view.View topDivider;
    public final android.view.View bottomDivider;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fabButton;
    public final android.widget.ImageView icon;
    /**
     * Nested binding for the included location sublayout. Its map, marker and text views are
     * reached through this object rather than as fields here.
     */
    public final app.databinding.UniLocationBinding locationInclude;
    public final android.widget.ImageView secondaryIcon;
    public final android.widget.TextView label1;
    public final android.widget.TextView label2;
    /**
     * Nested binding for the included tags sublayout, typed as UniTagsBinding. Its chip, list and
     * setters such as setTags() live on that binding.
     */
    public final app.databinding.UniTagsBinding tagsInclude;
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
    public final android.widget.TextView detailText;
    public final androidx.recyclerview.widget.RecyclerView listView;
    public final androidx.recyclerview.widget.RecyclerView gridView;
    public final android.widget.TextView valueOne;
    public final android.widget.TextView valueTwo;
    public final android.widget.TextView valueThree;
    public final android.widget.TextView valueFour;
    public final android.widget.TextView valueFive;
    public final android.widget.TextView valueSix;
    public final android.widget.TextView valueSeven;
    /**
     * Both start null until a setter stores them, and this class never reads them.
     */
    protected String mPlateText;
    protected UniCard mCard;

    /**
     * Parameter order decides which view lands in which field. A subclass passing its bindings
     * array must keep this order, because many parameters share TextView, ImageView or
     * RecyclerView types and a swap would still compile.
     */
    protected UniCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ProgressBar progressBar
        , android.widget.TextView titleText
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , android.widget.Button actionButton
        , android.view.View topDivider
        , android.view.View bottomDivider
        , com.google.android.material.floatingactionbutton.FloatingActionButton fabButton
        , android.widget.ImageView icon
        , app.databinding.UniLocationBinding locationInclude
        , android.widget.ImageView secondaryIcon
        , android.widget.TextView label1
        , android.widget.TextView label2
        , app.databinding.UniTagsBinding tagsInclude
        , androidx.constraintlayout.widget.ConstraintLayout footerLayout
        , android.widget.TextView detailText
        , androidx.recyclerview.widget.RecyclerView listView
        , androidx.recyclerview.widget.RecyclerView gridView
        , android.widget.TextView valueOne
        , android.widget.TextView valueTwo
        , android.widget.TextView valueThree
        , android.widget.TextView valueFour
        , android.widget.TextView valueFive
        , android.widget.TextView valueSix
        , android.widget.TextView valueSeven
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.fabButton = fabButton;
        this.icon = icon;
        this.locationInclude = locationInclude;
        this.secondaryIcon = secondaryIcon;
        this.label1 = label1;
        this.label2 = label2;
        this.tagsInclude = tagsInclude;
        this.footerLayout = footerLayout;
        this.detailText = detailText;
        this.listView = listView;
        this.gridView = gridView;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
        this.valueSix = valueSix;
        this.valueSeven = valueSeven;
    }
    /**
     * Both setters are abstract, so what storing a value triggers depends on the subclass.
     */
    public abstract void setPlateText(String plateText);
    public abstract void setCard(UniCard card);
    /**
     * Delegates with the default binding component, DataBindingUtil.getDefaultComponent().
     */
    public static UniCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Follows LayoutInflater rules. With attachToRoot false, root only supplies layout parameters
     * and may be null. With true, the inflated layout is added to root.
     */
    public static UniCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (UniCardBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.uni_card, root, attachToRoot, bindingComponent);
    }

}
