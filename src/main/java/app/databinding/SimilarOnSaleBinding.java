/*
 * Abstract binding for the similar-car-on-sale card: it exposes the price and title text views and
 * a spacer, holds the bound car, and leaves setCar to a subclass. The inflate overloads create it
 * from R.layout.view_similar_on_sale.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obdadex.carplates.R;
import com.obdadex.carplates.data.models.SimilarCar;

public abstract class SimilarOnSaleBinding extends ViewDataBinding {

    public final TextView priceView;
    public final Space spacer;
    public final TextView titleView;
    protected SimilarCar mCar;
    /**
     * The spacer arrives as the titleSpace parameter and is stored in the spacer field.
     */
    protected SimilarOnSaleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView priceView
        , Space titleSpace
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.priceView = priceView;
        this.spacer = titleSpace;
        this.titleView = titleView;
    }
    public abstract void setCar(SimilarCar Car);
    /**
     * Forwards to the four-argument overload, so callers without their own component get the same
     * inflation.
     */
    public static SimilarOnSaleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The overload below is called with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static SimilarOnSaleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (SimilarOnSaleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_similar_on_sale, root, attachToRoot, bindingComponent);
    }
}
