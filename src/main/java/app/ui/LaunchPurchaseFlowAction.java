/*
 * Deferred task that BillingManager runs once connected. It builds billing flow params from the
 * stored SKU details and opens the purchase screen on the manager's activity; the outcome comes
 * back through BillingManager.onPurchasesUpdated.
 */
package app.ui;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LaunchPurchaseFlowAction extends Lambda implements Function0
{
    final SkuDetails skuDetails;
    final BillingManager manager;

    LaunchPurchaseFlowAction(SkuDetails skuDetails, BillingManager manager)
    {
        super(0);
        this.skuDetails = skuDetails;
        this.manager = manager;
    }

    @Override
    public Object invoke()
    {
        launchFlow();
        return Unit.INSTANCE;
    }

    public final void launchFlow() {
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();

        BillingClient billingClient = BillingManager.getBillingClient(manager);
        // With a null client the launch is skipped without any report.
        if (billingClient != null) {
            billingClient.launchBillingFlow(BillingManager.getActivity(manager), flowParams);
        }
    }
}
