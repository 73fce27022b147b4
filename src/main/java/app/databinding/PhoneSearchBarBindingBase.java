/*
 * Holds the phone search bar's five views as public final fields, so code using the binding
 * reaches each view directly. A subclass resolves the views from the inflated layout and passes
 * them up in one constructor call, and they are never reassigned.
 */
package app.databinding;

import android.view.View;

abstract public class PhoneSearchBarBindingBase extends androidx.databinding.ViewDataBinding {
    public final android.widget.ImageView cameraButton;
    public final android.widget.EditText input;
    public final androidx.constraintlayout.widget.ConstraintLayout phoneBarLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton searchButton;

    /**
     * The superclass takes the component, root and observed-field count. Each view is stored in
     * the field of the same name exactly as passed.
     */
    protected PhoneSearchBarBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView cameraButton
        , android.widget.EditText input
        , androidx.constraintlayout.widget.ConstraintLayout phoneBarLayout
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.google.android.material.floatingactionbutton.FloatingActionButton searchButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraButton = cameraButton;
        this.input = input;
        this.phoneBarLayout = phoneBarLayout;
        this.rootLayout = rootLayout;
        this.searchButton = searchButton;
    }

}
