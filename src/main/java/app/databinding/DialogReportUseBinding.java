/*
 * Declares the binding for the report-use dialog. It holds the six views that a concrete subclass
 * takes from the inflated layout and the count that subclass displays. Static inflate methods
 * build it from R.layout.dialog_report_use, and callers then call setCount to show a count.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdadex.carplates.R;

public abstract class DialogReportUseBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final android.widget.Button button;
    public final android.widget.ImageView imageView;
    public final android.widget.TextView titleText;
    public final android.widget.TextView countText;
    public final android.widget.TextView subtitleText;
    public final android.view.View divider;
    // variables
    protected int mCount;

    /**
     * Subclasses pass views already cast from their mapped bindings array. The local field count
     * tells the base class how many observable slots to reserve.
     */
    protected DialogReportUseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button button
        , android.widget.ImageView imageView
        , android.widget.TextView titleText
        , android.widget.TextView countText
        , android.widget.TextView subtitleText
        , android.view.View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.imageView = imageView;
        this.titleText = titleText;
        this.countText = countText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }
    /**
     * ReportUsageBinding stores the value in mCount, marks it dirty and schedules a rebind rather
     * than updating countText at once.
     */
    public abstract void setCount(int Count);

    public static DialogReportUseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The result is cast to this type, so the layout must map to a subclass of
     * DialogReportUseBinding or a ClassCastException is thrown.
     */
    public static DialogReportUseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (DialogReportUseBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_report_use, root, attachToRoot, bindingComponent);
    }
}
