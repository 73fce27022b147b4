/*
 * Fills the tag dialog from a Tag. The name view shows the name through one string resource, the
 * info view shows moderation time and source domain through another, and the secondary button
 * links to the tag's source. setTag sets bit 0x1 and requests a rebind; executeBindings clears the
 * flags under the lock, formats both strings and applies all three views together. The report
 * button is not set here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obdadex.carplates.R;
import com.obdadex.carplates.data.models.Tag;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.ViewBindings;

public class TagDialogBindingImpl extends TagDialogBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The report button is found by id in slot 4; slots 0 to 3 are the root, name view, info
        // view and secondary button, found through binding tags.
        sViewsWithIds.put(R.id.reportTagButton, 4);
    }
    // views
    private final ConstraintLayout rootLayout;

    /**
     * The -1 start value is overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public TagDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TagDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (TextView) bindings[2]
            , (Button) bindings[3]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tagInfoView.setTag(null);
        this.secondaryButton.setTag(null);
        this.tagNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTag(Tag Tag) {
        // No observer is registered for the tag, so changes inside an already set tag reach the
        // views only through another setTag or invalidateAll.
        this.mTag = Tag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Tag tag = mTag;
        String tagGetSourceDomain = null;
        String tagName = null;
        String tagSource = null;
        String tagModeratedAt = null;
        String tagInfoViewResourcesGetStringTagInfoTagModeratedAtTagGetSourceDomain = null;
        String tagNameViewResourcesGetStringTagTagName = null;

        // Formatting runs whether or not tag is null, so with no tag both resource strings are
        // formatted with null arguments.
        if ((dirtyFlags & 0x3L) != 0) {
            if (tag != null) {
                // read tag.getSourceDomain()
                tagGetSourceDomain = tag.getSourceDomain();
                // read tag.name
                tagName = tag.name;
                // read tag.source
                tagSource = tag.source;
                // read tag.moderated_at
                tagModeratedAt = tag.moderated_at;
            }


                // read tagNameView.getResources().getString(R.string.tag_, tag.name)
                tagNameViewResourcesGetStringTagTagName = tagNameView.getResources().getString(R.string.tag_, tagName);
                // read tagInfoView.getResources().getString(R.string.tag_info, tag.moderated_at, tag.getSourceDomain())
                tagInfoViewResourcesGetStringTagInfoTagModeratedAtTagGetSourceDomain = tagInfoView.getResources().getString(R.string.tag_info, tagModeratedAt, tagGetSourceDomain);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tagInfoView, tagInfoViewResourcesGetStringTagInfoTagModeratedAtTagGetSourceDomain);
            // The button links to the raw source, while the info text uses the derived source
            // domain.
            ViewBindings.setLink(this.secondaryButton, tagSource);
            TextViewBindingAdapter.setText(this.tagNameView, tagNameViewResourcesGetStringTagTagName);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): tag
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the tag id is accepted; any other id returns false.
        if (com.obdadex.carplates.BR.tag == variableId) {
            setTag((Tag) variable);
        } else {
            return false;
        }
        return true;
    }
}
