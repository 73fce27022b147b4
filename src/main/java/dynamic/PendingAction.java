/*
 * Deferred step that DelegateHost runs against its delegate once one exists.
 */
package dynamic;

interface PendingAction {
    void apply(BundleReceiver bundleReceiver);
}
