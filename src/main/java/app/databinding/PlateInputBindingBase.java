/*
 * Exposes the plate input bar's five views as public final fields and declares the editable
 * variable. Its storage, mEditable, lives here, while the subclass's setEditable() writes it and
 * schedules the pass that applies it to the search button.
 */
package app.databinding;

import android.view.View;

abstract public class PlateInputBindingBase extends androidx.databinding.ViewDataBinding {
    public final android.widget.EditText phoneInput;
    public final androidx.constraintlayout.widget.ConstraintLayout phoneBarLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton searchButton;
    public final android.widget.TextView textView;
    /**
     * Holds the last value given to setEditable(). It stays false until then, which makes the
     * search button clickable on the first pass.
     */
    protected boolean mEditable;

    protected PlateInputBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText phoneInput
        , androidx.constraintlayout.widget.ConstraintLayout phoneBarLayout
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.google.android.material.floatingactionbutton.FloatingActionButton searchButton
        , android.widget.TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.phoneInput = phoneInput;
        this.phoneBarLayout = phoneBarLayout;
        this.rootLayout = rootLayout;
        this.searchButton = searchButton;
        this.textView = textView;
    }


    /**
     * In PlateInputBinding this stores the value, sets dirty bit 0x1 and requests a rebind.
     */
    public abstract void setEditable(boolean editable);

}
