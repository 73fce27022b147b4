/*
 * Holds typed references to the views of the car photo dialog layout and the five values that
 * layout binds, so callers reach each view as a field instead of looking it up by id. Callers get
 * an instance from inflate(), which inflates R.layout.dialog_car_photo through the data binding
 * library and casts the result. CarPhotoDialogBindingImpl supplies the setters, which store the
 * values and schedule a view refresh.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.obdadex.carplates.R;

public abstract class CarPhotoDialogBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.Button backButton;
    public final android.widget.Button shareButton;
    public final android.widget.Button downloadButton;
    public final android.widget.Button reportButton;
    public final android.widget.TextView titleView;
    public final android.widget.TextView ownerView;
    public final android.widget.ProgressBar loadingBar;
    public final android.widget.Button retryButton;
    public final android.widget.TextView footerView;
    public final com.github.piasy.biv.view.BigImageView photoView;
    /**
     * These values are written by the concrete setters and read back when the views are refreshed.
     * mShowShare starts false and the strings start null until a setter stores them.
     */
    protected boolean mShowShare;
    protected String mCarModel;
    protected String mCarColor;
    protected String mCarOwner;
    protected String mCarTitle;

    /**
     * Each view reference is stored once. A subclass passes them from its bindings array, so this
     * parameter order must stay in step with the indexes it reads. Several parameters share a
     * type, so a swap would still compile.
     */
    protected CarPhotoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.Button backButton
        , android.widget.Button shareButton
        , android.widget.Button downloadButton
        , android.widget.Button reportButton
        , android.widget.TextView titleView
        , android.widget.TextView ownerView
        , android.widget.ProgressBar loadingBar
        , android.widget.Button retryButton
        , android.widget.TextView footerView
        , com.github.piasy.biv.view.BigImageView photoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.shareButton = shareButton;
        this.downloadButton = downloadButton;
        this.reportButton = reportButton;
        this.titleView = titleView;
        this.ownerView = ownerView;
        this.loadingBar = loadingBar;
        this.retryButton = retryButton;
        this.footerView = footerView;
        this.photoView = photoView;
    }
    public abstract void setShowShare(boolean showShare);
    public abstract void setCarModel(String carModel);
    public abstract void setCarColor(String carColor);
    public abstract void setCarOwner(String carOwner);
    public abstract void setCarTitle(String carTitle);
    /**
     * Delegates with the default binding component, DataBindingUtil.getDefaultComponent().
     */
    public static CarPhotoDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * itself. The cast assumes the library returns a binding of this layout's type.
     */
    public static CarPhotoDialogBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (CarPhotoDialogBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_car_photo, null, false, bindingComponent);
    }
}
