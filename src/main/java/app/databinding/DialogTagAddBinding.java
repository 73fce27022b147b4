/*
 * Declares the binding for the tag-add dialog. It holds ten views: the tag input with its add and
 * clear icons, three input layouts, a save button, error and hint text, and a divider. It also
 * holds a loading flag for a concrete binding to apply through setLoading. Static inflate methods
 * build it from R.layout.dialog_tag_add, and the binding can be used once inflate returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdadex.carplates.R;

public abstract class DialogTagAddBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final android.widget.AutoCompleteTextView tagInput;
    public final android.widget.ImageView addIcon;
    public final android.widget.ImageView clearIcon;
    public final com.google.android.material.textfield.TextInputLayout tagLayout;
    public final android.widget.Button saveButton;
    public final com.google.android.material.textfield.TextInputLayout colorLayout;
    public final com.google.android.material.textfield.TextInputLayout nameLayout;
    public final android.widget.TextView errorText;
    public final android.widget.TextView hintText;
    public final android.view.View divider;
    // variables
    protected boolean mLoading;

    /**
     * Parameters arrive in this fixed order. A subclass casts each one from whichever bindings
     * index its layout assigned.
     */
    protected DialogTagAddBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.AutoCompleteTextView tagInput
        , android.widget.ImageView addIcon
        , android.widget.ImageView clearIcon
        , com.google.android.material.textfield.TextInputLayout tagLayout
        , android.widget.Button saveButton
        , com.google.android.material.textfield.TextInputLayout colorLayout
        , com.google.android.material.textfield.TextInputLayout nameLayout
        , android.widget.TextView errorText
        , android.widget.TextView hintText
        , android.view.View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagInput = tagInput;
        this.addIcon = addIcon;
        this.clearIcon = clearIcon;
        this.tagLayout = tagLayout;
        this.saveButton = saveButton;
        this.colorLayout = colorLayout;
        this.nameLayout = nameLayout;
        this.errorText = errorText;
        this.hintText = hintText;
        this.divider = divider;
    }
    /**
     * The flag is stored in mLoading; how it reaches the views is left to the implementing
     * binding.
     */
    public abstract void setLoading(boolean Loading);

    public static DialogTagAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The bindingComponent is handed on to the binding adapters. The cast requires
     * R.layout.dialog_tag_add to map to a DialogTagAddBinding subclass, or a ClassCastException is
     * thrown.
     */
    public static DialogTagAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (DialogTagAddBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_tag_add, root, attachToRoot, bindingComponent);
    }
}
