/*
 * Pending action that passes the Bundle captured at onCreate, possibly null, to receive on the
 * delegate, which it reads from the host rather than from its argument.
 */
package dynamic;

import android.os.Bundle;

final class StateDeliveryAction implements PendingAction {
    final DelegateHost host;
    final Bundle savedState;

    StateDeliveryAction(DelegateHost host, Bundle bundle) {
        this.host = host;
        this.savedState = bundle;
    }

    @Override
    public final void apply(BundleReceiver bundleReceiver) {
        DelegateHost.delegateOf(this.host).receive(this.savedState);
    }
}
