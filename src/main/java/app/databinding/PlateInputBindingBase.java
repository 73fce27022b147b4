package app.databinding;

import android.view.View;

/**
 * Views of the plate input bar plus the editable flag. Subclasses decide how the editable state is
 * shown.
 */
abstract public class PlateInputBindingBase extends androidx.databinding.p_2 {
    public final android.widget.EditText plateInput;
    public final androidx.constraintlayout.widget.ConstraintLayout phoneBarLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton confirmButton;
    public final android.widget.TextView textView;
    /**
     * Holds the last value given to setEditable.
     */
    protected boolean mEditable;

    protected PlateInputBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText plateInput
        , androidx.constraintlayout.widget.ConstraintLayout phoneBarLayout
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.google.android.material.floatingactionbutton.FloatingActionButton confirmButton
        , android.widget.TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.plateInput = plateInput;
        this.phoneBarLayout = phoneBarLayout;
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.textView = textView;
    }


    public abstract void setEditable(boolean editable);

}
