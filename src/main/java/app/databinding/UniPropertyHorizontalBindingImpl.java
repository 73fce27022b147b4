/*
 * Turns a UniProperty and a selected flag into the state of one horizontal property row. Setters
 * mark bit 0x1 (selected) or 0x2 (property), and invalidateAll marks 0x4 for a full refresh.
 * executeBindings first derives helper bits from the property, such as color null or not, scale
 * zero or not, large or not and whitelisted or not. It then uses those bits to decide icon
 * visibility, scaling, masking of the value and whether the value text can be selected. Changing
 * only selected recomputes the masking and selectability without touching the row's other views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdadex.carplates.R;
import com.obdadex.carplates.data.models.uni.UniProperty;

import app.ui.ViewBindings;
import app.ui.ViewExtensionsKt;

public class UniPropertyHorizontalBindingImpl extends UniPropertyHorizontalBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the barrier is found by id; the other five views carry binding tags.
        sViewsWithIds.put(R.id.barrier3, 5);
    }

    private long mDirtyFlags = -1L;

    /**
     * Kept here because the parent class declares no root field. Its tag is cleared in the
     * constructor like the other bound views.
     */
    private final ConstraintLayout rootLayout;

    
    public UniPropertyHorizontalBindingImpl(final androidx.databinding.DataBindingComponent bindings, final View root) {
        // 6 slots: root at 0, then icon, info, label and value at 1 to 4, and the barrier at 5.
        this(bindings, root, androidx.databinding.ViewDataBinding.mapBindings(bindings, root, 6, sIncludes, sViewsWithIds));
    }

    private UniPropertyHorizontalBindingImpl(final androidx.databinding.DataBindingComponent bindings, final View root, final Object[] bindingComponents) {
        super(bindings, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindingComponents[5]
            , (ImageView) bindingComponents[1]
            , (TextView) bindingComponents[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindingComponents[2]
            , (TextView) bindingComponents[4]
        );
        this.icon.setTag(null);
        this.label.setTag(null);
        final ConstraintLayout rootLayout = (ConstraintLayout) bindingComponents[0];
        this.rootLayout = rootLayout;
        this.rootLayout.setTag(null);
        this.info.setTag(null);
        this.value.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 satisfies both the 0x6 (property) and 0x7 (any) masks, so every view is
            // rewritten on the next bind.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setSelected(final Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            // Bit 0x1 alone refreshes only the masking and selectability of value, not the icon or
            // text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setProperty(final UniProperty Property) {
        this.property = Property;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Reads and clears the flags under the lock, then works on local copies of selected and
     * property so that a setter running during the bind cannot change them halfway through. Bits
     * above 0x4 are only scratch bits added to the local copy to record derived cases; they never
     * reach mDirtyFlags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final Boolean selected = this.selected;
        final UniProperty property = this.property;
        String propertyIcon = null;
        boolean selectable = true;
        float propertyScale;
        boolean labelNotNull;
        boolean colorNotNull;
        boolean colorIsNull;
        boolean scaleNotZero;
        boolean propertyIsLarge;
        boolean propertyWhitelisted;
        boolean notWhitelisted;
        String propertyValue;
        String propertyColor;
        boolean notLarge;
        String propertyLabel;
        // Any of selected, property or a full refresh. Large and whitelisted are read even when
        // only selected changed, because masking and selectability depend on them.
        if ((dirtyFlags & 0x7L) != 0) {
            long propertyFlags = dirtyFlags & 0x6L;
            if (propertyFlags != 0) {
                // A null property reads as no label, value, color or icon, with a scale of 0.
                if (property != null) {
                    propertyLabel = property.getLabel();
                    propertyValue = property.getValue();
                    propertyColor = property.getColor();
                    propertyScale = property.getScale();
                    propertyIcon = property.getIcon();
                } else {
                    propertyLabel = null;
                    propertyValue = null;
                    propertyColor = null;
                    propertyIcon = null;
                    propertyScale = 0.0f;
                }
                labelNotNull = propertyLabel != null;
                colorNotNull = propertyColor != null;
                colorIsNull = propertyColor == null;
                scaleNotZero = propertyScale != 0.0f;
                if (propertyFlags != 0) {
                    // 0x10 records that the color is null and 0x8 that it is set; the icon is only
                    // shown in the 0x10 case.
                    if (colorIsNull) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    // 0x400 means the scale is nonzero and 0x200 means it is zero; a zero scale is
                    // later replaced by 1.0.
                    dirtyFlags |= scaleNotZero ? 0x400L : 0x200L;
                }
            } else {
                propertyLabel = null;
                propertyValue = null;
                propertyColor = null;
                propertyScale = 0.0f;
                labelNotNull = false;
                colorNotNull = false;
                colorIsNull = false;
                scaleNotZero = false;
            }
            if (property != null) {
                propertyIsLarge = property.is_large();
                propertyWhitelisted = property.getWhitelisted();
            } else {
                propertyIsLarge = false;
                propertyWhitelisted = false;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                // 0x40 marks a large property and 0x20 a normal one.
                if (propertyIsLarge) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // A large value may wrap over several lines, while a normal one is kept to a single
            // line.
            notLarge = (dirtyFlags & 0x6L) != 0 ? !propertyIsLarge : false;
            notWhitelisted = !propertyWhitelisted;
            if ((dirtyFlags & 0x7L) != 0) {
                // 0x100 marks a property that is not whitelisted and 0x80 one that is.
                dirtyFlags |= !propertyWhitelisted ? 0x100L : 0x80L;
            }
        } else {
            propertyIcon = null;
            propertyLabel = null;
            propertyValue = null;
            propertyColor = null;
            propertyScale = 0.0f;
            propertyIsLarge = false;
            labelNotNull = false;
            colorNotNull = false;
            colorIsNull = false;
            scaleNotZero = false;
            propertyWhitelisted = false;
            notWhitelisted = false;
            notLarge = false;
        }
        boolean selectedValue;
        boolean notSelected;
        // 0x140 means the property is large or not whitelisted; only then is selected needed.
        if ((dirtyFlags & 0x140L) != 0) {
            selectedValue = androidx.databinding.ViewDataBinding.safeUnbox(selected);
            long largeFlag = dirtyFlags & 0x40L;
            if (largeFlag != 0) {
                notSelected = !selectedValue;
                if (largeFlag != 0) {
                    // For a large property, 0x1000 records not selected and 0x800 records
                    // selected; 0x800 triggers a fresh read of whitelisted below.
                    if (!selectedValue) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
            } else {
                notSelected = false;
            }
        } else {
            selectedValue = false;
            notSelected = false;
        }
        // The icon is shown only when its name is non-null and the color is null. For example,
        // icon "x" with color "#fff" gives false.
        boolean showIcon = (dirtyFlags & 0x10L) != 0 && propertyIcon != null;
        long propertyFlags = dirtyFlags & 0x6L;
        // Example: a scale of 0 gives 1.0 and a scale of 1.5 gives 1.5; without a property change
        // the value is never applied.
        float iconScale = propertyFlags != 0 ? (scaleNotZero ? propertyScale : 1.0f) : 0.0f;
        if (propertyFlags == 0 || !colorIsNull) {
            showIcon = false;
        }
        long bindFlags = dirtyFlags & 0x7L;
        // After this, selectedValue is true only for a selected, non-whitelisted property, and it
        // decides whether value is masked.
        if (bindFlags == 0 || !notWhitelisted) {
            selectedValue = false;
        }
        if ((dirtyFlags & 0x800L) != 0 && property != null) {
            propertyWhitelisted = property.getWhitelisted();
        }
        // For a large property, selectable stays true when it is not selected and becomes the
        // whitelisted flag when it is. A normal property is never selectable.
        if ((dirtyFlags & 0x40L) != 0) {
            if (!notSelected) {
                selectable = propertyWhitelisted;
            }
        } else {
            selectable = false;
        }
        // Example: a large, selected, whitelisted property gives true; a large, selected,
        // non-whitelisted one gives false.
        boolean valueSelectable = bindFlags != 0 ? (propertyIsLarge ? selectable : false) : false;
        if (propertyFlags != 0) {
            ViewExtensionsKt.setVisibleIf(this.icon, showIcon);
            ViewExtensionsKt.setImageResourceName(this.icon, propertyIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, propertyLabel);
            ViewExtensionsKt.setVisibleIf(this.label, labelNotNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.info, propertyIcon);
            ViewExtensionsKt.setVisibleIf(this.info, colorNotNull);
            ViewExtensionsKt.setTextColorHex(this.info, propertyColor);
            ViewExtensionsKt.setHtmlText(this.value, propertyValue);
            this.value.setSingleLine(notLarge);
            // setScaleX and setScaleY only exist from API 11, hence the SDK check.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {
                this.icon.setScaleX(iconScale);
                this.icon.setScaleY(iconScale);
                this.info.setScaleX(iconScale);
                this.info.setScaleY(iconScale);
            }
        }
        // Runs for any change, including a change to selected alone.
        if (bindFlags != 0) {
            ViewBindings.setMasked(this.value, selectedValue);
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {
                this.value.setTextIsSelectable(valueSelectable);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the selected and property ids; the casts throw on a value of the
        // wrong type.
        if (com.obdadex.carplates.BR.selected == variableId) {
            setSelected((Boolean) variable);
        } else if (com.obdadex.carplates.BR.property == variableId) {
            setProperty((UniProperty) variable);
        } else {
            return false;
        }
        return true;
    }
}
