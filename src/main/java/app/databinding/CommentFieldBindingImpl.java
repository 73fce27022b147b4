/*
 * Binds a comment field to a SummaryViewModel: the chip and edit text show the favorite's comment,
 * visibility follows whether the comment is shown, and edits flow back into the model. Setters and
 * observed-field callbacks set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under the lock, walks
 * viewModel.getSummary().getValue().getFavorite(), re-registers the observed objects and updates
 * only the views whose bits were set. A chip click reaches _internalCallbackOnClick, and an
 * inverse listener copies typed text into the favorite.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obdadex.carplates.data.models.CarFavorite;
import com.obdadex.carplates.network.responses.SummaryResponse;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickCallback;
import app.summary.SummaryViewModel;
import app.ui.ViewExtensionsKt;

/**
 * Implementing ClickCallback.ClickHandler lets mCallback10 route chip clicks into
 * _internalCallbackOnClick.
 */
public class CommentFieldBindingImpl extends CommentFieldBinding implements ClickCallback.ClickHandler {

    /**
     * Both are null because no views are included or mapped by id; every view is found by its
     * position in the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener mCallback10;

    /**
     * Bits: 0x1 comment-shown LiveData, 0x2 summary LiveData, 0x4 favorite, 0x8 viewModel, 0x10
     * favorite field 4, 0x20 full rebind; 0x40 and 0x80 appear only in the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public CommentFieldBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 4 views: slot 0 root, 1 chip, 2 input layout, 3 edit text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CommentFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed slots (0, 1 and 2) that executeBindings registers.
        super(bindingComponent, root, 3
            , (TextInputEditText) bindings[3]
            , (Chip) bindings[1]
            , (TextInputLayout) bindings[2]
            );
        this.commentEdit.setTag(null);
        this.commentChip.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.commentLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new ClickCallback(this, 1);
        // Setting the full-rebind bit makes the first executeBindings write every view and install
        // the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x20 alone still triggers every block, because each
                // mask in executeBindings includes it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x20 left by invalidateAll until the
            // first bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(SummaryViewModel ViewModel) {
        // The new view model's summary is only registered for observation when executeBindings
        // next runs.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot chosen in executeBindings; an unknown slot returns
        // false, so nothing is rebound.
        switch (localFieldId) {
            case 0 :
                return onCommentLiveDataChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onSummaryLiveDataChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onFavoriteChanged((CarFavorite) object, fieldId);
        }
        return false;
    }
    private boolean onCommentLiveDataChanged(androidx.lifecycle.LiveData commentShown, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, marks a bit; other ids are
        // ignored.
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSummaryLiveDataChanged(androidx.lifecycle.LiveData viewModelSummary, int fieldId) {
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFavoriteChanged(CarFavorite favorite, int fieldId) {
        // Besides a whole-object change, only property id 4 of the favorite is tracked; its bit
        // 0x10 is inside the text mask 0x3e and the chip mask 0x3f but not the root or layout
        // masks.
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 4 :
            {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing inside one lock means a change flagged during binding sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SummaryViewModel viewModel = mViewModel;
        boolean commentChipVisible = false;
        CarFavorite favorite;
        String commentInEdit;
        boolean commentLayoutVisible;
        boolean commentHidden;
        boolean rootLayoutVisible;

        // Any of the six bits re-reads the whole chain, and the registrations below keep slots 0
        // to 2 on the current objects so their later changes reach onFieldChange.
        if ((dirtyFlags & 0x3fL) != 0) {
            androidx.lifecycle.LiveData viewModelSummary = null;
            if (viewModel != null) {
                // read viewModel.getSummary()
                viewModelSummary = viewModel.getSummary();
            }
            updateLiveDataRegistration(1, viewModelSummary);
            SummaryResponse viewModelSummaryGetValue = null;
            if (viewModelSummary != null) {
                // read viewModel.getSummary().getValue()
                viewModelSummaryGetValue = (SummaryResponse) viewModelSummary.getValue();
            }
            favorite = null;
            if (viewModelSummaryGetValue != null) {
                // read viewModel.getSummary().getValue().getFavorite()
                favorite = viewModelSummaryGetValue.getFavorite();
            }
            updateRegistration(2, favorite);
            // Bit 0x1 alone leaves commentInEdit null here; the hidden-comment branch below reads
            // it again when the chip needs it.
            if ((dirtyFlags & 0x3eL) != 0 && favorite != null) {
                commentInEdit = favorite.getCommentInEdit();
            } else {
                commentInEdit = null;
            }
            androidx.lifecycle.LiveData commentShown = null;
            if (favorite != null) {
                // read favorite.isCommentShown()
                commentShown = favorite.isCommentShown();
            }
            updateLiveDataRegistration(0, commentShown);
            // safeUnbox turns a null LiveData or null value into false, so a missing favorite
            // counts as not shown.
            boolean shown = ViewDataBinding.safeUnbox(commentShown != null ? (Boolean) commentShown.getValue() : null);
            // Example: shown true with bit 0x4 set gives commentLayoutVisible true and
            // commentHidden false.
            commentLayoutVisible = (dirtyFlags & 0x2fL) != 0 && shown;
            commentHidden = !shown;
            // Bits 0x40 and 0x80 record locally which branch applies; only 0x80 is tested later,
            // to decide whether the chip text matters.
            if (!shown) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
            // Root visibility depends only on a favorite existing, not on the shown flag.
            rootLayoutVisible = (dirtyFlags & 0x2eL) != 0 && favorite != null;
        } else {
            favorite = null;
            commentInEdit = null;
            rootLayoutVisible = false;
            commentLayoutVisible = false;
            commentHidden = false;
        }
        boolean commentInEditNotEmpty;
        // A null comment makes commentInEditNotEmpty true, while an empty string makes it false.
        if ((dirtyFlags & 0x80L) != 0) {
            if (favorite != null) {
                commentInEdit = favorite.getCommentInEdit();
            }
            commentInEditNotEmpty = !(commentInEdit != null ? commentInEdit.isEmpty() : false);
        } else {
            commentInEditNotEmpty = false;
        }
        // Example: shown false with commentInEdit "abc" sets 0x80, a non-empty text and
        // commentHidden true, so the chip shows and the input layout hides; with "" the chip hides
        // as well.
        if ((dirtyFlags & 0x3fL) != 0 && commentHidden) {
            commentChipVisible = commentInEditNotEmpty;
        }

        if ((dirtyFlags & 0x3eL) != 0) {
            TextViewBindingAdapter.setText(this.commentEdit, commentInEdit);
            TextViewBindingAdapter.setText(this.commentChip, commentInEdit);
        }
        // Bit 0x20 comes only from invalidateAll, so the text watcher and click listener are
        // installed on full rebinds, not on every change.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.commentEdit, null, null, null, commentEditandroidTextAttrChanged);
            this.commentChip.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x3fL) != 0) {
            ViewExtensionsKt.setVisibleIf(this.commentChip, commentChipVisible);
        }
        if ((dirtyFlags & 0x2eL) != 0) {
            ViewExtensionsKt.setVisibleIf(this.rootLayout, rootLayoutVisible);
        }
        if ((dirtyFlags & 0x2fL) != 0) {
            ViewExtensionsKt.setVisibleIf(this.commentLayout, commentLayoutVisible);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // viewModel
        SummaryViewModel viewModel = mViewModel;
        // viewModel.getSummary().getValue().getFavorite()
        CarFavorite viewModelSummaryGetValueGetFavorite = null;
        // viewModel.getSummary().getValue()
        SummaryResponse viewModelSummaryGetValue = null;
        // viewModel.getSummary()
        androidx.lifecycle.LiveData viewModelSummary = null;

        // Each link of the chain is checked; if any link is null the click does nothing.
        if (viewModel != null) {
            viewModelSummary = viewModel.getSummary();

            if (viewModelSummary != null) {
                viewModelSummaryGetValue = (SummaryResponse) viewModelSummary.getValue();

                if (viewModelSummaryGetValue != null) {
                    viewModelSummaryGetValueGetFavorite = viewModelSummaryGetValue.getFavorite();

                    if (viewModelSummaryGetValueGetFavorite != null) {
                        viewModelSummaryGetValueGetFavorite.toggleCommentShown(true);
                    }
                }
            }
        }
    }
    /**
     * Passed as the watcher's change listener on a full rebind, so each text change copies the
     * field's text into the favorite's commentInEdit.
     */
    private InverseBindingListener commentEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.summary.favorite.commentInEdit
            //         is commentEdit's text
            String commentEditCommentText = TextViewBindingAdapter.getTextString(commentEdit);
            // viewModel
            SummaryViewModel viewModel = mViewModel;
            // viewModel.summary.favorite
            CarFavorite viewModelSummaryFavorite = null;
            // viewModel.summary
            androidx.lifecycle.LiveData viewModelSummary = null;
            // viewModel.summary.value
            SummaryResponse viewModelSummaryValue = null;

            if (viewModel != null) {
                viewModelSummary = viewModel.getSummary();

                if (viewModelSummary != null) {
                    viewModelSummaryValue = (SummaryResponse) viewModelSummary.getValue();

                    if (viewModelSummaryValue != null) {
                        viewModelSummaryFavorite = viewModelSummaryValue.getFavorite();

                        // A missing view model, summary value or favorite drops the edit without
                        // effect.
                        if (viewModelSummaryFavorite != null) {
                            // viewModel.summary.favorite.commentInEdit = commentEditCommentText
                            viewModelSummaryFavorite.setCommentInEdit(commentEditCommentText);
                        }
                    }
                }
            }
        }
    };

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel id is accepted; another id returns false, and a value of the wrong
        // type fails the cast.
        if (com.obdadex.carplates.BR.viewModel == variableId) {
            setViewModel((SummaryViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
