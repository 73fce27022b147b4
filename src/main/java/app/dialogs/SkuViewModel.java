/*
 * Holds the map from sku id to billing details, which PurchaseSheet fills and its layout binding
 * reads.
 */
package app.dialogs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.android.billingclient.api.SkuDetails;

import java.util.Map;

public class SkuViewModel extends ViewModel {
    public final MutableLiveData<Map<String, SkuDetails>> skuDetails = new MutableLiveData<>();
}
