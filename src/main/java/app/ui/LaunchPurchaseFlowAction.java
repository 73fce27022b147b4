package app.ui;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import d5.F_2;

import o5.a_2;

/**
 * Runs through executeWhenConnected, so the flow is built and launched only once the client is
 * connected.
 */
final class LaunchPurchaseFlowAction extends p5.s_2 implements a_2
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
    public Object a()
    {
        launchFlow();
        return F_2.a;
    }

    public final void launchFlow() {
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).a();

        BillingClient billingClient = BillingManager.getBillingClient(manager);
        // With no client, nothing is launched and no error is reported.
        if (billingClient != null) {
            billingClient.launchBillingFlow(BillingManager.getActivity(manager), flowParams);
        }
    }
}
