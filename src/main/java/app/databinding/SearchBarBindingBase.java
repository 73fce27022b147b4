/*
 * Holds a search bar's views as public final fields that are set once in the constructor: a text
 * input, a camera image, a search button and two constraint layouts. It declares no bindable
 * variables and only stores the views a subclass passes in.
 */
package app.databinding;

import android.view.View;

abstract public class SearchBarBindingBase extends androidx.databinding.ViewDataBinding {
    public final android.widget.EditText vin;
    public final android.widget.ImageView cameraButton;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton searchButton;
    public final androidx.constraintlayout.widget.ConstraintLayout phoneBarLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * The views arrive as positional arguments, so a subclass must keep this order. Swapping the
     * two ConstraintLayout arguments would still compile but would cross the phoneBarLayout and
     * rootLayout fields.
     */
    protected SearchBarBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText vin
        , android.widget.ImageView cameraButton
        , com.google.android.material.floatingactionbutton.FloatingActionButton searchButton
        , androidx.constraintlayout.widget.ConstraintLayout phoneBarLayout
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vin = vin;
        this.cameraButton = cameraButton;
        this.searchButton = searchButton;
        this.phoneBarLayout = phoneBarLayout;
        this.rootLayout = rootLayout;
    }

}
