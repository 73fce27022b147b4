/*
 * Base type for a layout with no variables; it only forwards its arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

public abstract class SingleFrameBinding extends androidx.databinding.ViewDataBinding {

    protected SingleFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
