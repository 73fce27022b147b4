/*
 * Shows in-app purchase prices in the report purchase dialog. setPurchaseItem stores a
 * SkuViewModel. executeBindings observes that item's skuDetails LiveData and looks up the
 * SkuDetails for keys report_1, report_5, report_10 and report_50, then passes them to
 * ViewBindings helpers that write prices into the views. When the LiveData emits a new map,
 * onChangeState marks bit 0x1 so the next pass refreshes the prices without another
 * setPurchaseItem call. Four quantity labels built from R.string.n_qty_ depend on no variable and
 * are written only on a full invalidate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import com.android.billingclient.api.SkuDetails;
import com.obdadex.carplates.R;

import java.util.Map;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.dialogs.SkuViewModel;
import app.ui.ViewBindings;

public class ReportPricesBinding extends ReportPurchaseDialogBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-only views, stored at indices 20 to 29 of the bindings array. They have no expressions
     * but are still passed to the base constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textViewTitle, 20);
        sViewsWithIds.put(R.id.textViewSubTitle, 21);
        sViewsWithIds.put(R.id.view3, 22);
        sViewsWithIds.put(R.id.textView13, 23);
        sViewsWithIds.put(R.id.imageView8, 24);
        sViewsWithIds.put(R.id.cardView1, 25);
        sViewsWithIds.put(R.id.cardView2, 26);
        sViewsWithIds.put(R.id.cardView3, 27);
        sViewsWithIds.put(R.id.cardView4, 28);
        sViewsWithIds.put(R.id.button2, 29);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ReportPricesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 30 slots: index 0 is rootLayout, 1 to 19 are the bound text views, and 20 to 29 are the
        // id-only views.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ReportPricesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observer slot, used for the skuDetails LiveData at
        // id 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[29]
            , (com.google.android.material.card.MaterialCardView) bindings[25]
            , (com.google.android.material.card.MaterialCardView) bindings[26]
            , (com.google.android.material.card.MaterialCardView) bindings[27]
            , (com.google.android.material.card.MaterialCardView) bindings[28]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[22]
            );
        // Each view receives either a fixed tag string or null in place of its mapping tag. This
        // class itself reads none of these tags.
        this.addressText.setTag("50");
        this.colorText.setTag(null);
        this.dateText.setTag(null);
        this.discountText.setTag("5");
        this.emailText.setTag(null);
        this.feeText.setTag(null);
        this.modelText.setTag("1");
        this.noteText.setTag("report_5");
        this.ownerText.setTag("5");
        this.phoneText.setTag("50");
        this.plateText.setTag(null);
        this.priceText.setTag("10");
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.trimText.setTag(null);
        this.statusText.setTag(null);
        this.subtitleText.setTag("10");
        this.taxText.setTag(null);
        this.titleText.setTag("1");
        this.totalText.setTag("report_50");
        this.vinText.setTag("report_10");
        setRootTag(root);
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
            // 0x8 alone is enough, since it is part of the 0xd mask for the price views and is the
            // only bit guarding the quantity labels.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only observed field: the skuDetails LiveData registered in
            // executeBindings.
            case 0 :
                return onChangeState((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(androidx.lifecycle.LiveData localizedCountLiveData, int fieldId) {
        // Field id 0 means the whole value changed, which is how a LiveData emission is reported.
        // Setting 0x1 and returning true lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setReportTitle(@Nullable String ReportTitle) {
        this.mReportTitle = ReportTitle;
    }
    @Override
    public void setPurchaseItem(@Nullable SkuViewModel PurchaseItem) {
        this.mPurchaseItem = PurchaseItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SkuViewModel purchaseItem = mPurchaseItem;
        androidx.lifecycle.LiveData purchaseItemGetSkuDetails = null;
        Map<String, SkuDetails> purchaseItemSkuDetailsGetValue = null;
        SkuDetails purchaseItemSkuDetailsGetValueReport1 = null;
        SkuDetails purchaseItemSkuDetailsGetValueReport10 = null;
        SkuDetails purchaseItemSkuDetailsGetValueReport5 = null;
        SkuDetails purchaseItemSkuDetailsGetValueReport50 = null;
        String purchaseItemSkuDetailsGetValueReport1Price = null;

        // 0xd covers a LiveData change (0x1), a new purchase item (0x4) and a full invalidate
        // (0x8).
        if ((dirtyFlags & 0xdL) != 0) {

            if (purchaseItem != null) {
                purchaseItemGetSkuDetails = purchaseItem.skuDetails;
            }

            // Registering again on each pass points the observer at the current item's LiveData.
            // With a null item or null skuDetails the previous registration is dropped, so a
            // replaced item no longer triggers rebinds.
            updateLiveDataRegistration(0, purchaseItemGetSkuDetails);

            if (purchaseItemGetSkuDetails != null) {
                // getValue is null until the LiveData holds a value. Until then every SkuDetails
                // and the currency code stay null, and the helpers receive null.
                purchaseItemSkuDetailsGetValue = (Map<String, SkuDetails>) purchaseItemGetSkuDetails.getValue();
            }

            // A missing key leaves its SkuDetails null. For example, a map holding only report_1
            // and report_5 passes null to the views bound to report_10 and report_50.
            if (purchaseItemSkuDetailsGetValue != null) {
                purchaseItemSkuDetailsGetValueReport1 = ((SkuDetails) purchaseItemSkuDetailsGetValue.get("report_1"));
                purchaseItemSkuDetailsGetValueReport10 = ((SkuDetails) purchaseItemSkuDetailsGetValue.get("report_10"));
                purchaseItemSkuDetailsGetValueReport50 = ((SkuDetails) purchaseItemSkuDetailsGetValue.get("report_50"));
                purchaseItemSkuDetailsGetValueReport5 = ((SkuDetails) purchaseItemSkuDetailsGetValue.get("report_5"));
            }

            // Only the report_1 SKU supplies the currency code, which goes to colorText, feeText,
            // plateText and statusText. If report_1 is absent, all four receive null.
            if(purchaseItemSkuDetailsGetValueReport1 != null) {
                purchaseItemSkuDetailsGetValueReport1Price = purchaseItemSkuDetailsGetValueReport1.getPriceCurrencyCode();
            }
        }
        // noteText, totalText and vinText receive the whole map, so their helper picks entries
        // itself. Every other price view gets a single SkuDetails.
        if ((dirtyFlags & 0xdL) != 0) {
                ViewBindings.setSkuPrice(this.addressText, purchaseItemSkuDetailsGetValueReport50);
                TextViewBindingAdapter.setText(this.colorText, purchaseItemSkuDetailsGetValueReport1Price);
                ViewBindings.setSkuPrice(this.discountText, purchaseItemSkuDetailsGetValueReport5);
                TextViewBindingAdapter.setText(this.feeText, purchaseItemSkuDetailsGetValueReport1Price);
                ViewBindings.setSkuPrice(this.modelText, purchaseItemSkuDetailsGetValueReport1);
                ViewBindings.setPriceText(this.noteText, purchaseItemSkuDetailsGetValue);
                ViewBindings.setSkuUnitPrice(this.ownerText, purchaseItemSkuDetailsGetValueReport5);
                ViewBindings.setSkuUnitPrice(this.phoneText, purchaseItemSkuDetailsGetValueReport50);
                TextViewBindingAdapter.setText(this.plateText, purchaseItemSkuDetailsGetValueReport1Price);
                ViewBindings.setSkuPrice(this.priceText, purchaseItemSkuDetailsGetValueReport10);
                TextViewBindingAdapter.setText(this.statusText, purchaseItemSkuDetailsGetValueReport1Price);
                ViewBindings.setSkuUnitPrice(this.subtitleText, purchaseItemSkuDetailsGetValueReport10);
                ViewBindings.setSkuUnitPrice(this.titleText, purchaseItemSkuDetailsGetValueReport1);
                ViewBindings.setPriceText(this.totalText, purchaseItemSkuDetailsGetValue);
                ViewBindings.setPriceText(this.vinText, purchaseItemSkuDetailsGetValue);
        }
        // The quantities 10, 1, 50 and 5 are fixed format arguments to R.string.n_qty_. These
        // labels therefore change only on a full invalidate, such as the one the constructor
        // triggers.
        if ((dirtyFlags & 0x8L) != 0) {
                TextViewBindingAdapter.setText(this.dateText, this.dateText.getResources().getString(R.string.n_qty_, 10));
                TextViewBindingAdapter.setText(this.trimText, this.trimText.getResources().getString(R.string.n_qty_, 1));
                TextViewBindingAdapter.setText(this.emailText, this.emailText.getResources().getString(R.string.n_qty_, 50));
                TextViewBindingAdapter.setText(this.taxText, this.taxText.getResources().getString(R.string.n_qty_, 5));
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.obdadex.carplates.BR.reportTitle == variableId) {
            setReportTitle((String) variable);
        } else if (com.obdadex.carplates.BR.purchaseItem == variableId) {
            setPurchaseItem((SkuViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
