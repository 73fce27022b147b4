/*
 * Keeps direct references to the nine views of the delete-account dialog and inflates that
 * dialog's layout into a binding. The constructor only stores the views it is handed, and the
 * subclass decides which inflated view fills each field. Both inflate methods go through
 * ViewDataBinding.inflateInternal with R.layout.dialog_delete_account; the shorter one supplies
 * DataBindingUtil's default component. No bindable variables are declared, so callers read these
 * fields and wire the buttons and the text input themselves.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obdadex.carplates.R;

public abstract class DialogDeleteAccountBinding extends androidx.databinding.ViewDataBinding {
    public final MaterialButton cancelButton;
    public final MaterialButton deleteAccountButton;
    public final TextInputEditText deleteAccountEditText;
    public final TextInputLayout deleteAccountTextInputLayout;
    public final MaterialButton dismissButton;
    public final ImageView imageViewInfo;
    public final ConstraintLayout rootLayout;
    public final TextView textViewInfo;
    public final TextView textViewTitle;

    /**
     * Hands the component, root and local field count to ViewDataBinding, then stores each view in
     * a final field, so every field stays tied to this one inflated root.
     */
    protected DialogDeleteAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton cancelButton, MaterialButton deleteAccountButton, TextInputEditText deleteAccountEditText, TextInputLayout deleteAccountTextInputLayout, MaterialButton dismissButton, ImageView imageViewInfo, ConstraintLayout rootLayout, TextView textViewInfo, TextView textViewTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.deleteAccountButton = deleteAccountButton;
        this.deleteAccountEditText = deleteAccountEditText;
        this.deleteAccountTextInputLayout = deleteAccountTextInputLayout;
        this.dismissButton = dismissButton;
        this.imageViewInfo = imageViewInfo;
        this.rootLayout = rootLayout;
        this.textViewInfo = textViewInfo;
        this.textViewTitle = textViewTitle;
    }

    /**
     * The cast only holds when the layout is bound to this binding class; attachToParent decides
     * whether the new root is added to parent or only takes its layout params from it.
     */
    public static DialogDeleteAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return (DialogDeleteAccountBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_delete_account, parent, attachToParent, component);
    }

    public static DialogDeleteAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The default component is passed on.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
