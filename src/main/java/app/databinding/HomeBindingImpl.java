/*
 * Binds the home screen's views to a signing-in flag, the signed-in user and the selected country.
 * Setters and LiveData callbacks OR bits into mDirtyFlags and request a rebind. executeBindings
 * later takes a snapshot of those bits, clears them, updates only the views whose inputs changed
 * and then runs the included panel. Bit 0x1 follows the signing-in LiveData, 0x2 the country
 * LiveData, 0x4 the included binding, 0x8, 0x10 and 0x20 the three variables, and 0x40 a full
 * refresh. The constructor ends with invalidateAll, so the first pass updates every bound view.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obdadex.carplates.data.models.SectionInfo;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import country.CountryViewModel;
import androidx.appcompat.content.res.AppCompatResources;
import app.search.RecentSearchViewModel;
import app.ui.ViewBindings;
import app.ui.ViewExtensionsKt;

public class HomeBindingImpl extends FragmentHomeBinding {

    /**
     * sIncludes records that the root in slot 0 contains the view_home_horizontal layout at slot
     * 9. sViewsWithIds maps the ids of views that bind no data to slots 10 through 22, so
     * mapBindings fills a 23-slot array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, new String[]{"view_home_horizontal"},
                        new int[]{9}, new int[]{com.obdadex.carplates.R.layout.view_home_horizontal});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.obdadex.carplates.R.id.pageTitle, 10);
        sViewsWithIds.put(com.obdadex.carplates.R.id.changeCountryView, 11);
        sViewsWithIds.put(com.obdadex.carplates.R.id.imageView9, 12);
        sViewsWithIds.put(com.obdadex.carplates.R.id.iconLogo, 13);
        sViewsWithIds.put(com.obdadex.carplates.R.id.userShortcutsCard, 14);
        sViewsWithIds.put(com.obdadex.carplates.R.id.space, 15);
        sViewsWithIds.put(com.obdadex.carplates.R.id.userAvatar, 16);
        sViewsWithIds.put(com.obdadex.carplates.R.id.vinLayout, 17);
        sViewsWithIds.put(com.obdadex.carplates.R.id.vinImageView, 18);
        sViewsWithIds.put(com.obdadex.carplates.R.id.textViewSubTitle, 19);
        sViewsWithIds.put(com.obdadex.carplates.R.id.plateLayout, 20);
        sViewsWithIds.put(com.obdadex.carplates.R.id.plateImageViewBackground, 21);
        sViewsWithIds.put(com.obdadex.carplates.R.id.textViewTitle, 22);
    }
    // old values passed to applyMarginInsets; true after the first binding pass
    private boolean mOldBooleanTrue;
    /**
     * The initializer sets every bit, but the constructor's invalidateAll replaces the value with
     * 0x40 before any pass runs.
     */
    private long mDirtyFlags = -1L;

    public HomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns the 23 views by slot; the private
        // constructor then casts each slot to its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private HomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0 to 8 are views that carry bindings, 9 is the included panel, and 10 to 22 come
        // from sViewsWithIds. This layout has no Guideline, so homeHeadGuideline receives null.
        // The 3 is the number of observable slots that onFieldChange routes.
        super(bindingComponent, root, 3
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) null
            , (app.databinding.ReviewPanelBinding) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Space) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ProgressBar) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[14]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            );
        // Clears the layout tags that marked these views for mapBindings, which leaves the View
        // tags free for app code.
        this.cardPrimary.setTag(null);
        this.cardSecondary.setTag(null);
        this.cardTertiary.setTag(null);
        this.imageStub.setTag(null);
        // Registers the included panel as a child of this binding, so it is tied to this binding's
        // rebinding.
        setContainedBinding(includedHorizontal);
        this.contentLayout.setTag(null);
        this.textCountry.setTag(null);
        this.plateImage.setTag(null);
        this.headerImage.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);
        // Sets 0x40 and requests the first pass, so the views show their initial values once the
        // binding runs.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included panel gets the same owner, so its LiveData observers follow this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.includedHorizontal.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the signing-in
        // LiveData, 1 for the country LiveData and 2 for the included binding. Any other slot
        // returns false, meaning nothing was marked dirty.
        switch (localFieldId) {
            case 0 :
                return onViewModelLiveDataChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onCountryLiveDataChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onIncludedChanged((app.databinding.ReviewPanelBinding) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelLiveDataChanged(androidx.lifecycle.LiveData ViewModelLiveData, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true; any other fieldId leaves the flags
        // untouched and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCountryLiveDataChanged(androidx.lifecycle.LiveData CountryLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onIncludedChanged(app.databinding.ReviewPanelBinding Included, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(RecentSearchViewModel viewModel) {
        // Bit 0x8 lies in the 0x49 mask, so the next pass reads the signing-in LiveData from the
        // new view model and registers it again.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setUser(com.google.firebase.auth.FirebaseUser user) {
        // Bit 0x10 is in the 0x50 mask and in no other mask, so a new user redraws only the two
        // header images.
        this.user = user;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setCountryViewModel(CountryViewModel countryViewModel) {
        // Bit 0x20 lies in both 0x62 and 0x60, so a new country view model updates the country
        // text, the plate image and the panel's review info.
        this.countryViewModel = countryViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The copy and reset happen under the lock, so a change that arrives during this pass sets
        // fresh bits and requests another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the variables into locals once, so the whole pass works from one consistent set
        // even if a setter runs meanwhile.
        RecentSearchViewModel viewModel = this.viewModel;
        com.google.firebase.auth.FirebaseUser user = this.user;
        CountryViewModel countryViewModel = this.countryViewModel;
        java.lang.Boolean viewModelIsLoadingGetValue;
        boolean notLoading;
        // The 0x49 mask covers a new view model (0x8), a new signing-in value (0x1) and a full
        // refresh (0x40).
        if ((dirtyFlags & 0x49L) != 0) {
            androidx.lifecycle.LiveData viewModelIsLoading;
            if (viewModel != null) {
                viewModelIsLoading = viewModel.getSigningIn();
            } else {
                viewModelIsLoading = null;
            }
            // Points observation slot 0 at the current LiveData, so its later changes reach
            // onViewModelLiveDataChanged; with no view model, null is registered.
            updateLiveDataRegistration(0, viewModelIsLoading);
            if (viewModelIsLoading != null) {
                viewModelIsLoadingGetValue = (java.lang.Boolean) viewModelIsLoading.getValue();
            } else {
                viewModelIsLoadingGetValue = null;
            }
            // safeUnbox turns a null Boolean into false. For example, a missing view model or a
            // null value gives notLoading true, and Boolean.TRUE gives notLoading false.
            notLoading = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue));
        } else {
            viewModelIsLoadingGetValue = null;
            notLoading = false;
        }
        boolean userNotNull;
        // userNotNull is only true when the 0x50 bits are set; otherwise the 0x50 block below is
        // skipped and the value is never used.
        if ((dirtyFlags & 0x50L) != 0 && user != null) {
            userNotNull = true;
        } else {
            userNotNull = false;
        }
        // The 0x62 mask covers a new country view model (0x20), a new country value (0x2) and a
        // full refresh (0x40).
        long countryDirty = dirtyFlags & 0x62L;
        Drawable plateDrawable;
        String countryName;
        boolean countryNameNull;
        if (countryDirty != 0) {
            androidx.lifecycle.LiveData countryViewModelCountry;
            if (countryViewModel != null) {
                countryViewModelCountry = countryViewModel.getCountry();
            } else {
                countryViewModelCountry = null;
            }
            // Points slot 1 at the country LiveData, so a new SectionInfo value sets bit 0x2
            // through onCountryLiveDataChanged.
            updateLiveDataRegistration(1, countryViewModelCountry);
            SectionInfo country;
            if (countryViewModelCountry != null) {
                country = (SectionInfo) countryViewModelCountry.getValue();
            } else {
                country = null;
            }
            if (country != null) {
                countryName = country.name;
            } else {
                countryName = null;
            }
            boolean isUkraine;
            if (countryName != null) {
                // An exact, case-sensitive match against the literal country name; any other name,
                // or null, leads to plate_eu.
                isUkraine = countryName.equals("Україна");
            } else {
                isUkraine = false;
            }
            if (countryDirty != 0) {
                dirtyFlags |= isUkraine ? 0x400L : 0x200L;
            }
            countryNameNull = countryName == null;
            if ((dirtyFlags & 0x62L) != 0) {
                dirtyFlags |= countryNameNull ? 0x100L : 0x80L;
            }
            // Example: a SectionInfo whose name equals the literal selects plate_ua; a null
            // country gives a null name, isUkraine false and therefore plate_eu.
            plateDrawable = AppCompatResources.getDrawable(plateImage.getContext(),
                    isUkraine ? com.obdadex.carplates.R.drawable.plate_ua : com.obdadex.carplates.R.drawable.plate_eu);
        } else {
            plateDrawable = null;
            countryNameNull = false;
            countryName = null;
        }
        long countryTextDirty = dirtyFlags & 0x62L;
        if (countryTextDirty != 0) {
            // A null name shows the select_country string instead. For example, an empty country
            // LiveData shows that prompt next to the EU plate.
            if (countryNameNull) {
                countryName = textCountry.getResources().getString(com.obdadex.carplates.R.string.select_country);
            }
        } else {
            countryName = null;
        }
        if ((0x49L & dirtyFlags) != 0) {
            // While signing-in is true, the primary card takes no clicks or focus; the progress
            // bar receives the raw Boolean, which may be null.
            this.cardPrimary.setClickable(notLoading);
            this.cardPrimary.setFocusable(notLoading);
            ViewExtensionsKt.setVisibleIf(this.progress, viewModelIsLoadingGetValue);
        }
        // 0x40 is set by invalidateAll, so this block runs on the first pass
        long initDirty = 0x40L & dirtyFlags;
        if (initDirty != 0) {
            // setTransitionGroup exists from API 21 onward, so older devices skip these calls.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.cardSecondary.setTransitionGroup(true);
                this.cardTertiary.setTransitionGroup(true);
            }
            ViewBindings.setLayoutAnimation(contentLayout, true);
            ConstraintLayout layout = contentLayout;
            boolean oldValue = this.mOldBooleanTrue;
            ViewExtensionsKt.applyMarginInsets(layout, false, oldValue, false, oldValue, false, true, false, true);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // Both header images receive the same userNotNull flag, so they always change
            // together.
            ViewExtensionsKt.setVisibleIf(this.imageStub, userNotNull);
            ViewExtensionsKt.setVisibleIf(this.headerImage, userNotNull);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // The panel receives the country view model object itself; a change in the country
            // LiveData alone (0x2) doesn't repeat this call.
            this.includedHorizontal.setReviewInfo(countryViewModel);
        }
        if (countryTextDirty != 0) {
            // Text and plate share one mask, so they are updated in the same pass and show the
            // same country.
            TextViewBindingAdapter.setText(this.textCountry, countryName);
            ImageViewBindingAdapter.setImageDrawable(this.plateImage, plateDrawable);
        }
        if (initDirty != 0) {
            // Set only after applyMarginInsets has run, so that first call sees false as the old
            // values and later full refreshes pass true.
            this.mOldBooleanTrue = true;
        }
        // Runs the included panel's pending bindings on each pass, after this binding's own views
        // are updated.
        ViewDataBinding.executeBindingsOn(this.includedHorizontal);
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has dirty bits or the included panel has bindings
        // of its own waiting.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedHorizontal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x40 lies in each mask tested in executeBindings, so a full
            // pass needs no other bit.
            mDirtyFlags = 0x40L;
        }
        // Invalidates the included panel too, so its views refresh in the same cycle.
        includedHorizontal.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes a BR variable id to its typed setter and returns false for any other id; a value
        // of the wrong type throws ClassCastException at the cast.
        if (com.obdadex.carplates.BR.viewModel == variableId) {
            setViewModel((RecentSearchViewModel) variable);
        } else if (com.obdadex.carplates.BR.user == variableId) {
            setUser((com.google.firebase.auth.FirebaseUser) variable);
        } else if (com.obdadex.carplates.BR.countryViewModel == variableId) {
            setCountryViewModel((CountryViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
