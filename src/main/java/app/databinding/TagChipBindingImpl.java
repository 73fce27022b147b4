/*
 * Binds one Tag to a chip. The chip shows the tag's name as text and its opacity as alpha, and it
 * shows a plus icon when the tag id is empty. A click passes the current tag to the
 * TagActionHandler. setTag sets bit 0x1, setViewModel sets bit 0x2 and invalidateAll sets bit 0x4;
 * executeBindings redraws the chip when 0x1 or 0x4 is set and attaches the click listener on 0x4.
 * Because the handler is read at click time, replacing it needs no redraw.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.obdadex.carplates.R;
import com.obdadex.carplates.data.models.Tag;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickCallback;
import androidx.appcompat.content.res.AppCompatResources;
import app.tags.TagActionHandler;

public class TagChipBindingImpl extends TagViewBinding implements ClickCallback.ClickHandler {

    /**
     * Both are null because the layout has no includes and no id-only views, so mapBindings fills
     * a single slot: the chip at slot 0.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Created once in the constructor and attached to the chip during the full-refresh pass.
     */
    private final View.OnClickListener mClickListener2;
    private long mDirtyFlags = -1L;

    public TagChipBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TagChipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so onFieldChange never has any field to handle and returns false.
        super(bindingComponent, root, 0
            , (Chip) bindings[0]
            );
        this.chip.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener2 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(TagActionHandler viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // No block in executeBindings tests bit 0x2; the new handler takes effect on the next
            // click because the callback reads this.viewModel at that moment.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setTag(Tag tag) {
        this.tag = tag;
        synchronized(this) {
            // Bit 0x1 lies in the 0x5 mask, so the next pass redraws the icon, the text and the
            // alpha.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        Tag tag = this.tag;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        TagActionHandler viewModel = this.viewModel;

        // With no handler set, a click does nothing; the tag, which may be null, is passed on
        // unchanged.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onTagClick(tag);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Tag tag = this.tag;
        boolean tagNameNull = false;
        String chipText = null;
        // The 0x5 mask covers a new tag (0x1) or a full refresh (0x4).
        long tagDirty = dirtyFlags & 0x5L;
        String tagName;
        float tagOpacity;
        Drawable chipIcon;
        if (tagDirty != 0) {
            String tagId;
            Float opacity;
            if (tag != null) {
                tagId = tag.id;
                tagName = tag.name;
                opacity = tag.opacity;
            } else {
                opacity = null;
                tagId = null;
                tagName = null;
            }
            boolean tagIdEmpty;
            // A null id counts as not empty, so only an id that is exactly "" gets the plus icon.
            if (tagId != null) {
                tagIdEmpty = tagId.isEmpty();
            } else {
                tagIdEmpty = false;
            }
            if (tagDirty != 0) {
                dirtyFlags |= tagIdEmpty ? 0x10L : 0x8L;
            }
            if (tagName == null) {
                tagNameNull = true;
            }
            // safeUnbox turns a null opacity into 0f. For example, an opacity of 0.5f gives alpha
            // 0.5, while a null opacity or a null tag gives alpha 0.
            tagOpacity = ViewDataBinding.safeUnbox(opacity);
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= tagNameNull ? 0x40L : 0x20L;
            }
            // an empty id marks the "add tag" chip
            chipIcon = tagIdEmpty ? AppCompatResources.getDrawable(this.chip.getContext(), R.drawable.ic_plus) : null;
        } else {
            tagOpacity = 0.0F;
            chipIcon = null;
            tagName = null;
        }
        long bindDirty = 0x5L & dirtyFlags;
        if (bindDirty != 0) {
            // A null name is shown as empty text.
            chipText = tagNameNull ? "" : tagName;
        }
        if (bindDirty != 0) {
            this.chip.setChipIcon(chipIcon);
            TextViewBindingAdapter.setText(this.chip, chipText);
            // View.setAlpha exists from API 11 onward, which is why the call is guarded.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.chip.setAlpha(tagOpacity);
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener object never changes, so it is attached only on the full-refresh pass.
            this.chip.setOnClickListener(mClickListener2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x4 is enough, because that bit is in the 0x5 mask and also gates the
            // listener, so one pass refreshes everything.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes a BR id to its typed setter and returns false for any other id; a value of the
        // wrong type throws ClassCastException.
        if (com.obdadex.carplates.BR.viewModel == variableId) {
            setViewModel((TagActionHandler) variable);
        } else if (com.obdadex.carplates.BR.tag == variableId) {
            setTag((Tag) variable);
        } else {
            return false;
        }
        return true;
    }
}
