/*
 * Declares the photo item binding: three views fixed at construction, plus a CarPhoto variable
 * that subclasses apply through setPhoto. The static inflate helpers build the binding for the
 * view_ua_photo layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.obdadex.carplates.R;
import com.obdadex.carplates.data.models.CarPhoto;

public abstract class UaPhotoBinding extends ViewDataBinding {

  public final ShapeableImageView imagePhoto;

  public final ProgressBar progress;

  public final ImageView imageOverlay;

  /**
   * Starts as null; setPhoto is the declared way to change it.
   */
  protected CarPhoto photo;

  /**
   * Stores the three views passed in by a subclass; _localFieldCount tells the runtime how many
   * observable slots that subclass uses.
   */
  protected UaPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView imagePhoto, ProgressBar progress, ImageView imageOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imagePhoto = imagePhoto;
    this.progress = progress;
    this.imageOverlay = imageOverlay;
  }

  public abstract void setPhoto(CarPhoto photo);

  /**
   * Inflates with the default binding component of DataBindingUtil.
   */
  public static UaPhotoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static UaPhotoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates view_ua_photo through inflateInternal and casts the result; with attachToRoot true,
    // the new view is added to root.
    return (UaPhotoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_ua_photo, root, attachToRoot, component);
  }
}
