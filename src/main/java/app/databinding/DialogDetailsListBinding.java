/*
 * Base binding for a dialog that shows a title, a message and a list. It exposes the root, both
 * text views and the RecyclerView as fields, and keeps title and message for the subclass to
 * apply. The abstract setters are the only way to change those two strings, and the subclass
 * writes them into the text views on the next bind. Inflation goes through
 * ViewDataBinding.inflateInternal with R.layout.dialog_details_list.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obdadex.carplates.R;

public abstract class DialogDetailsListBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Holds the last value given to setMessage. The subclass copies it into messageView when it
     * binds.
     */
    protected String message;
    public final androidx.appcompat.widget.LinearLayoutCompat rootLayout;
    public final RecyclerView recyclerView;
    protected String title;
    public final TextView messageView;
    public final TextView titleView;

    /**
     * The parameter order differs from the field order; the subclass depends on this order when it
     * passes the inflated views.
     */
    protected DialogDetailsListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayoutCompat rootLayout, TextView messageView, TextView titleView, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.messageView = messageView;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }

    public static DialogDetailsListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return (DialogDetailsListBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_details_list, parent, attachToParent, component);
    }

    public static DialogDetailsListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The subclass stores the text and schedules a rebind rather than writing to the view at once.
     */
    public abstract void setMessage(String message);

    public abstract void setTitle(String title);
}
