/*
 * Declares the binding contract for a simple list item layout with one string variable and no view
 * references. inflate() uses the default component. inflateWithComponent() inflates
 * R.layout.view_list_simple through inflateInternal and casts the result. setListLabel() is left
 * to a subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdadex.carplates.R;

public abstract class SimpleListItemBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Protected so a subclass setter can store the label.
   */
  protected String mListLabel;
  protected SimpleListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  public static SimpleListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflates with DataBindingUtil.getDefaultComponent().
    return SimpleListItemBinding.inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static SimpleListItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    return (SimpleListItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.view_list_simple
      , root, attachToRoot, component);
  }
  public abstract void setListLabel(String listLabel);
}
