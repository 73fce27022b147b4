package app.databinding;

import android.view.View;

/**
 * Holds the five views of the search bar, including the camera view. Construction only stores the
 * references.
 */
abstract public class SearchBarBindingBase extends androidx.databinding.p_2 {
    public final android.widget.EditText searchInput;
    public final android.widget.ImageView cameraView;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton searchButton;
    public final androidx.constraintlayout.widget.ConstraintLayout phoneBarLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    protected SearchBarBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText searchInput
        , android.widget.ImageView cameraView
        , com.google.android.material.floatingactionbutton.FloatingActionButton searchButton
        , androidx.constraintlayout.widget.ConstraintLayout phoneBarLayout
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.cameraView = cameraView;
        this.searchButton = searchButton;
        this.phoneBarLayout = phoneBarLayout;
        this.rootLayout = rootLayout;
    }

}
