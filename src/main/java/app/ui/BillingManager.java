/*
 * Wraps a Play Billing client for one Activity. The constructor connects, and once setup succeeds
 * it tells the listener billing is ready and queries in-app purchases. Requests for the purchase
 * flow, purchases and SKU details all go through executeWhenConnected, which runs them at once
 * when connected and otherwise opens a connection and runs them on success. Purchase results from
 * queries and from the client's own update callback both reach onPurchasesUpdated, which appends
 * them to the shared purchases list and hands that list to the listener.
 */
package app.ui;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.obdadex.carplates.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class BillingManager implements PurchasesUpdatedListener
{
    public static final Companion Companion = new Companion(null);

    private static final String TAG = "BillingManager";

    private final Activity activity;
    private final PurchasesListener listener;
    /**
     * Accumulated purchases; cleared before each successful query's results are appended. The
     * listener receives this same list object, not a copy.
     */
    private final List<Purchase> purchases;
    private BillingClient billingClient;
    /**
     * True only from a setup result with code 0 until the next disconnect callback.
     */
    private boolean connected;
    private Set<String> seenSkus;
    /**
     * Starts at -1, then holds the code of the latest setup result, whether it succeeded or
     * failed.
     */
    private int lastResponseCode;

    public BillingManager(Activity activity, PurchasesListener mBillingUpdatesListener)
    {
        this.activity = activity;
        listener = mBillingUpdatesListener;

        // setListener(this) routes every purchase update from the client into onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        purchases = new ArrayList();
        seenSkus = new LinkedHashSet();
        lastResponseCode = -1;

        Log.d(TAG, "Creating Billing client.");

        BillingManager bm = this;
        // If setup fails, the listener never gets onBillingReady; later requests each try to
        // connect again.
        startConnection(() -> {
            onSetupSuccess(bm);
        });
    }

    public interface PurchasesListener
    {
        void onBillingReady();
        void onPurchasesLoaded(List<Purchase> purchases);
    }

    private static final void onSetupSuccess(BillingManager manager)
    {
        manager.listener.onBillingReady();
        Log.d(TAG, "Setup successful. Querying inventory.");
        manager.queryPurchases();
    }

    /**
     * These static accessors let the nested tasks and LaunchPurchaseFlowAction reach private
     * state.
     */
    public static final Activity getActivity(BillingManager manager)
    {
        return manager.activity;
    }

    public static final BillingClient getBillingClient(BillingManager manager)
    {
        return manager.billingClient;
    }

    public static final void onQueryResult(BillingManager manager, BillingResult result, List purchases)
    {
        manager.onInventoryQueried(result, purchases);
    }

    public static final void setLastResponseCode(BillingManager manager, int code)
    {
        manager.lastResponseCode = code;
    }

    public static final void setConnected(BillingManager manager, boolean connected)
    {
        manager.connected = connected;
    }

    /**
     * Handle a result from querying of purchases and report an updated list to the listener.
     */
    private void onInventoryQueried(BillingResult result, List purchaseList)
    {
        // Any nonzero response code stops here and the listener is not called. On success the list is
        // cleared first, so repeated queries do not duplicate entries.
        if (billingClient != null && result.getResponseCode() == 0) {
            Log.d(TAG, "Query inventory was successful.");
            purchases.clear();

            //Report updated list to listener
            BillingResult okResult = BillingResult.newBuilder().setResponseCode(0).build();
            // A fresh result with code 0 is passed on, so onPurchasesUpdated always appends and reports this
            // query's list.
            onPurchasesUpdated(okResult, purchaseList);
        }
        else {
            Log.w(TAG, "Billing client was null or result code (" + result.getResponseCode() + ") was bad - quitting");
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchaseList)
    {
        // In BillingClient's response codes, 0 is OK, 1 is user cancelled and 7 is item already
        // owned.
        if (billingResult.getResponseCode() == 0) {
            if (purchaseList != null) {
                Iterator iterator = purchaseList.iterator();
                while (iterator.hasNext()) {
                    Purchase purchase = (Purchase)iterator.next();
                    addPurchase(purchase);
                }
            }
            // Called even when the list is null; the listener then receives the purchases gathered
            // so far.
            listener.onPurchasesLoaded(purchases);
        }
        else {
            if (billingResult.getResponseCode() == 7) {
                Toast.makeText(activity, R.string.purchase_still_processing, Toast.LENGTH_SHORT).show();
            }
            else if (billingResult.getResponseCode() == 1) {
                Log.i(TAG, "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
            }
            else {
                Log.w(TAG, "onPurchasesUpdated() got unknown resultCode: " + billingResult.getResponseCode());
            }
        }
    }

    private final void addPurchase(Purchase purchase)
    {
        // Null entries in the result list are skipped.
        if (purchase != null) {
            Log.d(TAG, purchase.toString());
            purchases.add(purchase);
        }
    }

    public final void launchPurchaseFlow(SkuDetails skuDetails)
    {
        executeWhenConnected(new LaunchPurchaseFlowAction(skuDetails, this));
    }

    public final void queryPurchases()
    {
        final class QueryPurchasesTask extends Lambda implements Function0
        {
            QueryPurchasesTask() {
                super(0);
            }

            @Override
            public Object invoke()
            {
                query();
                return Unit.INSTANCE;
            }

            public final void query() {
                // Captured before the asynchronous call, so the logged time covers the full round
                // trip to the callback.
                final long queryTime = System.currentTimeMillis();
                if (billingClient != null) {
                    // Only the "inapp" product type is queried.
                    billingClient.queryPurchasesAsync("inapp", (result, purchases) -> onPurchasesResult(queryTime, BillingManager.this, result, purchases));
                }
            }

            private static void onPurchasesResult(long queryTime, BillingManager manager, BillingResult billingResult, List purchaseList)
            {
                Log.i(TAG, "Querying purchases elapsed time: " + (System.currentTimeMillis() - queryTime) + "ms");

                onQueryResult(manager, billingResult, purchaseList);
            }
        }

        executeWhenConnected(new QueryPurchasesTask());
    }

    /**
     * Execute a query for sku details, after a successful connection.
     */
    public final void querySkuDetailsAsync(final SkuDetailsParams params, final SkuDetailsResponseListener listener)
    {
        Log.d(TAG, "querySkuDetailsAsync " + params.getSkusList());

        final class QuerySkuDetailsTask extends Lambda implements Function0
        {
            QuerySkuDetailsTask() {
                super(0);
            }

            @Override
            public Object invoke()
            {
                query();
                return Unit.INSTANCE;
            }

            public final void query() {
                if (billingClient != null) {
                    billingClient.querySkuDetailsAsync(params, listener);
                }
            }
        }

        executeWhenConnected(new QuerySkuDetailsTask());
    }

    private void executeWhenConnected(Function0 action)
    {
        if (connected) {
            action.invoke();
        }
        else {
            // Each call made while disconnected starts its own connection attempt. If that setup
            // fails, the action is dropped and not retried.
            startConnection(() -> invokeAction(action));
        }
    }

    private static final void invokeAction(Function0 action)
    {
        action.invoke();
    }

    /**
     * Start a connection to the billing service.
     * @param onSuccess Code to execute on successful connection
     */
    public final void startConnection(final Runnable onSuccess)
    {
        // With a null client no connection is attempted and onSuccess never runs.
        final BillingClient client = billingClient;
        if (client != null) {
            client.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult)
                {
                    Log.d(TAG, "Setup finished. Response code: " + billingResult.getResponseCode());

                    // onSuccess runs before lastResponseCode is updated, so the action still sees
                    // the previous code.
                    if (billingResult.getResponseCode() == 0) {
                        setConnected(BillingManager.this, true);
                        final Runnable runnable = onSuccess;
                        if (runnable != null) {
                            runnable.run();
                        }
                    }

                    setLastResponseCode(BillingManager.this, billingResult.getResponseCode());
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // Only clears the flag; a reconnect happens on the next request through
                    // executeWhenConnected.
                    setConnected(BillingManager.this, false);
                }
            });
        }
    }

    public static final class Companion
    {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker)
        {
            this();
        }
    }

}
