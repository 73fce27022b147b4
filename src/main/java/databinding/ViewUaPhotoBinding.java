/*
 * Binds one photo cell, and the only view it writes is the overlay, shown for a locked photo.
 * setPhoto stores the photo, sets bit 0x1 and requests a rebind. executeBindings takes and clears
 * the bits and updates the overlay when either bit is set. The image and progress views are mapped
 * and untagged here, but no pass writes them.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.imageview.ShapeableImageView;
import com.obdadex.carplates.BR;
import com.obdadex.carplates.data.models.CarPhoto;

import app.databinding.UaPhotoBinding;
import app.ui.ViewExtensionsKt;

/**
 * Binds one photo of the strip: the lock overlay shows on a locked photo. The image itself is
 * loaded by the adapter. Dirty bits: 0x1 photo, 0x2 full rebind.
 */
public class ViewUaPhotoBinding extends UaPhotoBinding {

    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ViewUaPhotoBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the frame root, then the image, the progress bar and the overlay.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ViewUaPhotoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ShapeableImageView) bindings[1]
            , (ProgressBar) bindings[2]
            , (ImageView) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imagePhoto.setTag(null);
        this.progress.setTag(null);
        this.imageOverlay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The full-rebind bit alone is enough, since the pass acts on 0x1 or 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the photo variable is accepted; any other id returns false. A value of another type
        // fails on the cast.
        if (BR.photo == variableId) {
            setPhoto((CarPhoto) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPhoto(CarPhoto photo) {
        // Assigned outside the lock, which guards only the dirty bits.
        this.photo = photo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.photo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits together keeps a setPhoto call made during the pass for
            // the next pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null photo counts as unlocked, so it passes false for the overlay's visibility.
            ViewExtensionsKt.setVisibleIf(this.imageOverlay, photo != null && photo.lock);
        }
    }
}
