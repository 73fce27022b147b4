/*
 * Holds the views of a tags sublayout, which are a chip, a list and two text views, plus the five
 * values it binds. UniTagsBindingImpl supplies the setters and turns those values into view state.
 */
package app.databinding;

import android.view.View;

import java.util.List;

public abstract class UniTagsBinding extends androidx.databinding.ViewDataBinding {

    public final com.google.android.material.chip.Chip tagChip;
    public final androidx.recyclerview.widget.RecyclerView tagList;
    public final android.widget.TextView titleView;
    public final android.widget.TextView countView;
    protected String mDescription;
    /**
     * A raw List, so the element type is not checked at compile time.
     */
    protected List mTags;
    protected String mTitle;
    protected String mOwnerName;
    protected String mPrice;

    protected UniTagsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.chip.Chip tagChip
        , androidx.recyclerview.widget.RecyclerView tagList
        , android.widget.TextView titleView
        , android.widget.TextView countView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagChip = tagChip;
        this.tagList = tagList;
        this.titleView = titleView;
        this.countView = countView;
    }
    public abstract void setDescription(String description);
    public abstract void setTags(List tags);
    public abstract void setTitle(String title);
    public abstract void setOwnerName(String ownerName);
    public abstract void setPrice(String price);
}
