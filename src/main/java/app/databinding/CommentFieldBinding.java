/*
 * Abstract binding for a comment field that exposes the edit text, its chip and its input layout
 * as final fields, leaving setViewModel to a subclass such as CommentFieldBindingImpl.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.summary.SummaryViewModel;

public abstract class CommentFieldBinding extends ViewDataBinding {

    public final TextInputEditText commentEdit;
    public final Chip commentChip;
    public final TextInputLayout commentLayout;
    protected SummaryViewModel mViewModel;
    /**
     * ViewDataBinding receives the root and the count of observed fields before the three views
     * are stored.
     */
    protected CommentFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputEditText commentEdit
        , Chip commentChip
        , TextInputLayout commentLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentEdit = commentEdit;
        this.commentChip = commentChip;
        this.commentLayout = commentLayout;
    }
    public abstract void setViewModel(SummaryViewModel ViewModel);
}
