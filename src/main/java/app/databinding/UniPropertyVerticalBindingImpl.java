/*
 * Turns a UniProperty and a favorite flag into the state of a vertical property row that extends
 * UniPropertyBinding. Setters mark bit 0x1 (favorite) or 0x2 (property), and invalidateAll marks
 * 0x4. executeBindings derives scratch bits in its local copy of the flags: whether label, color
 * and icon are null, whether scale is zero, whether the property is large or whitelisted, and
 * whether a large property has no action. From these it sets click handling, the visibility of the
 * icons and divider, text, color, scale, gravity, masking and selectability. A change to favorite
 * alone refreshes only the masking and selectability of subtitleView.
 */
package app.databinding;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdadex.carplates.R;
import com.obdadex.carplates.data.models.uni.UniProperty;

import app.ui.ViewBindings;
import app.ui.ViewExtensionsKt;

public class UniPropertyVerticalBindingImpl extends UniPropertyBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only barrier2 is found by id; the other eight views carry binding tags.
        sViewsWithIds.put(R.id.barrier2, 8);
    }

    private long mDirtyFlags = -1L;

    
    public UniPropertyVerticalBindingImpl(final androidx.databinding.DataBindingComponent bindings, final View root) {
        // 9 slots: the root at 0, the tagged views at 1 to 7, and the barrier at 8.
        this(bindings, root, androidx.databinding.ViewDataBinding.mapBindings(bindings, root, 9, sIncludes, sViewsWithIds));
    }

    private UniPropertyVerticalBindingImpl(final androidx.databinding.DataBindingComponent bindings, final View root, final Object[] bindingComponents) {
        // Slots go to the parent constructor in its parameter order, e.g. slot 1 (a plain View)
        // becomes divider and slot 5 becomes subtitleView.
        super(bindings, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindingComponents[8]
            , (ImageView) bindingComponents[7]
            , (ConstraintLayout) bindingComponents[0]
            , (View) bindingComponents[1]
            , (ImageView) bindingComponents[2]
            , (TextView) bindingComponents[4]
            , (ImageView) bindingComponents[6]
            , (AppCompatTextView) bindingComponents[3]
            , (TextView) bindingComponents[5]
        );
        // Clears the binding tags of every tagged view so that none keeps the tag mapBindings
        // relied on.
        this.photoIcon.setTag(null);
        this.rootLayout.setTag(null);
        this.divider.setTag(null);
        this.shareIcon.setTag(null);
        this.priceView.setTag(null);
        this.arrowIcon.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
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
            // 0x4 satisfies the 0x6 and 0x7 masks, forcing a full rewrite of the row.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setFavorite(final Boolean Favorite) {
        this.favorite = Favorite;
        synchronized(this) {
            // Bit 0x1 only affects subtitleView's masking and selectability.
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
     * Works on copies of favorite and property taken after the flags are cleared under the lock.
     * Every bit above 0x4 is a scratch marker in the local dirtyFlags and is never stored back.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final Boolean favorite = this.favorite;
        final UniProperty property = this.property;
        boolean selectable = true;
        View.OnClickListener clickListener;
        String label;
        boolean lock;
        float scale;
        boolean labelIsNull;
        boolean labelNotNull;
        boolean colorNotNull;
        boolean scaleNotZero;
        boolean iconNotNull;
        boolean isLarge;
        boolean whitelisted;
        boolean notWhitelisted;
        String value;
        String color;
        String icon;
        boolean notLarge;
        boolean hasClickListener;
        if ((dirtyFlags & 0x7L) != 0) {
            long propertyFlags = dirtyFlags & 0x6L;
            if (propertyFlags != 0) {
                // A null property reads as no listener, label, value, color or icon, no lock, and
                // a scale of 0.
                if (property != null) {
                    clickListener = property.getClickListener();
                    label = property.getLabel();
                    value = property.getValue();
                    color = property.getColor();
                    lock = property.getLock();
                    scale = property.getScale();
                    icon = property.getIcon();
                } else {
                    clickListener = null;
                    label = null;
                    value = null;
                    color = null;
                    icon = null;
                    lock = false;
                    scale = 0.0f;
                }
                hasClickListener = clickListener != null;
                labelIsNull = label == null;
                labelNotNull = label != null;
                colorNotNull = color != null;
                scaleNotZero = scale != 0.0f;
                iconNotNull = icon != null;
                if (propertyFlags != 0) {
                    // 0x10 marks a null label and 0x8 a set one; the divider depends on the null
                    // case.
                    if (labelIsNull) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    // 0x100000 marks a set color and 0x80000 a null one.
                    dirtyFlags |= colorNotNull ? 0x100000L : 0x80000L;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    // 0x40000 marks a nonzero scale and 0x20000 a zero one.
                    dirtyFlags |= scaleNotZero ? 0x40000L : 0x20000L;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    // 0x40 marks a present icon and 0x20 a missing one.
                    if (iconNotNull) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
            } else {
                clickListener = null;
                label = null;
                value = null;
                color = null;
                icon = null;
                lock = false;
                scale = 0.0f;
                hasClickListener = false;
                labelIsNull = false;
                labelNotNull = false;
                colorNotNull = false;
                scaleNotZero = false;
                iconNotNull = false;
            }
            // Read even when only favorite changed, because masking and selectability depend on
            // them.
            if (property != null) {
                isLarge = property.is_large();
                whitelisted = property.getWhitelisted();
            } else {
                isLarge = false;
                whitelisted = false;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                // 0x1000 marks a large property; large without an action is only tested under this
                // bit.
                if (isLarge) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            notLarge = !isLarge;
            notWhitelisted = !whitelisted;
            if ((dirtyFlags & 0x7L) != 0) {
                // 0x400000 marks a property that is not large; for it favorite is unboxed up
                // front.
                if (!isLarge) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                // 0x10000 marks a property that is not whitelisted and 0x8000 one that is.
                dirtyFlags |= !whitelisted ? 0x10000L : 0x8000L;
            }
        } else {
            color = null;
            icon = null;
            clickListener = null;
            label = null;
            value = null;
            isLarge = false;
            lock = false;
            scale = 0.0f;
            hasClickListener = false;
            labelIsNull = false;
            labelNotNull = false;
            colorNotNull = false;
            scaleNotZero = false;
            iconNotNull = false;
            whitelisted = false;
            notWhitelisted = false;
            notLarge = false;
        }
        // The share icon is shown only when an icon is named and no color is given.
        boolean iconWithoutColor = (dirtyFlags & 0x40L) != 0 && color == null;
        boolean favoriteValue;
        boolean notFavorite;
        // 0x410000 means not large or not whitelisted. For a large, whitelisted property favorite
        // is not read here and may be read later under 0x4000.
        if ((dirtyFlags & 0x410000L) != 0) {
            favoriteValue = androidx.databinding.ViewDataBinding.safeUnbox(favorite);
            if ((dirtyFlags & 0x400000L) != 0) {
                notFavorite = !favoriteValue;
                if ((dirtyFlags & 0x404000L) != 0) {
                    // 0x400 records not favorite and 0x200 favorite; 0x200 triggers a fresh read
                    // of whitelisted below.
                    if (!favoriteValue) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            } else {
                notFavorite = false;
            }
        } else {
            notFavorite = false;
            favoriteValue = false;
        }
        // The divider is shown only when both label and icon are null.
        boolean showDivider = (dirtyFlags & 0x10L) != 0 && icon == null;
        long propertyFlags = dirtyFlags & 0x6L;
        float iconScale;
        String colorText;
        if (propertyFlags != 0) {
            // A zero scale falls back to 1.0. titleView gets the icon string as its text only when
            // a color is set.
            iconScale = scaleNotZero ? scale : 1.0f;
            colorText = colorNotNull ? icon : null;
        } else {
            colorText = null;
            iconScale = 0.0f;
        }
        // True when the property is large and has no action. A null property gives false here,
        // because 0x1000 is never set for it.
        boolean largeWithoutAction = (dirtyFlags & 0x1000L) != 0 && (property != null ? property.getAction() : null) == null;
        int subtitleGravity;
        if (propertyFlags != 0) {
            if (!labelIsNull) {
                showDivider = false;
            }
            if (!iconNotNull) {
                iconWithoutColor = false;
            }
            if (propertyFlags != 0) {
                // 0x100 records a shown divider and 0x80 a hidden one.
                dirtyFlags |= showDivider ? 0x100L : 0x80L;
            }
            // centered when there is neither a label nor an icon
            subtitleGravity = showDivider ? Gravity.CENTER : Gravity.NO_GRAVITY;
        } else {
            subtitleGravity = Gravity.NO_GRAVITY;
            iconWithoutColor = false;
            showDivider = false;
        }
        long bindFlags = dirtyFlags & 0x7L;
        if (bindFlags != 0) {
            if (!isLarge) {
                largeWithoutAction = false;
            }
            // favoriteValue survives only for a non-whitelisted property, so masking applies to a
            // favorite, non-whitelisted property.
            if (!notWhitelisted) {
                favoriteValue = false;
            }
            if (bindFlags != 0) {
                if (largeWithoutAction) {
                    // 0x4000 marks large without an action and 0x2000 every other case.
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        } else {
            largeWithoutAction = false;
            favoriteValue = false;
        }
        // A large, whitelisted property reaches this point without favorite having been read, so
        // it is unboxed here.
        if ((dirtyFlags & 0x4000L) != 0) {
            boolean favoriteUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(favorite);
            notFavorite = !favoriteUnboxed;
            if ((dirtyFlags & 0x404000L) != 0) {
                if (!favoriteUnboxed) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        }
        if ((dirtyFlags & 0x200L) != 0 && property != null) {
            whitelisted = property.getWhitelisted();
        }
        // 0x404000 means not large, or large without an action. There selectable is true unless
        // the property is a favorite, in which case it follows whitelisted; in every other case it
        // is false.
        if ((dirtyFlags & 0x404000L) != 0) {
            if (!notFavorite) {
                selectable = whitelisted;
            }
        } else {
            selectable = false;
        }
        long allFlags = dirtyFlags & 0x7L;
        boolean subtitleCopyable;
        boolean subtitleSelectable;
        if (allFlags != 0) {
            // Only one of these can be true: a large property without an action uses the
            // platform's text selection, and a normal property uses
            // ViewBindings.setTextSelectable. A large property with an action gets neither.
            subtitleSelectable = largeWithoutAction ? selectable : false;
            subtitleCopyable = notLarge ? selectable : false;
        } else {
            subtitleSelectable = false;
            subtitleCopyable = false;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The photo icon appears and the root becomes focusable and clickable only when the
            // property supplies a click listener.
            ViewExtensionsKt.setVisibleIf(this.photoIcon, hasClickListener);
            this.rootLayout.setFocusable(hasClickListener);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.rootLayout, clickListener, hasClickListener);
            ViewExtensionsKt.setVisibleIf(this.divider, showDivider);
            ViewExtensionsKt.setVisibleIf(this.shareIcon, iconWithoutColor);
            ViewExtensionsKt.setImageResourceName(this.shareIcon, icon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, label);
            ViewExtensionsKt.setVisibleIf(this.priceView, labelNotNull);
            ViewExtensionsKt.setVisibleIf(this.arrowIcon, lock);
            ViewExtensionsKt.setVisibleIf(this.titleView, colorNotNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, colorText);
            ViewExtensionsKt.setTextColorHex(this.titleView, color);
            // Normal values stay on one line, while large values may wrap.
            this.subtitleView.setSingleLine(notLarge);
            // Example: with no label and no icon the divider shows and the subtitle is centered;
            // with a label it uses no gravity.
            this.subtitleView.setGravity(subtitleGravity);
            ViewExtensionsKt.setHtmlText(this.subtitleView, value);
            // setScaleX and setScaleY need API 11, hence the check.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {
                this.shareIcon.setScaleX(iconScale);
                this.shareIcon.setScaleY(iconScale);
                this.titleView.setScaleX(iconScale);
                this.titleView.setScaleY(iconScale);
            }
        }
        // Runs for any change, including a favorite-only update.
        if (allFlags != 0) {
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {
                this.subtitleView.setTextIsSelectable(subtitleSelectable);
            }
            ViewBindings.setMasked(this.subtitleView, favoriteValue);
            ViewBindings.setTextSelectable(this.subtitleView, subtitleCopyable);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the favorite and property ids; a value of the wrong type throws
        // ClassCastException.
        if (com.obdadex.carplates.BR.favorite == variableId) {
            setFavorite((Boolean) variable);
        } else if (com.obdadex.carplates.BR.property == variableId) {
            setProperty((UniProperty) variable);
        } else {
            return false;
        }
        return true;
    }
}
