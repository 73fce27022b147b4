/*
 * Abstract binding for the tag dialog: final fields expose its two buttons and two text views,
 * mTag holds the bound tag, and setTag is left to a subclass. The shorter inflate overload
 * forwards to the longer one, which builds the binding from R.layout.dialog_tag.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obdadex.carplates.R;
import com.obdadex.carplates.data.models.Tag;

public abstract class TagDialogBinding extends ViewDataBinding {

    public final Button reportTagButton;
    public final TextView tagInfoView;
    public final Button secondaryButton;
    public final TextView tagNameView;
    protected Tag mTag;
    protected TagDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button reportTagButton
        , TextView tagInfoView
        , Button secondaryButton
        , TextView tagNameView
    ) {
        // ViewDataBinding receives the root and field count before each view from the subclass is
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.reportTagButton = reportTagButton;
        this.tagInfoView = tagInfoView;
        this.secondaryButton = secondaryButton;
        this.tagNameView = tagNameView;
    }
    /**
     * Abstract; TagDialogBindingImpl stores the tag and requests a rebind.
     */
    public abstract void setTag(Tag Tag);
    public static TagDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflation gets the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static TagDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (TagDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_tag, root, attachToRoot, bindingComponent);
    }
}
