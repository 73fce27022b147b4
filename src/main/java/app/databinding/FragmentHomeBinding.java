/*
 * Declares the home screen's view handles and its three bindable variables, and inflates the home
 * fragment layout through the data binding runtime. A subclass resolves the concrete views and
 * passes them into the constructor, which stores them for good. The subclass also implements the
 * three setters, which fill the protected variables and schedule a rebind. The static inflate
 * helpers return whatever FragmentHomeBinding subclass the runtime builds for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import country.CountryViewModel;
import app.search.RecentSearchViewModel;

public abstract class FragmentHomeBinding extends ViewDataBinding {

  public final MaterialCardView cardPrimary;

  public final MaterialCardView cardSecondary;

  public final MaterialCardView cardTertiary;

  public final View changeCountryView;

  public final ImageView imageStub;

  /**
   * May be null: HomeBindingImpl passes null here, and only HomeGuidelineBindingImpl supplies a
   * real Guideline, so any code that reads this field must check for null first.
   */
  public final Guideline homeHeadGuideline;

  /**
   * Child binding for the included horizontal panel; both home implementations forward the
   * lifecycle owner, invalidation and each binding pass to it.
   */
  public final ReviewPanelBinding includedHorizontal;

  public final ImageView iconLogo;

  public final ImageView imageView9;

  public final ConstraintLayout contentLayout;

  public final TextView textCountry;

  public final TextView pageTitle;

  public final ImageView plateImage;

  public final ShapeableImageView plateBackground;

  public final ConstraintLayout plateLayout;

  public final ImageView headerImage;

  public final Space space;

  public final TextView subTitle;

  public final TextView title;

  public final ImageView userAvatar;

  public final ProgressBar progress;

  public final MaterialCardView userShortcutsCard;

  public final ShapeableImageView vinImage;

  public final ConstraintLayout vinLayout;

  /**
   * Written by the setters below and read by executeBindings in the subclasses; each stays null
   * until its matching setter runs.
   */
  protected RecentSearchViewModel viewModel;

  protected com.google.firebase.auth.FirebaseUser user;

  protected CountryViewModel countryViewModel;

  /**
   * Stores the views the subclass already pulled from its bindings array; _localFieldCount is the
   * number of observable slots the subclass watches, which is 3 in both home implementations.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardPrimary, MaterialCardView cardSecondary, MaterialCardView cardTertiary,
      View changeCountryView, ImageView imageStub, Guideline homeHeadGuideline,
      ReviewPanelBinding includedHorizontal, ImageView iconLogo, ImageView imageView9,
      ConstraintLayout contentLayout, TextView textCountry, TextView pageTitle,
      ImageView plateImage, ShapeableImageView plateBackground, ConstraintLayout plateLayout,
      ImageView headerImage, Space space, TextView subTitle, TextView title, ImageView userAvatar,
      ProgressBar progress, MaterialCardView userShortcutsCard, ShapeableImageView vinImage,
      ConstraintLayout vinLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardPrimary = cardPrimary;
    this.cardSecondary = cardSecondary;
    this.cardTertiary = cardTertiary;
    this.changeCountryView = changeCountryView;
    this.imageStub = imageStub;
    this.homeHeadGuideline = homeHeadGuideline;
    this.includedHorizontal = includedHorizontal;
    this.iconLogo = iconLogo;
    this.imageView9 = imageView9;
    this.contentLayout = contentLayout;
    this.textCountry = textCountry;
    this.pageTitle = pageTitle;
    this.plateImage = plateImage;
    this.plateBackground = plateBackground;
    this.plateLayout = plateLayout;
    this.headerImage = headerImage;
    this.space = space;
    this.subTitle = subTitle;
    this.title = title;
    this.userAvatar = userAvatar;
    this.progress = progress;
    this.userShortcutsCard = userShortcutsCard;
    this.vinImage = vinImage;
    this.vinLayout = vinLayout;
  }

  /**
   * In both implementations each setter stores the value, marks its dirty bit and requests a
   * rebind, so the views change on the next executeBindings pass rather than at once.
   */
  public abstract void setViewModel(RecentSearchViewModel viewModel);

  public abstract void setUser(com.google.firebase.auth.FirebaseUser user);

  public abstract void setCountryViewModel(CountryViewModel countryViewModel);

  /**
   * Inflates with the default binding component of DataBindingUtil.
   */
  public static FragmentHomeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the home fragment layout resource to inflateInternal and casts the result; with
   * attachToRoot true, the inflated view is added to root.
   */
  public static FragmentHomeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (FragmentHomeBinding) ViewDataBinding.inflateInternal(inflater, com.obdadex.carplates.R.layout.fragment_home, root, attachToRoot, component);
  }
}
