/*
 * Base binding for a single horizontal property row: an icon, a label, an info text and a value,
 * laid out against a barrier. It stores the bound UniProperty and the selected flag for the
 * subclass, which derives every view state from them. Inflation goes through
 * ViewDataBinding.inflateInternal with R.layout.uni_property_horizontal. Only the abstract setters
 * change property and selected, and each change is applied on the next bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;

import com.obdadex.carplates.R;
import com.obdadex.carplates.data.models.uni.UniProperty;

public abstract class UniPropertyHorizontalBinding extends androidx.databinding.ViewDataBinding {
    public final Barrier barrier;
    public final ImageView icon;
    public final AppCompatTextView info;
    public final TextView label;
    /**
     * The row's data source. A null value makes the subclass clear the row's text and hide its
     * optional views.
     */
    protected UniProperty property;
    /**
     * Boxed so that it may be null; the subclass unboxes it with safeUnbox, which turns null into
     * false.
     */
    protected Boolean selected;
    public final TextView value;

    /**
     * The parameter order is barrier, icon, label, info, value, and the subclass passes slots 5,
     * 1, 3, 2, 4 in that order.
     */
    protected UniPropertyHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrier, ImageView icon, TextView label, AppCompatTextView info, TextView value) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.icon = icon;
        this.label = label;
        this.info = info;
        this.value = value;
    }

    public static UniPropertyHorizontalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return (UniPropertyHorizontalBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.uni_property_horizontal, parent, attachToParent, component);
    }

    public static UniPropertyHorizontalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public abstract void setSelected(Boolean selected);

    public abstract void setProperty(UniProperty property);
}
