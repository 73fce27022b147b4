/*
 * Binds one recent-search entry to a card. setSearch and setHandler store their values, record
 * dirty bits and call requestRebind. The later executeBindings pass reads the stored RecentSearch
 * to fill the brand, model, year, label, color and image views and to choose the guideline split.
 * The dirty bits are 0x1 for the handler, 0x2 for the search and 0x4 for a full invalidate; they
 * live in mDirtyFlags under a lock on this, and executeBindings snapshots and clears them. The
 * card's click and long-click listeners are callbacks built around this binding. Their handler
 * methods read the current handler and search when the event fires.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import com.obdadex.carplates.R;
import com.obdadex.carplates.data.models.RecentSearch;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickCallback;
import callbacks.LongClickCallback;
import history.RecentSearchListener;
import app.ui.ViewExtensionsKt;

public class RecentSearchItemBinding extends ViewRecentSearchBinding implements ClickCallback.ClickHandler,
        LongClickCallback.LongClickHandler  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expressions. mapBindings stores them at indices 12 and 13
     * so the constructor can pass them to the base class.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.divider, 12);
        sViewsWithIds.put(R.id.dividerSpace, 13);
    }
    // views
    private final com.google.android.material.card.MaterialCardView cardView;
    // listeners
    private final android.view.View.OnClickListener clickListener;
    private final android.view.View.OnLongClickListener longClickListener;

    public RecentSearchItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 is the size of the bindings array. Index 0 is the card root, 1 to 11 are the views
        // with expressions, and 12 and 13 are the id-only views.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * The array order differs from the base constructor's parameter order, so each cast picks the
     * index mapBindings assigned to that view. For example, titleText comes from index 7 and
     * yearText from index 3.
     */
    private RecentSearchItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[12]
            , (android.widget.Space) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.chip.Chip) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags mapBindings used to locate the bound views. logoImage and dividerSpace
        // carry no expressions and are left untouched.
        this.brandText.setTag(null);
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.colorIndicator.setTag(null);
        this.colorText.setTag(null);
        this.detailColorText.setTag(null);
        this.exactColorImage.setTag(null);
        this.guideline.setTag(null);
        this.imageView.setTag(null);
        this.labelChip.setTag(null);
        this.modelText.setTag(null);
        this.titleText.setTag(null);
        this.yearText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickCallback(this, 1);
        longClickListener = new LongClickCallback(this, 2);
        // Sets the full-invalidate bit so the first pass fills every view and attaches the
        // listeners.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than OR-ing them, since 0x4 alone already satisfies every
            // 0x6 and 0x4 check in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so every field change is
        // reported as ignored.
        switch (localFieldId) {
            default:
            case  0
   :
                return false;
        }
    }

    /**
     * Only marks 0x1, and executeBindings has no branch for that bit alone. The handler is read at
     * click time and never copied into views.
     */
    @Override
    public void setHandler(@Nullable RecentSearchListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Bit 0x2 drives every view update in executeBindings through the 0x6 mask.
     */
    @Override
    public void setSearch(@Nullable RecentSearch Search) {
        this.mSearch = Search;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * Returns the handler's result, so the handler decides whether the long click is consumed.
     * With no handler or no search it returns false and leaves the event unconsumed.
     */
    @Override
    public final boolean onLongClick(int sourceId , android.view.View callbackArg_0) {
        RecentSearchListener handler = mHandler;
        RecentSearch search = mSearch;
        boolean searchJavaLangObjectNull = false;
        java.lang.String searchTitle = null;

        searchJavaLangObjectNull = (search) != (null);
        if (searchJavaLangObjectNull) {
            searchTitle = search.title;
        }
        return (handler != null && searchJavaLangObjectNull) ? handler.setSearchText(searchTitle) : false;
    }
    /**
     * Forwards the title to onPlateSelected only when both handler and search are set. A null
     * title inside a non-null search is still passed on.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        RecentSearchListener handler = mHandler;
        RecentSearch search = mSearch;
        boolean searchJavaLangObjectNull = false;
        java.lang.String searchTitle = null;

        searchJavaLangObjectNull = (search) != (null);
        if (searchJavaLangObjectNull) {
            searchTitle = search.title;

            if(handler != null) {
                handler.onPlateSelected(searchTitle);
            }
        }
    }

    /**
     * Works in three stages: it reads the search fields and sets derived bits in the local
     * dirtyFlags, computes visibility and layout values gated by those bits, then applies them to
     * the views. The derived bits are 0x1000/0x800 for label present/absent, 0x400/0x200 for image
     * absent/present, 0x4040/0x2020 for title long/short, and 0x100/0x80 for title fits/does not
     * fit.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a setter that runs during binding ORs in
        // fresh bits and requests another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int searchTitleLength = 0;
        RecentSearch search = mSearch;
        // logo shown in place of a missing image
        java.lang.String fallbackLogo = null;
        java.lang.String searchTitle;
        java.lang.String searchModel;
        java.lang.String searchLabel;
        java.lang.String searchBrand;
        java.lang.String searchColor;
        java.lang.String searchImage;
        boolean searchImageExactColor;
        java.lang.String searchYear;
        boolean hasModel;
        boolean hasLabel;
        boolean hasBrand;
        boolean hasNoImage;
        boolean hasYear;
        boolean titleTooLong;
        boolean titleFits;
        java.lang.String cardTransitionName;
        java.lang.String titleTransitionName;

        if ((dirtyFlags & 0x6L) != 0) {
            if (search != null) {
                searchTitle = search.title;
                searchModel = search.model;
                searchLabel = search.label;
                searchBrand = search.brand;
                searchColor = search.color;
                searchImage = search.image;
                searchImageExactColor = search.image_exact_color;
                searchYear = search.year;
            } else {
                searchColor = null;
                searchImage = null;
                searchYear = null;
                searchTitle = null;
                searchModel = null;
                searchLabel = null;
                searchBrand = null;
                searchImageExactColor = false;
            }
            // The title is the format argument of the card's transition-name string, so each
            // card's name is tied to its title.
            cardTransitionName = this.cardView.getResources().getString(R.string.recent_search_transition_name, searchTitle);
            // A null title, as when search is null, gives "summary-title-null" through Java string
            // concatenation.
            titleTransitionName = "summary-title-" + searchTitle;
            hasModel = searchModel != null;
            hasLabel = searchLabel != null;
            hasBrand = searchBrand != null;
            hasNoImage = searchImage == null;
            hasYear = searchYear != null;
            // the flag bits below select which conditional sub-expressions get evaluated
            if ((dirtyFlags & 0x6L) != 0) {
                if (hasLabel) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (hasNoImage) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            // A null title counts as length 0, so it is treated as fitting.
            if (searchTitle != null) {
                searchTitleLength = searchTitle.length();
            }
            // 17 characters is the cut-off. A 16-character title fits and uses colorText and
            // colorIndicator; a 17-character title is too long and the color moves to
            // detailColorText.
            titleTooLong = searchTitleLength >= 17;
            titleFits = searchTitleLength < 17;
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= titleTooLong ? 0x4040L : 0x2020L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= titleFits ? 0x100L : 0x80L;
            }
        } else {
            cardTransitionName = null;
            searchColor = null;
            searchImage = null;
            searchYear = null;
            searchTitle = null;
            searchModel = null;
            searchLabel = null;
            searchBrand = null;
            titleTransitionName = null;
            titleFits = false;
            searchImageExactColor = false;
            hasModel = false;
            hasLabel = false;
            hasBrand = false;
            hasNoImage = false;
            hasYear = false;
            titleTooLong = false;
        }
        // Evaluated only for short titles (bit 0x2000). For long titles it stays false and is not
        // used, because fullWidth is then left true.
        boolean searchColorNull = (dirtyFlags & 0x2000L) != 0 ? searchColor == null : false;
        // The logo is read only when the search has no image (bit 0x400). A search that has an
        // image therefore never puts its logo into exactColorImage.
        java.lang.String searchLogo = ((dirtyFlags & 0x400L) != 0 && search != null) ? search.logo : null;
        boolean fullWidth = true;
        boolean labelNotEmpty;
        // An empty label counts as absent: a label of "" gives labelNotEmpty false and hides the
        // chip.
        if ((dirtyFlags & 0x1000L) != 0) {
            boolean searchLabelIsEmpty = searchLabel != null ? searchLabel.isEmpty() : false;
            labelNotEmpty = !searchLabelIsEmpty;
        } else {
            labelNotEmpty = false;
        }
        boolean hasColor;
        // Bits 0x40 and 0x100 cover every title length whenever search data is dirty, so here
        // hasColor is simply color != null. The next block then clears it for long titles.
        if ((dirtyFlags & 0x140L) != 0) {
            hasColor = searchColor != null;
        } else {
            hasColor = false;
        }
        boolean showDetailColor;
        float guidelinePercent;
        boolean showLabel;
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: a 20-character title with color "Red" gives showDetailColor true and
            // hasColor false, so only detailColorText shows the color.
            showDetailColor = titleTooLong ? hasColor : false;
            if (!titleFits) {
                hasColor = false;
            }
            if (hasNoImage) {
                fallbackLogo = searchLogo;
            }
            showLabel = hasLabel ? labelNotEmpty : false;
            // A short title takes half the width only when a color is present. Title "AB12" with
            // color "Red" gives fullWidth false and a 0.5 guideline, with no color it gives 1.0,
            // and long titles keep 1.0.
            if (!titleTooLong) {
                fullWidth = searchColorNull;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= fullWidth ? 0x10L : 0x8L;
            }
            guidelinePercent = fullWidth ? 1.0f : 0.5f;
        } else {
            guidelinePercent = 0.0f;
            hasColor = false;
            showLabel = false;
            showDetailColor = false;
        }

        // exactColorImage gets the grayscale flag and fallbackLogo, which is null whenever the
        // search has an image. imageView gets the image URL itself.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.brandText, searchBrand);
            ViewExtensionsKt.setVisibleIf(this.brandText, hasBrand);
            ViewExtensionsKt.setVisibleIf(this.colorIndicator, hasColor);
            TextViewBindingAdapter.setText(this.colorText, searchColor);
            ViewExtensionsKt.setVisibleIf(this.colorText, hasColor);
            ViewExtensionsKt.setGuidelinePercentage(this.guideline, guidelinePercent);
            ViewExtensionsKt.setImageUrl(this.imageView, searchImage);
            TextViewBindingAdapter.setText(this.labelChip, searchLabel);
            ViewExtensionsKt.setVisibleIf(this.labelChip, showLabel);
            ViewExtensionsKt.setGrayscale(this.exactColorImage, searchImageExactColor);
            ViewExtensionsKt.setImageUrl(this.exactColorImage, fallbackLogo);
            TextViewBindingAdapter.setText(this.modelText, searchModel);
            ViewExtensionsKt.setVisibleIf(this.modelText, hasModel);
            TextViewBindingAdapter.setText(this.titleText, searchTitle);
            TextViewBindingAdapter.setText(this.detailColorText, searchColor);
            ViewExtensionsKt.setVisibleIf(this.detailColorText, showDetailColor);
            TextViewBindingAdapter.setText(this.yearText, searchYear);
            ViewExtensionsKt.setVisibleIf(this.yearText, hasYear);
            // setTransitionName exists only from API 21, so older builds skip the shared-element
            // names.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21) {
                this.cardView.setTransitionName(cardTransitionName);
                this.titleText.setTransitionName(titleTransitionName);
            }
        }
        // Listeners are attached only on a full invalidate, such as the one the constructor
        // triggers. They read the current handler and search when fired, so later setter calls
        // need no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {
            this.cardView.setOnClickListener(clickListener);
            this.cardView.setOnLongClickListener(longClickListener);
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then overwrites it with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Dispatches by BR id and returns false for unknown ids. A value of the wrong type makes the
     * cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.obdadex.carplates.BR.handler == variableId) {
            setHandler((RecentSearchListener) variable);
        } else if (com.obdadex.carplates.BR.search == variableId) {
            setSearch((RecentSearch) variable);
        } else {
            return false;
        }
        return true;
    }
}
