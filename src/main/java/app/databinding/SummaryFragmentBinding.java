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

import Z4.SummaryViewModel;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.obdadex.carplates.R;

/**
 * Binding for fragment_summary. Fields typed as a Binding are included layouts, and the rest are
 * views from the layout. All of them are assigned once, in the constructor.
 */
public abstract class SummaryFragmentBinding extends ViewDataBinding {
    /**
     * These are the layout variables, set through the abstract setters below.
     */
    protected String text;
    protected boolean flag;
    protected SummaryViewModel viewModel;
    public final Barrier barrier;
    public final ItemImageButtonBinding header;
    public final UniCardBinding footer;
    public final ImageView startIcon;
    public final CoordinatorLayout coordinator;
    public final ImageView endIcon;
    public final UniTagsBinding bottomPanel;
    public final MaterialButton saveButton;
    public final ExtendedFloatingActionButton fab;
    public final NestedScrollView scrollView;
    public final CommentFieldBinding commentField;
    public final Space spacer;
    public final Button retryButton;
    public final SimilarListBinding similarList;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView amountText;
    public final MaterialToolbar toolbar;
    public final RecyclerView historyList;

    /**
     * The argument order must match the order the implementation passes. Swapping two arguments of
     * the same type, such as the image views, text views or recycler views, still compiles but
     * binds the wrong views.
     */
    protected SummaryFragmentBinding(Object obj, View view, int i, Barrier barrier, ItemImageButtonBinding header,
                                     UniCardBinding footer, ImageView startIcon,
                                     CoordinatorLayout coordinator, ImageView endIcon, UniTagsBinding bottomPanel,
                                     MaterialButton saveButton, ExtendedFloatingActionButton fab, NestedScrollView scrollView,
                                     CommentFieldBinding commentField, Space spacer, Button retryButton, SimilarListBinding similarList,
                                     RecyclerView recyclerView, TextView titleText, TextView amountText,
                                     MaterialToolbar toolbar, RecyclerView historyList) {
        super(obj, view, i);
        this.barrier = barrier;
        this.header = header;
        this.footer = footer;
        this.startIcon = startIcon;
        this.coordinator = coordinator;
        this.endIcon = endIcon;
        this.bottomPanel = bottomPanel;
        this.saveButton = saveButton;
        this.fab = fab;
        this.scrollView = scrollView;
        this.commentField = commentField;
        this.spacer = spacer;
        this.retryButton = retryButton;
        this.similarList = similarList;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.amountText = amountText;
        this.toolbar = toolbar;
        this.historyList = historyList;
    }

    public static SummaryFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The result is discarded, and inflation proceeds with a null component.
        DataBindingUtil.getDefaultComponent();
        return inflateWith(layoutInflater, viewGroup, attachToParent, null);
    }

    public static SummaryFragmentBinding inflateWith(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        // The cast holds only while fragment_summary is a data binding layout whose generated
        // binding extends this class.
        return (SummaryFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_summary, viewGroup, attachToParent, obj);
    }

    public abstract void setText(String str);

    public abstract void setFlag(boolean flag);

    public abstract void setViewModel(SummaryViewModel viewModel);
}
