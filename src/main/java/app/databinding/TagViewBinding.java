/*
 * Abstract binding for a single tag chip that exposes the chip and holds the bound tag and a
 * TagActionHandler, with both setters left abstract; the inflate overloads build it from
 * R.layout.view_tag.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.obdadex.carplates.R;
import com.obdadex.carplates.data.models.Tag;

import app.tags.TagActionHandler;

public abstract class TagViewBinding extends ViewDataBinding {

    public final Chip chip;
    /**
     * Both start as null and are protected, so a subclass can read them when it binds the chip.
     */
    protected Tag tag;
    protected TagActionHandler viewModel;
    protected TagViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Chip chip
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chip = chip;
    }
    public abstract void setTag(Tag Tag);
    public abstract void setViewModel(TagActionHandler ViewModel);
    /**
     * Shorter overload that forwards to the one taking an explicit component.
     */
    public static TagViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflation passes the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static TagViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (TagViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_tag, root, attachToRoot, bindingComponent);
    }
}
