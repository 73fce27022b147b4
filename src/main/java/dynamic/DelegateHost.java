/*
 * Defers work on a BundleReceiver delegate until a subclass supplies one. onCreate wraps its
 * bundle in a StateDeliveryAction and passes it to queueAction. queueAction applies the action at
 * once if a delegate exists; otherwise it queues the action, merges the bundle into savedState and
 * calls the subclass's start with a PendingFlusher. That flusher later installs the delegate,
 * applies the queued actions in order and clears the queue. The static accessors let package
 * classes reach the private state.
 */
package dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.internal.E_2;

import java.util.LinkedList;

public abstract class DelegateHost {
    private BundleReceiver delegate;

    /**
     * Adds a vertical LinearLayout to container holding a TextView with the E_2.c string for the
     * current availability code. A button is added only when a resolution intent exists.
     */
    public static void showPlayServicesError(FrameLayout container) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        Context context = container.getContext();
        int errorCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
        String errorMessage = E_2.c(context, errorCode);
        String buttonText = E_2.b(context, errorCode);

        LinearLayout outerContainer = new LinearLayout(container.getContext());
        outerContainer.setOrientation(LinearLayout.VERTICAL);
        outerContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        container.addView(outerContainer);

        TextView errorTextView = new TextView(container.getContext());
        errorTextView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        errorTextView.setText(errorMessage);
        outerContainer.addView(errorTextView);

        Intent intent = googleApiAvailability.getErrorResolutionIntent(context, errorCode, null);
        // With a null intent only the message appears. Otherwise a button labelled with the E_2.b
        // string sends clicks to an IntentClickListener built from the context and intent.
        if (intent != null) {
            Button button = new Button(context);
            button.setId(android.R.id.button1);
            button.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            button.setText(buttonText);
            outerContainer.addView(button);
            button.setOnClickListener(new IntentClickListener(context, intent));
        }
    }

    static BundleReceiver delegateOf(DelegateHost host) {
        return host.delegate;
    }

    static LinkedList pendingOf(DelegateHost host) {
        return host.pendingActions;
    }

    static void setDelegate(DelegateHost host, BundleReceiver receiver) {
        host.delegate = receiver;
    }

    // The bundle argument is ignored; the saved state is always dropped.
    static void clearSavedState(DelegateHost host, Bundle bundle) {
        host.savedState = null;
    }

    /**
     * Actions waiting for the delegate; the list is created lazily by the first queued action, so
     * it is null until then.
     */
    private LinkedList pendingActions;
    /**
     * Merged bundles from calls made before the delegate exists; dropped once the flusher runs.
     */
    private Bundle savedState;
    /**
     * One flusher per host, reused for every start call.
     */
    private final ResultCallback readyCallback = new PendingFlusher(this);

    // Runs the action now if the delegate exists, otherwise queues it until the delegate is created.
    private final void queueAction(Bundle bundle, PendingAction action) {
        if (this.delegate != null) {
            action.apply(this.delegate);
            return;
        }
        if (this.pendingActions == null) {
            this.pendingActions = new LinkedList<>();
        }
        this.pendingActions.add(action);
        // The first bundle is cloned, so later merges leave the caller's Bundle unchanged; later
        // bundles are merged with putAll, so a repeated key keeps the newest value.
        if (bundle != null) {
            if (this.savedState == null) {
                this.savedState = (Bundle) bundle.clone();
            } else {
                this.savedState.putAll(bundle);
            }
        }
        // start runs once for each action queued while no delegate exists, so a subclass can
        // receive several calls before it delivers a result.
        start(this.readyCallback);
    }

    protected abstract void start(ResultCallback callback);

    public BundleReceiver getDelegate() {
        return this.delegate;
    }

    /**
     * A null bundle still queues the delivery action but adds nothing to savedState.
     */
    public void onCreate(Bundle savedInstanceState) {
        queueAction(savedInstanceState, new StateDeliveryAction(this, savedInstanceState));
    }
}
