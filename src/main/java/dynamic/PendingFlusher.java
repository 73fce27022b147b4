/*
 * Callback handed to DelegateHost.start; on a result it installs the delegate and drains the
 * host's queued actions in insertion order.
 */
package dynamic;

import java.util.Iterator;

final class PendingFlusher implements ResultCallback {
    final DelegateHost host;

    PendingFlusher(DelegateHost host) {
        this.host = host;
    }

    @Override
    public final void onResult(BundleReceiver object) {
        DelegateHost.setDelegate(this.host, object);
        Iterator iterator = DelegateHost.pendingOf(this.host).iterator();
        while (iterator.hasNext()) {
            ((PendingAction) iterator.next()).apply(DelegateHost.delegateOf(this.host));
        }
        // Clearing after the loop means each queued action runs exactly once per flush; savedState
        // is discarded as well.
        DelegateHost.pendingOf(this.host).clear();
        DelegateHost.clearSavedState(this.host, null);
    }
}
