/*
 * Declares the abstract data-binding holder for the camera fragment layout. Public final fields
 * give direct access to the layout's views, protected fields hold the bound variables, and
 * abstract setters leave storing those variables and rebinding to a concrete subclass. Callers get
 * an instance through the static inflate overloads, which inflate R.layout.fragment_camera and
 * cast the result to this type. The views are fixed at construction and never reassigned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obdadex.carplates.R;
import com.obdadex.carplates.data.models.Section;

import app.camera.CameraViewModel;
import app.vinscan.ScanViewModel;

public abstract class CameraFragmentBinding extends ViewDataBinding {

    /**
     * Each view field is final and filled once by the constructor from the views the subclass
     * passes in, so code holding the binding reaches a view without a lookup.
     */
    public final TextView titleView;
    public final FloatingActionButton captureButton;
    public final SurfaceView cameraSurface;
    public final PreviewView previewView;
    public final MaterialCardView topCardView;
    public final MaterialCardView bottomCardView;
    public final MaterialCardView leftCardView;
    public final MaterialCardView rightCardView;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final FloatingActionButton flashButton;
    public final MaterialToolbar toolbar;
    /**
     * Bound variables are protected so a subclass can read them when it writes into the views; as
     * object fields they start out null.
     */
    protected CameraViewModel mViewModel;
    protected String mInputText;
    protected String mTitle;
    protected Section mSection;
    protected ScanViewModel mCallback;
    /**
     * The root view and local field count go to ViewDataBinding first, then each view argument is
     * stored in the field of the same name.
     */
    protected CameraFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , FloatingActionButton captureButton
        , SurfaceView cameraSurface
        , PreviewView previewView
        , MaterialCardView topCardView
        , MaterialCardView bottomCardView
        , MaterialCardView leftCardView
        , MaterialCardView rightCardView
        , TextView firstLabel
        , TextView secondLabel
        , TextView thirdLabel
        , FloatingActionButton flashButton
        , MaterialToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.captureButton = captureButton;
        this.cameraSurface = cameraSurface;
        this.previewView = previewView;
        this.topCardView = topCardView;
        this.bottomCardView = bottomCardView;
        this.leftCardView = leftCardView;
        this.rightCardView = rightCardView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.flashButton = flashButton;
        this.toolbar = toolbar;
    }
    /**
     * All five setters are abstract, so what a value does to the views depends entirely on the
     * concrete subclass.
     */
    public abstract void setViewModel(CameraViewModel ViewModel);
    public abstract void setInputText(String InputText);
    public abstract void setSection(Section Section);
    public abstract void setHint(String Hint);
    public abstract void setCallback(ScanViewModel Callback);
    /**
     * Three-argument form for callers without their own component; it forwards to the
     * four-argument overload.
     */
    public static CameraFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflation uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static CameraFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast assumes the inflated layout produces a subclass of this type; otherwise a
        // ClassCastException is thrown here.
        return (CameraFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_camera, root, attachToRoot, bindingComponent);
    }
}
