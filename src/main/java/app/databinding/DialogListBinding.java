/*
 * Declares the binding contract for the dialog_list layout. It holds five variables (label, note,
 * icon, title and subtitle) and final references to nine of the layout's views, all set once in
 * the constructor. The static inflate methods inflate that layout through
 * ViewDataBinding.inflateInternal and cast the result to this type. The setters are abstract.
 * RecyclerStateBinding in this document implements them: it stores each value in these protected
 * fields and pushes it to the views on the next rebind.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdadex.carplates.R;

public abstract class DialogListBinding extends androidx.databinding.ViewDataBinding {
  /**
   * The bound variables are protected so a subclass setter can store them and its
   * executeBindings() can read them. Nothing in this class writes them.
   */
  protected String label;
  protected String note;
  protected Drawable icon;
  protected String title;
  protected String subtitle;
  /**
   * Takes view references that the subclass has already picked out of its mapped bindings array.
   * They cannot change afterwards because the fields are final.
   */
  protected DialogListBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.ImageView iconView
    , androidx.constraintlayout.widget.ConstraintLayout emptyStateView
    , android.widget.TextView titleView
    , android.widget.TextView subtitleView
    , androidx.appcompat.widget.LinearLayoutCompat headerLayout
    , android.widget.ImageView loadingImageView
    , android.widget.TextView noteView
    , android.widget.TextView labelView
    , androidx.recyclerview.widget.RecyclerView recyclerView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.emptyStateView = emptyStateView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.headerLayout = headerLayout;
    this.loadingImageView = loadingImageView;
    this.noteView = noteView;
    this.labelView = labelView;
    this.recyclerView = recyclerView;
  }
  public final android.widget.ImageView iconView;
  public final androidx.constraintlayout.widget.ConstraintLayout emptyStateView;
  public final android.widget.TextView titleView;
  public final android.widget.TextView subtitleView;
  public final androidx.appcompat.widget.LinearLayoutCompat headerLayout;
  public final android.widget.ImageView loadingImageView;
  public final android.widget.TextView noteView;
  public final android.widget.TextView labelView;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public static DialogListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // inflate passes DataBindingUtil.getDefaultComponent(); inflateWithComponent passes the caller's
    // component.
    return DialogListBinding.inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates R.layout.dialog_list under root, attaching only when attachToRoot is true, and casts
   * the returned binding to this type.
   */
  public static DialogListBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    return (DialogListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_list
      , root, attachToRoot, component);
  }
  public abstract void setTitle(String title);
  public abstract void setSubtitle(String subtitle);
  public abstract void setIcon(Drawable icon);
  public abstract void setNote(String note);
  public abstract void setLabel(String label);
}
