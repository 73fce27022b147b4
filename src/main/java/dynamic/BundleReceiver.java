/*
 * Single-method callback taking a Bundle; DelegateHost keeps one as its delegate.
 */
package dynamic;

import android.os.Bundle;

public interface BundleReceiver {
    void receive(Bundle bundle);
}
