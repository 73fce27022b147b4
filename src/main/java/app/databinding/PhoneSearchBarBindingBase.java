package app.databinding;

import android.view.View;

/**
 * Holds the five views of the phone search bar. The subclass fills them from its binding slots and
 * keeps its own dirty flags.
 */
abstract public class PhoneSearchBarBindingBase extends androidx.databinding.p_2 {
    public final android.widget.ImageView cameraView;
    public final android.widget.EditText numberView;
    public final androidx.constraintlayout.widget.ConstraintLayout phoneBarLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton searchButton;

    protected PhoneSearchBarBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView cameraView
        , android.widget.EditText numberView
        , androidx.constraintlayout.widget.ConstraintLayout phoneBarLayout
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.google.android.material.floatingactionbutton.FloatingActionButton searchButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraView = cameraView;
        this.numberView = numberView;
        this.phoneBarLayout = phoneBarLayout;
        this.rootLayout = rootLayout;
        this.searchButton = searchButton;
    }

}
