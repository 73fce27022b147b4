/*
 * Connects the stats screen to a StatsViewModel. It reads two LiveData values from the view model,
 * the search result and the loading flag, and writes the phone, date range, sales and user counts
 * and the loading state into the views. Each source sets its own dirty bit: setViewModel() 0x8,
 * search data 0x1, loading 0x2, the included plate input binding 0x4 and invalidateAll() 0x10.
 * executeBindings() updates the data views under mask 0x19 and the loading views under mask 0x1a.
 * The included binding is invalidated, given the lifecycle owner and executed together with this
 * one.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.ViewBindings;
import app.ui.ViewExtensionsKt;
import phonecheck.StatsViewModel;

import com.obdadex.carplates.data.models.UaPhone;
import com.obdadex.carplates.network.responses.UaPhoneResponse;

import java.util.List;

public class StatsFragmentBinding extends FragmentUaPhoneBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 24 to match the bindings array. Slot 10 is filled by the plate_phone layout
        // included inside the root at index 0, and it becomes the similarContainer binding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(
            0,
            new String[]{"plate_phone"},
            new int[]{10},
            new int[]{com.obdadex.carplates.R.layout.plate_phone});
        // IDs take slots 11 to 23. Slots 0 to 9 are the views whose tags the constructor clears,
        // apart from slot 10, which is the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obdadex.carplates.R.id.topAppBar, 11);
        sViewsWithIds.put(com.obdadex.carplates.R.id.materialCardView, 12);
        sViewsWithIds.put(com.obdadex.carplates.R.id.infoImageView, 13);
        sViewsWithIds.put(com.obdadex.carplates.R.id.dateImageView, 14);
        sViewsWithIds.put(com.obdadex.carplates.R.id.dateStaticTextView, 15);
        sViewsWithIds.put(com.obdadex.carplates.R.id.usersImageView, 16);
        sViewsWithIds.put(com.obdadex.carplates.R.id.usersStaticTextView, 17);
        sViewsWithIds.put(com.obdadex.carplates.R.id.salesImageView, 18);
        sViewsWithIds.put(com.obdadex.carplates.R.id.salesStaticTextView, 19);
        sViewsWithIds.put(com.obdadex.carplates.R.id.startImageView, 20);
        sViewsWithIds.put(com.obdadex.carplates.R.id.startStaticTextView, 21);
        sViewsWithIds.put(com.obdadex.carplates.R.id.endStaticTextView, 22);
        sViewsWithIds.put(com.obdadex.carplates.R.id.guideline3, 23);
    }

    /**
     * Holds the slot-2 layout, kept private. Only the loading state drives it: it is visible while
     * loading is false.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Holds the old value passed to applyPaddingInsets for similarList: false on the first full
     * pass, true afterwards.
     */
    private boolean mOldViewModelLoading;

    public StatsFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private StatsFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 gives onFieldChange three slots: 0 for the search-result
        // LiveData, 1 for the loading LiveData and 2 for the included binding.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (TextView) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[3]
            , (TextView) bindings[22]
            , (TextView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (android.widget.ImageView) bindings[13]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            , (PlateInputBindingBase) bindings[10]
            , (android.widget.ImageView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[5]
            , (android.widget.ImageView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[6]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[11]
            , (android.widget.ImageView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[4]
            );
        this.similarList.setTag(null);
        this.errorTitle.setTag(null);
        this.carSubtitle.setTag(null);
        this.priceText.setTag(null);
        this.coordinator.setTag(null);
        this.photoImage.setTag(null);
        // The base class has no field for slot 2, so this binding keeps it itself.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView0.setTag(null);
        // Registers similarContainer as contained in this binding.
        setContainedBinding(this.similarContainer);
        this.actionsText.setTag(null);
        this.statusText.setTag(null);
        this.footerHint.setTag(null);
        setRootTag(root);
        // The constructor ends by calling invalidateAll(), so a full rebind is pending as soon as the object
        // exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This overwrites rather than ORs, leaving only the full-rebind bit. That bit is in
            // both the 0x19 and 0x1a masks, so executeBindings() sets every view.
            mDirtyFlags = 0x10L;
        }
        // Also invalidates the include, so its first pass runs when executeBindings() calls
        // executeBindingsOn for it.
        similarContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the include counts as pending here, because this binding executes it.
        if (similarContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Each handler sets its bit
        // only when fieldId is 0 and returns false otherwise.
        switch (localFieldId) {
            case 0 :
                return onChangeDataLiveData((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                // Field 1 is the slot executeBindings() pairs with the loading live data, so this bit reruns the
                // loading branch under mask 0x1a.
                return onChangeSalesData((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangePlateInput((PlateInputBindingBase) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1, which sits inside mask 0x19, so the text views re-read the search result.
     */
    private boolean onChangeDataLiveData(androidx.lifecycle.LiveData DataLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSalesData(androidx.lifecycle.LiveData SalesData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlateInput(PlateInputBindingBase PlateInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        similarContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock. A change that arrives while executeBindings() runs sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once. A null view model leaves both LiveData null, so the views fall back to the
        // defaults computed below.
        StatsViewModel viewModel = mViewModel;
        java.lang.String dataPhone = null;
        java.lang.String dataMax_date = null;
        java.lang.String dataMin_date = null;
        boolean dataMax_dateNull = false;
        java.lang.String dataSalesText = null;
        boolean dataMin_dateNull = false;
        java.lang.String dataUsersText = null;
        boolean dataCarsNotEmpty = false;
        boolean viewModelLoadingFalse = false;
        boolean viewModelLoading = false;
        boolean dataPhoneNull = false;

        // 0x1b is the union of the two masks below. When only bit 0x4 is set, every lookup is
        // skipped.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                androidx.lifecycle.LiveData viewModelDataLiveData = null;
                if (viewModel != null) {
                    viewModelDataLiveData = viewModel.getSearchResult();
                }
                // Registering the current LiveData, even a null one, replaces whatever was
                // registered in slot 0 before. A new view model therefore stops updates from the
                // old search result.
                updateLiveDataRegistration(0, viewModelDataLiveData);
                UaPhoneResponse data = null;
                if (viewModelDataLiveData != null) {
                    data = (UaPhoneResponse) viewModelDataLiveData.getValue();
                }
                UaPhone dataData = null;
                if (data != null) {
                    dataPhone = data.phone;
                    dataData = data.data;
                }
                dataPhoneNull = dataPhone == null;
                if ((dirtyFlags & 0x19L) != 0) {
                    dirtyFlags |= dataPhoneNull ? 0x40L : 0x20L;
                }
                List<String> dataCars = null;
                int dataSales = 0;
                int dataUsers = 0;
                if (dataData != null) {
                    dataMax_date = dataData.max_date;
                    dataCars = dataData.cars;
                    dataSales = dataData.sales;
                    dataMin_date = dataData.min_date;
                    dataUsers = dataData.users;
                }
                dataMax_dateNull = dataMax_date == null;
                // With no data both counts stay 0, so the views show "0" rather than a
                // placeholder. For example, sales of 12 becomes "12".
                dataSalesText = "" + dataSales;
                dataMin_dateNull = dataMin_date == null;
                dataUsersText = "" + dataUsers;
                if ((dirtyFlags & 0x19L) != 0) {
                    dirtyFlags |= dataMax_dateNull ? 0x400L : 0x200L;
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    dirtyFlags |= dataMin_dateNull ? 0x100L : 0x80L;
                }
                // A null list counts as empty, so errorTitle is hidden in that case.
                dataCarsNotEmpty = (dataCars != null ? dataCars.size() : 0) != 0;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                androidx.lifecycle.LiveData viewModelLoadingLiveData = null;
                if (viewModel != null) {
                    viewModelLoadingLiveData = viewModel.getLoading();
                }
                updateLiveDataRegistration(1, viewModelLoadingLiveData);
                // safeUnbox turns a missing value into false, so a null loading LiveData reads as
                // not loading.
                viewModelLoading = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingLiveData != null ? (Boolean) viewModelLoadingLiveData.getValue() : null);
                viewModelLoadingFalse = !viewModelLoading;
            }
        }
        java.lang.String minDateText = null;
        java.lang.String phoneText = null;
        if ((dirtyFlags & 0x19L) != 0) {
            // For example, phone "123" shows as "+38123", and a null phone shows "+38" alone.
            if (dataPhoneNull) {
                dataPhone = "";
            }
            // Missing dates show "-". The min date goes through a separate local, while the max
            // date is overwritten in place.
            minDateText = dataMin_dateNull ? "-" : dataMin_date;
            if (dataMax_dateNull) {
                dataMax_date = "-";
            }
            phoneText = "+38" + dataPhone;
        }
        // Runs only on a full rebind, since 0x10 comes only from invalidateAll() and the initial
        // all-bits value.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewExtensionsKt.applyPaddingInsets(this.similarList, false, false, false, mOldViewModelLoading, false, false, false, true);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ViewExtensionsKt.setVisibleIf(this.errorTitle, dataCarsNotEmpty);
            TextViewBindingAdapter.setText(this.carSubtitle, phoneText);
            TextViewBindingAdapter.setText(this.priceText, dataMax_date);
            TextViewBindingAdapter.setText(this.actionsText, dataSalesText);
            TextViewBindingAdapter.setText(this.statusText, minDateText);
            TextViewBindingAdapter.setText(this.footerHint, dataUsersText);
        }
        // When loading is true, the photo gets the loading animation, the slot-2 layout hides and
        // the include receives editable true. In PlateInputBinding, that makes its search button
        // non-clickable.
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewBindings.setLoadingAnimation(this.photoImage, viewModelLoading);
            ViewExtensionsKt.setVisibleIf(this.mboundView0, viewModelLoadingFalse);
            this.similarContainer.setEditable(viewModelLoading);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            mOldViewModelLoading = true;
        }
        // Runs the include's pending bindings in this same pass, after setEditable() above has
        // marked it dirty.
        androidx.databinding.ViewDataBinding.executeBindingsOn(similarContainer);
    }

    @Override
    public void setViewModel(StatsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both masks, so a new view model re-reads and re-registers both
            // LiveData values.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    // pending update flags; -1 marks every binding as dirty
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller the value was not taken.
        if (com.obdadex.carplates.BR.viewModel == variableId) {
            setViewModel((StatsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
