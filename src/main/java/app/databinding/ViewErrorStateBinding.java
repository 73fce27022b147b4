/*
 * Holds the image, message text and button of an error-state view. The constructor only stores the
 * views it is handed.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ViewErrorStateBinding extends androidx.databinding.ViewDataBinding {
    public final Button button;
    public final ImageView imageView;
    public final TextView textView;

    /**
     * The parameter order (image, button, text) differs from the field order, so callers must pass
     * the views in the parameter order.
     */
    protected ViewErrorStateBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, Button button, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.button = button;
        this.textView = textView;
    }
}
