/*
 * Declares the binding contract for the report purchase dialog layout. It holds two variables, a
 * report title string and a SkuViewModel purchase item. It also holds final references to the
 * layout's button, four cards, header image, twenty-two text views and a divider. The static
 * inflate methods inflate R.layout.dialog_report_purchase and cast the result to this type. Both
 * setters are abstract, so a subclass decides how the variables reach the views; nothing here
 * reads them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdadex.carplates.R;

import app.dialogs.SkuViewModel;

public abstract class ReportPurchaseDialogBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Protected so a subclass setter can store the values. Both stay null until a setter runs.
   */
  protected String mReportTitle;
  protected SkuViewModel mPurchaseItem;
  /**
   * Parameters are assigned one-to-one to the fields of the same name. A subclass must pass views
   * in exactly this order: many share the TextView type, so a swapped argument would still compile
   * and bind the wrong view.
   */
  protected ReportPurchaseDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.Button confirmButton
    , com.google.android.material.card.MaterialCardView firstCard
    , com.google.android.material.card.MaterialCardView secondCard
    , com.google.android.material.card.MaterialCardView thirdCard
    , com.google.android.material.card.MaterialCardView fourthCard
    , android.widget.ImageView headerImage
    , android.widget.TextView titleText
    , android.widget.TextView subtitleText
    , android.widget.TextView priceText
    , android.widget.TextView dateText
    , android.widget.TextView plateText
    , android.widget.TextView vinText
    , android.widget.TextView makeText
    , android.widget.TextView modelText
    , android.widget.TextView trimText
    , android.widget.TextView colorText
    , android.widget.TextView ownerText
    , android.widget.TextView addressText
    , android.widget.TextView phoneText
    , android.widget.TextView emailText
    , android.widget.TextView statusText
    , android.widget.TextView totalText
    , android.widget.TextView discountText
    , android.widget.TextView taxText
    , android.widget.TextView feeText
    , android.widget.TextView noteText
    , android.widget.TextView codeText
    , android.widget.TextView referenceText
    , android.view.View dividerView
  ) {
    // The superclass receives the component, the root and the number of observed local fields
    // before any view reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
    this.fourthCard = fourthCard;
    this.headerImage = headerImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.dateText = dateText;
    this.plateText = plateText;
    this.vinText = vinText;
    this.makeText = makeText;
    this.modelText = modelText;
    this.trimText = trimText;
    this.colorText = colorText;
    this.ownerText = ownerText;
    this.addressText = addressText;
    this.phoneText = phoneText;
    this.emailText = emailText;
    this.statusText = statusText;
    this.totalText = totalText;
    this.discountText = discountText;
    this.taxText = taxText;
    this.feeText = feeText;
    this.noteText = noteText;
    this.codeText = codeText;
    this.referenceText = referenceText;
    this.dividerView = dividerView;
  }
  /**
   * These fields are public and final. Callers read the view references directly, and they never
   * change after construction.
   */
  public final android.widget.Button confirmButton;
  public final com.google.android.material.card.MaterialCardView firstCard;
  public final com.google.android.material.card.MaterialCardView secondCard;
  public final com.google.android.material.card.MaterialCardView thirdCard;
  public final com.google.android.material.card.MaterialCardView fourthCard;
  public final android.widget.ImageView headerImage;
  public final android.widget.TextView titleText;
  public final android.widget.TextView subtitleText;
  public final android.widget.TextView priceText;
  public final android.widget.TextView dateText;
  public final android.widget.TextView plateText;
  public final android.widget.TextView vinText;
  public final android.widget.TextView makeText;
  public final android.widget.TextView modelText;
  public final android.widget.TextView trimText;
  public final android.widget.TextView colorText;
  public final android.widget.TextView ownerText;
  public final android.widget.TextView addressText;
  public final android.widget.TextView phoneText;
  public final android.widget.TextView emailText;
  public final android.widget.TextView statusText;
  public final android.widget.TextView totalText;
  public final android.widget.TextView discountText;
  public final android.widget.TextView taxText;
  public final android.widget.TextView feeText;
  public final android.widget.TextView noteText;
  public final android.widget.TextView codeText;
  public final android.widget.TextView referenceText;
  public final android.view.View dividerView;
  public static ReportPurchaseDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflates with DataBindingUtil.getDefaultComponent(). inflateWithComponent passes the caller's
    // component through.
    return ReportPurchaseDialogBinding.inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates R.layout.dialog_report_purchase under root, attaching only when attachToRoot is true,
   * and casts the returned binding to this type. The component is passed through untyped as an
   * Object.
   */
  public static ReportPurchaseDialogBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    return (ReportPurchaseDialogBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_report_purchase
      , root, attachToRoot, component);
  }
  /**
   * Abstract: the subclass stores the value and decides when and how it reaches the views.
   */
  public abstract void setReportTitle(String reportTitle);
  public abstract void setPurchaseItem(SkuViewModel purchaseItem);
}
