/*
 * Stores the series input bar's views as public final fields that callers read directly: a
 * guideline, two EditText inputs, two ConstraintLayouts and a search button. A subclass passes
 * them once through the constructor. The base defines no variables or rebinding logic.
 */
package app.databinding;

import android.view.View;

abstract public class SeriesInputBindingBase extends androidx.databinding.ViewDataBinding {
    public final androidx.constraintlayout.widget.Guideline guideline;
    public final android.widget.EditText series;
    public final androidx.constraintlayout.widget.ConstraintLayout phoneBarLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton searchButton;
    public final android.widget.EditText number;

    /**
     * The series and number parameters share the EditText type, so callers must keep this order;
     * the compiler cannot catch a swap.
     */
    protected SeriesInputBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Guideline guideline
        , android.widget.EditText series
        , androidx.constraintlayout.widget.ConstraintLayout phoneBarLayout
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.google.android.material.floatingactionbutton.FloatingActionButton searchButton
        , android.widget.EditText number
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.series = series;
        this.phoneBarLayout = phoneBarLayout;
        this.rootLayout = rootLayout;
        this.searchButton = searchButton;
        this.number = number;
    }

}
