/*
 * Turns the five dialog values into view state. Each setter stores its value, ORs one dirty bit
 * under the instance lock and asks for a rebind. executeBindings() later takes and clears the bits
 * in one step and refreshes only the views whose masks match. A full rebind, started by
 * invalidateAll() from the constructor, also applies window-inset margins and padding and turns on
 * layout-change animation. carColor goes to titleView, carModel to ownerView, showShare to
 * loadingBar visibility, carOwner to the retry button text, and carTitle to the footer.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.obdadex.carplates.R;

import app.ui.ViewExtensionsKt;

/**
 * Dirty bits: 0x1 title, 0x2 color, 0x4 showShare, 0x8 owner, 0x10 model, and 0x20 for a full
 * rebind. Bits 0x40 and 0x80 exist only locally in executeBindings().
 */
public class CarPhotoDialogBindingImpl extends CarPhotoDialogBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression get fixed slots 10 and 11 in the array that
     * mapBindings() fills. The constructor reads them back as backButton and shareButton.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iconBack, 10);
        sViewsWithIds.put(R.id.iconShare, 11);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * It is false during the first full rebind and true afterwards, and only the inset calls read
     * it.
     */
    private boolean mOldBooleanTrue;

    public CarPhotoDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings() for 12 slots, indexes 0 to 11, which covers every bound view plus the
        // two id-only views.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CarPhotoDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.github.piasy.biv.view.BigImageView) bindings[1]
            );
        // Slot 0 is the layout root. It is kept so executeBindings() can enable layout-change
        // animation on it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The binding tags used to locate the bound views are cleared once the views are found.
        // backButton and shareButton were found by id, so they are left alone.
        this.mboundView0.setTag(null);
        this.downloadButton.setTag(null);
        this.reportButton.setTag(null);
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.ownerView.setTag(null);
        this.loadingBar.setTag(null);
        this.retryButton.setTag(null);
        this.footerView.setTag(null);
        this.photoView.setTag(null);
        // setRootTag() links the root view to this binding. invalidateAll() then schedules the
        // first full pass, so the views are filled even if no setter is ever called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts, including the all-ones start value of mDirtyFlags before
        // invalidateAll() replaces it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any earlier bits. 0x20 is inside every mask executeBindings() tests, so every
                // view is refreshed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Returns false because no observable fields are tracked, which matches the local field count
     * of 0 passed to the superclass.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Every setter follows the same order: store the value, mark its bit under the lock, notify
     * property listeners, then request a rebind. Marking the bit before the request means the
     * scheduled pass already sees it.
     */
    @Override
    public void setShowShare(boolean ShowShare) {
        this.mShowShare = ShowShare;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setCarModel(String CarModel) {
        this.mCarModel = CarModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setCarColor(String CarColor) {
        this.mCarColor = CarColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setCarOwner(String CarOwner) {
        this.mCarOwner = CarOwner;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setCarTitle(String CarTitle) {
        this.mCarTitle = CarTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Only the local copy is tested in this pass. A setter that fires mid-pass dirties the
        // cleared field and gets a pass of its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String carTitle = mCarTitle;
        java.lang.String carColor = mCarColor;
        boolean showShare = mShowShare;
        java.lang.String carOwner = mCarOwner;
        java.lang.String carModel = mCarModel;
        boolean carOwnerMissing = false;
        // Example: after setCarTitle(null) the bits are 0x1, so visibleFooter is false and the
        // footer is hidden.
        boolean visibleFooter = (dirtyFlags & 0x21L) != 0 && carTitle != null;
        if ((dirtyFlags & 0x28L) != 0) {
                // This is computed only on owner or full-rebind passes. Otherwise it stays false
                // and the retry text block below is skipped.
                carOwnerMissing = carOwner == null;
                dirtyFlags |= carOwnerMissing ? 0x80L : 0x40L;
        }
        // without an owner the retry button shows the source label
        java.lang.String retryButtonText = null;
        if ((dirtyFlags & 0x28L) != 0) {
                // Example: setCarOwner("A") sets 0x8 and the retry button shows "A".
                retryButtonText = carOwnerMissing ? retryButton.getResources().getString(R.string.source) : carOwner;
        }
        if ((dirtyFlags & 0x20L) != 0) {
                // Every inset call receives mOldBooleanTrue for several arguments. These are false on
                // the first full pass and true on every later one.
                ViewExtensionsKt.applyMarginInsets(this.rootLayout, false, this.mOldBooleanTrue, false, false, false, true, false, false);
                ViewExtensionsKt.applyMarginInsets(this.downloadButton, this.mOldBooleanTrue, false, false, this.mOldBooleanTrue, true, false, false, true);
                ViewExtensionsKt.applyMarginInsets(this.reportButton, false, false, this.mOldBooleanTrue, this.mOldBooleanTrue, false, false, true, true);
                // Layout-change animation on the root is set only during full passes, never by a
                // single setter.
                androidx.databinding.adapters.ViewGroupBindingAdapter.setAnimateLayoutChanges(this.mboundView0, true);
                ViewExtensionsKt.applyMarginInsets(this.retryButton, false, false, false, this.mOldBooleanTrue, false, false, false, true);
                ViewExtensionsKt.applyPaddingInsets(this.photoView, this.mOldBooleanTrue, this.mOldBooleanTrue, this.mOldBooleanTrue, this.mOldBooleanTrue, true, true, true, true);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // titleView receives carColor on 0x2 or a full rebind, and a null color is passed
            // through unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, carColor);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // ownerView receives carModel on 0x10 or a full rebind.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ownerView, carModel);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // setVisibleIf receives showShare for loadingBar on 0x4 or a full rebind.
            ViewExtensionsKt.setVisibleIf(this.loadingBar, showShare);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.retryButton, retryButtonText);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // Text and visibility change together, so a null title passes null text and false
            // visibility in the same pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerView, carTitle);
            ViewExtensionsKt.setVisibleIf(this.footerView, visibleFooter);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The flag flips only after the inset calls above have read it. Moving this line
            // earlier would let the first pass see true as well.
            this.mOldBooleanTrue = true;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Routes a variable id to its setter and returns true when it was handled. A wrong type throws
     * ClassCastException at the cast, and a null for showShare throws NullPointerException when
     * the Boolean is unboxed. Unknown ids return false and change nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.obdadex.carplates.BR.showShare == variableId) {
            setShowShare((Boolean) variable);
        } else if (com.obdadex.carplates.BR.carModel == variableId) {
            setCarModel((String) variable);
        } else if (com.obdadex.carplates.BR.carColor == variableId) {
            setCarColor((String) variable);
        } else if (com.obdadex.carplates.BR.carOwner == variableId) {
            setCarOwner((String) variable);
        } else if (com.obdadex.carplates.BR.carTitle == variableId) {
            setCarTitle((String) variable);
        } else {
            return false;
        }
        return true;
    }
}
