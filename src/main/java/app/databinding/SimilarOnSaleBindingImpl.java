/*
 * Fills a card from one SimilarCar: title, price, photo URL and link. setCar sets bit 0x1 and
 * requests a rebind; executeBindings takes the flags under the lock and writes all car values at
 * once, using nulls when no car is set. The card is clickable and focusable only when the car has
 * a URL, and the price view shows only when a price exists.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.obdadex.carplates.R;
import com.obdadex.carplates.data.models.SimilarCar;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.ViewBindings;
import app.ui.ViewExtensionsKt;

public class SimilarOnSaleBindingImpl extends SimilarOnSaleBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the spacer is mapped by id, to slot 4; slots 0 to 3 hold the card, photo, title and
        // price, found through binding tags.
        sViewsWithIds.put(R.id.titleSpace, 4);
    }
    // views
    private final MaterialCardView cardView;
    /**
     * The base class has no public field for the card or photo, so this subclass keeps its own
     * references.
     */
    private final ImageView photoView;

    private long mDirtyFlags = -1L;

    public SimilarOnSaleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SimilarOnSaleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: changes inside an already set car reach the views only when setCar
        // is called again.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (Space) bindings[4]
            , (TextView) bindings[2]
            );
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.photoView = (ImageView) bindings[1];
        this.photoView.setTag(null);
        this.priceView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setCar(SimilarCar Car) {
        this.mCar = Car;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SimilarCar car = mCar;
        String carTitle = null;
        String carPhoto = null;
        String carPrice = null;
        boolean carUrlIsNotNull = false;
        boolean carPriceIsNotNull = false;
        String carUrl = null;

        // With a null car every value stays null and both checks false, so setLink receives null,
        // the card is not clickable and the price is hidden.
        if ((dirtyFlags & 0x3L) != 0) {
            if (car != null) {
                // read car.url
                carUrl = car.url;
                // read car.title
                carTitle = car.title;
                // read car.photo
                carPhoto = car.photo;
                // read car.price
                carPrice = car.price;
            }


            // read car.url != null
            carUrlIsNotNull = (carUrl) != (null);
            // read car.price != null
            carPriceIsNotNull = (carPrice) != (null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindings.setLink(this.cardView, carUrl);
            // Example: a car with a URL and a null price gives a clickable, focusable card and a
            // hidden price view with null text.
            this.cardView.setClickable(carUrlIsNotNull);
            this.cardView.setFocusable(carUrlIsNotNull);
            ViewExtensionsKt.setImageUrl(this.photoView, carPhoto);
            ViewExtensionsKt.setVisibleIf(this.priceView, carPriceIsNotNull);
            TextViewBindingAdapter.setText(this.priceView, carPrice);
            TextViewBindingAdapter.setText(this.titleView, carTitle);
        }
        // Bit 0x2 comes only from invalidateAll, so the title is marked selected at the first
        // bind, not on each car change.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewExtensionsKt.setSelected(this.titleView, true);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): car
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the car id is accepted; any other id returns false.
        if (com.obdadex.carplates.BR.car == variableId) {
            setCar((SimilarCar) variable);
        } else {
            return false;
        }
        return true;
    }
}
