/*
 * Declares the abstract data-binding holder for the fragment_ua_phone layout, keeping a final
 * reference to each of its views, including the included binding in similarContainer. A protected
 * StatsViewModel slot is left for a concrete subclass to fill through setViewModel. The static
 * inflate methods inflate that layout through ViewDataBinding.inflateInternal and cast the result
 * to this type, so callers receive the view references already filled in.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.obdadex.carplates.R;

import phonecheck.StatsViewModel;

public abstract class FragmentUaPhoneBinding extends ViewDataBinding {

    public final RecyclerView similarList;
    public final TextView errorTitle;
    public final ImageView photoImage;
    public final ImageView topImage;
    public final TextView carTitle;
    public final TextView carSubtitle;
    public final TextView paymentText;
    public final TextView priceText;
    public final Guideline guideline;
    public final ImageView promoButton;
    public final CoordinatorLayout coordinator;
    public final MaterialCardView cardView;
    public final PlateInputBindingBase similarContainer;
    public final ImageView favoriteIcon;
    public final TextView detailText;
    public final TextView actionsText;
    public final ImageView shareIcon;
    public final TextView footerText;
    public final TextView statusText;
    public final MaterialToolbar topAppBar;
    public final ImageView backIcon;
    public final TextView headerText;
    public final TextView footerHint;

    /**
     * Declared but not assigned in this class, so it starts null and only a subclass can give it a
     * value.
     */
    protected StatsViewModel mViewModel;

    /**
     * Stores each view exactly as the caller passes it. The parameter order differs from the field
     * order (photoImage comes after coordinator, not after errorTitle), so a caller must follow
     * this parameter list. localFieldCount goes to ViewDataBinding as the number of observable
     * local fields the subclass tracks.
     */
    protected FragmentUaPhoneBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView similarList, TextView errorTitle, ImageView topImage, TextView carTitle, TextView carSubtitle, TextView paymentText, TextView priceText, Guideline guideline, ImageView promoButton, CoordinatorLayout coordinator, ImageView photoImage, MaterialCardView cardView, PlateInputBindingBase similarContainer, ImageView favoriteIcon, TextView detailText, TextView actionsText, ImageView shareIcon, TextView footerText, TextView statusText, MaterialToolbar topAppBar, ImageView backIcon, TextView headerText, TextView footerHint) {
        super(bindingComponent, root, localFieldCount);
        this.similarList = similarList;
        this.errorTitle = errorTitle;
        this.topImage = topImage;
        this.carTitle = carTitle;
        this.carSubtitle = carSubtitle;
        this.paymentText = paymentText;
        this.priceText = priceText;
        this.guideline = guideline;
        this.promoButton = promoButton;
        this.coordinator = coordinator;
        this.photoImage = photoImage;
        this.cardView = cardView;
        this.similarContainer = similarContainer;
        this.favoriteIcon = favoriteIcon;
        this.detailText = detailText;
        this.actionsText = actionsText;
        this.shareIcon = shareIcon;
        this.footerText = footerText;
        this.statusText = statusText;
        this.topAppBar = topAppBar;
        this.backIcon = backIcon;
        this.headerText = headerText;
        this.footerHint = footerHint;
    }

    /**
     * Left abstract, so how a new model reaches the views is decided entirely by the concrete
     * subclass.
     */
    public abstract void setViewModel(StatsViewModel viewModel);

    /**
     * Inflates with the default component of DataBindingUtil.
     */
    public static FragmentUaPhoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Both overloads end in the same inflateInternal call, so they differ only in which
        // binding component is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.fragment_ua_phone under root, attaching only when attachToRoot is true.
     * The cast holds only if the binding created for that layout is a FragmentUaPhoneBinding.
     */
    public static FragmentUaPhoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentUaPhoneBinding) inflateInternal(inflater, R.layout.fragment_ua_phone, root, attachToRoot, component);
    }
}
