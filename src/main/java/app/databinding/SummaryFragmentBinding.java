/*
 * Base binding for the fragment_summary layout. It exposes the layout's views and several nested
 * bindings for included layouts as public final fields, so callers reach them directly after
 * inflation. Three layout variables, subtitle, loading and summary, live in protected fields whose
 * setters are abstract, so a concrete subclass decides how each value reaches the views. inflate
 * and inflateWith pass fragment_summary to the data-binding inflater and cast the result to this
 * type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.summary.SummaryViewModel;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.obdadex.carplates.R;

public abstract class SummaryFragmentBinding extends ViewDataBinding {
    /**
     * These hold the layout variables. Before any setter runs, subtitle and summary are null and
     * loading is false.
     */
    protected String subtitle;
    protected boolean loading;
    protected SummaryViewModel summary;
    /**
     * A constraint helper that positions views relative to others; it has no content of its own.
     */
    public final Barrier barrier;
    /**
     * The nested bindings for included layouts each keep their own views and variables, separate
     * from this binding's.
     */
    public final ViewErrorStateBinding errorStateBinding;
    public final UniCardBinding cardBinding;
    public final ImageView startIcon;
    public final CoordinatorLayout coordinator;
    public final ImageView endIcon;
    public final UniTagsBinding tagsBinding;
    public final MaterialButton saveButton;
    public final ExtendedFloatingActionButton fab;
    public final NestedScrollView scrollView;
    public final SimilarListBinding similarBinding;
    /**
     * A Space only takes up room in the layout and draws nothing.
     */
    public final Space spacer;
    public final Button retryButton;
    public final CommentFieldBinding actionsBinding;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView amountText;
    public final MaterialToolbar toolbar;
    public final RecyclerView historyList;

    /**
     * Every argument is stored exactly as given, with no null checks; the subclass supplies the
     * views and nested bindings from its mapped view array.
     */
    protected SummaryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrier, ViewErrorStateBinding errorStateBinding,
                                     UniCardBinding cardBinding, ImageView startIcon,
                                     CoordinatorLayout coordinator, ImageView endIcon, UniTagsBinding tagsBinding,
                                     MaterialButton saveButton, ExtendedFloatingActionButton fab, NestedScrollView scrollView,
                                     SimilarListBinding similarBinding, Space spacer, Button retryButton, CommentFieldBinding actionsBinding,
                                     RecyclerView recyclerView, TextView titleText, TextView amountText,
                                     MaterialToolbar toolbar, RecyclerView historyList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.errorStateBinding = errorStateBinding;
        this.cardBinding = cardBinding;
        this.startIcon = startIcon;
        this.coordinator = coordinator;
        this.endIcon = endIcon;
        this.tagsBinding = tagsBinding;
        this.saveButton = saveButton;
        this.fab = fab;
        this.scrollView = scrollView;
        this.similarBinding = similarBinding;
        this.spacer = spacer;
        this.retryButton = retryButton;
        this.actionsBinding = actionsBinding;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.amountText = amountText;
        this.toolbar = toolbar;
        this.historyList = historyList;
    }

    public static SummaryFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflation proceeds with the default component.
        return inflateWith(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static SummaryFragmentBinding inflateWith(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        // The cast throws ClassCastException if the layout's binding is not a
        // SummaryFragmentBinding; attachToParent decides whether the root is added to viewGroup.
        return (SummaryFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_summary, viewGroup, attachToParent, component);
    }

    /**
     * Abstract, so the subclass controls whether a new subtitle is stored and rebound.
     */
    public abstract void setSubtitle(String subtitle);

    /**
     * Abstract; the subclass decides how the loading flag is applied to the views.
     */
    public abstract void setLoading(boolean loading);

    /**
     * Abstract; the subclass binds the SummaryViewModel, which may be null before the first call.
     */
    public abstract void setSummary(SummaryViewModel summary);
}
