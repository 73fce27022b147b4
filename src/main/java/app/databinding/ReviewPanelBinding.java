/*
 * Declares the binding contract for a review panel. It holds one CountryViewModel variable and
 * final references to nineteen views: eight cards, seven guidelines, three images and a constraint
 * layout. It has no inflate methods of its own, and setReviewInfo() is abstract.
 * ReviewSectionsBinding in this document extends it, fills these fields from its mapped bindings
 * array, and shows or hides five of the cards based on the view model's section info.
 */
package app.databinding;

import android.view.View;

import country.CountryViewModel;

public abstract class ReviewPanelBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Protected so the subclass setter can store it and its executeBindings() can read it. While it
   * is null, every section card's visibility test there comes out false.
   */
  protected CountryViewModel reviewInfo;
  /**
   * The nineteen views are assigned one-to-one to the same-named fields. The subclass decides
   * which mapped slot goes to each parameter, so its argument list must follow this order exactly.
   */
  protected ReviewPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
    , com.google.android.material.card.MaterialCardView rateQuestion
    , androidx.constraintlayout.widget.Guideline askReviewGuideline
    , android.widget.ImageView rateNo
    , android.widget.ImageView rateYes
    , android.widget.ImageView bannerImage
    , com.google.android.material.card.MaterialCardView bannerContainer
    , com.google.android.material.card.MaterialCardView phoneCard
    , androidx.constraintlayout.widget.Guideline phoneGuideline
    , com.google.android.material.card.MaterialCardView insuranceCard
    , androidx.constraintlayout.widget.ConstraintLayout bannerLayout
    , androidx.constraintlayout.widget.Guideline insuranceGuideline
    , com.google.android.material.card.MaterialCardView trendingCard
    , androidx.constraintlayout.widget.Guideline trendingGuideline
    , com.google.android.material.card.MaterialCardView wantedCard
    , androidx.constraintlayout.widget.Guideline wantedGuideline
    , com.google.android.material.card.MaterialCardView regCertCard
    , androidx.constraintlayout.widget.Guideline regCertGuideline
    , com.google.android.material.card.MaterialCardView rateStore
    , androidx.constraintlayout.widget.Guideline reviewGuideline
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rateQuestion = rateQuestion;
    this.askReviewGuideline = askReviewGuideline;
    this.rateNo = rateNo;
    this.rateYes = rateYes;
    this.bannerImage = bannerImage;
    this.bannerContainer = bannerContainer;
    this.phoneCard = phoneCard;
    this.phoneGuideline = phoneGuideline;
    this.insuranceCard = insuranceCard;
    this.bannerLayout = bannerLayout;
    this.insuranceGuideline = insuranceGuideline;
    this.trendingCard = trendingCard;
    this.trendingGuideline = trendingGuideline;
    this.wantedCard = wantedCard;
    this.wantedGuideline = wantedGuideline;
    this.regCertCard = regCertCard;
    this.regCertGuideline = regCertGuideline;
    this.rateStore = rateStore;
    this.reviewGuideline = reviewGuideline;
  }
  /**
   * Public final references fixed at construction. Guidelines are constraint layout helpers with
   * no content of their own.
   */
  public final com.google.android.material.card.MaterialCardView rateQuestion;
  public final androidx.constraintlayout.widget.Guideline askReviewGuideline;
  public final android.widget.ImageView rateNo;
  public final android.widget.ImageView rateYes;
  public final android.widget.ImageView bannerImage;
  public final com.google.android.material.card.MaterialCardView bannerContainer;
  public final com.google.android.material.card.MaterialCardView phoneCard;
  public final androidx.constraintlayout.widget.Guideline phoneGuideline;
  public final com.google.android.material.card.MaterialCardView insuranceCard;
  public final androidx.constraintlayout.widget.ConstraintLayout bannerLayout;
  public final androidx.constraintlayout.widget.Guideline insuranceGuideline;
  public final com.google.android.material.card.MaterialCardView trendingCard;
  public final androidx.constraintlayout.widget.Guideline trendingGuideline;
  public final com.google.android.material.card.MaterialCardView wantedCard;
  public final androidx.constraintlayout.widget.Guideline wantedGuideline;
  public final com.google.android.material.card.MaterialCardView regCertCard;
  public final androidx.constraintlayout.widget.Guideline regCertGuideline;
  public final com.google.android.material.card.MaterialCardView rateStore;
  public final androidx.constraintlayout.widget.Guideline reviewGuideline;
  /**
   * Abstract: the subclass stores the value, marks it dirty and requests a rebind.
   */
  public abstract void setReviewInfo(CountryViewModel reviewInfo);
}
