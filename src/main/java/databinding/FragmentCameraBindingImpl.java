/*
 * The binding's state lives in mDirtyFlags. Each setter ORs in its bit and asks for a rebind.
 * executeBindings later takes and clears the flags under the lock and updates only the views whose
 * bits are set. The results come from a LiveData inside the ScanViewModel, registered as local
 * field 0, so a new results list sets bit 0x1 and redraws the three plate labels without any
 * setter call. Taps on the labels come back through ClickCallback and LongClickCallback to this
 * object, which reads the label's text and passes it to the view model.
 */
package databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obdadex.carplates.BR;
import com.obdadex.carplates.data.models.Section;

import java.util.List;

import app.callback.ClickCallback;
import app.camera.CameraViewModel;
import app.databinding.CameraFragmentBinding;
import app.ui.ViewExtensionsKt;
import app.vinscan.ScanViewModel;
import callbacks.LongClickCallback;

/**
 * Binds the camera screen: the hint as title, the message card, and up to three recognised plates
 * from the callback's results. A tap on a plate opens it and a long press copies it, through the
 * view model. Dirty bits: 0x1 results, 0x2 view model, 0x4 input text, 0x8 hint, 0x10 section,
 * 0x20 callback, 0x40 full rebind.
 */
public class FragmentCameraBindingImpl extends CameraFragmentBinding
        implements ClickCallback.ClickHandler, LongClickCallback.LongClickHandler {

    /**
     * -1 sets every bit until the constructor's invalidateAll narrows it to the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public FragmentCameraBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's 12 tagged views into an array by index; the positions
        // passed to the super constructor below depend on those indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, null));
    }

    private FragmentCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only the results LiveData.
        super(bindingComponent, root, 1
            , (TextView) bindings[5]
            , (FloatingActionButton) bindings[11]
            , (SurfaceView) bindings[2]
            , (PreviewView) bindings[1]
            , (MaterialCardView) bindings[4]
            , (MaterialCardView) bindings[6]
            , null
            , null
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (FloatingActionButton) bindings[10]
            , (MaterialToolbar) bindings[3]
            );
        // The tags served only for mapping the views; clearing them frees the views' tags, and
        // setRootTag then stores this binding on the root.
        root.setTag(null);
        for (int i = 1; i < bindings.length; i++) {
            ((View) bindings[i]).setTag(null);
        }
        // Each label passes its own id as the source id, but the handlers use only the tapped
        // view's text, so one pair of handlers serves all three labels.
        for (TextView label : new TextView[]{firstLabel, secondLabel, thirdLabel}) {
            label.setOnClickListener(new ClickCallback(this, label.getId()));
            label.setOnLongClickListener(new LongClickCallback(this, label.getId()));
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing is enough, because 0x40 is in every mask
            // executeBindings tests, so every view is rebound.
            mDirtyFlags = 0x40L;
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
        // Ids this layout does not declare return false, so the caller can tell the variable was
        // not taken.
        if (BR.viewModel == variableId) {
            setViewModel((CameraViewModel) variable);
        } else if (BR.inputText == variableId) {
            setInputText((String) variable);
        } else if (BR.section == variableId) {
            setSection((Section) variable);
        } else if (BR.hint == variableId) {
            setHint((String) variable);
        } else if (BR.callback == variableId) {
            setCallback((ScanViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(CameraViewModel viewModel) {
        this.mViewModel = viewModel;
        markDirty(0x2L, BR.viewModel);
    }

    @Override
    public void setInputText(String inputText) {
        this.mInputText = inputText;
        markDirty(0x4L, BR.inputText);
    }

    @Override
    public void setHint(String hint) {
        this.mTitle = hint;
        markDirty(0x8L, BR.hint);
    }

    @Override
    public void setSection(Section section) {
        this.mSection = section;
        markDirty(0x10L, BR.section);
    }

    @Override
    public void setCallback(ScanViewModel callback) {
        this.mCallback = callback;
        markDirty(0x20L, BR.callback);
    }

    /**
     * The bit is set under the same lock that executeBindings uses to read and clear the flags.
     * The rebind is only requested, so several setters in a row lead to one pass.
     */
    private void markDirty(long flag, int fieldId) {
        synchronized(this) {
            mDirtyFlags |= flag;
        }
        notifyPropertyChanged(fieldId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change to the whole LiveData value on local field 0 counts; returning true makes
        // the runtime schedule a rebind, which then sees bit 0x1.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        if (mViewModel != null) {
            mViewModel.onPlateRecognized(((TextView) view).getText().toString());
        }
    }

    @Override
    public final boolean onLongClick(int sourceId, View view) {
        // false when there is no view model or it declines, so the long press is reported as not
        // handled.
        return mViewModel != null && mViewModel.onTextCopied(((TextView) view).getText().toString());
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and zeroing in one locked step means a setter that runs during this pass
            // sets its bit anew and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.toolbar.setTitle(mTitle);
        }
        // The message card shows whenever the input text is not null, even if it is empty.
        if ((dirtyFlags & 0x44L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, mInputText);
            ViewExtensionsKt.setVisibleIf(this.topCardView, mInputText != null);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Re-registering whenever the callback changes moves the observer to the new view
            // model's results and drops the old one; a null callback unregisters it.
            LiveData<List<String>> resultsLiveData = mCallback != null ? (LiveData) mCallback.getResults() : null;
            updateLiveDataRegistration(0, resultsLiveData);
            List<String> results = resultsLiveData != null ? resultsLiveData.getValue() : null;
            // For example, two results give a count of 2: the first two labels show them, and the
            // third is cleared and hidden. Only the first three of a longer list appear.
            int count = results != null ? results.size() : 0;
            TextView[] labels = {firstLabel, secondLabel, thirdLabel};
            for (int i = 0; i < labels.length; i++) {
                TextViewBindingAdapter.setText(labels[i], i < count ? results.get(i) : null);
                ViewExtensionsKt.setVisibleIf(labels[i], i < count);
            }
            // The bottom card and the flash button show only while at least one plate is listed.
            ViewExtensionsKt.setVisibleIf(this.bottomCardView, count > 0);
            ViewExtensionsKt.setVisibleIf(this.flashButton, count > 0);
        }
    }
}
