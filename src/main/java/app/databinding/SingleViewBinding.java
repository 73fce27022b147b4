/*
 * Serves as an abstract base for a one-view binding; it only passes its arguments on to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

abstract public class SingleViewBinding extends androidx.databinding.ViewDataBinding {
    protected SingleViewBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
