/*
 * Builds the home screen: a two-style title, search buttons that navigate to other destinations, a
 * logo popup menu, a user button that depends on the current Firebase user, and an optional
 * rate-the-app prompt. onCreateView must run first, since it creates the binding and the
 * activity-scoped SearchViewModel that onViewCreated observes. Which buttons and menu entries
 * appear depends on the device language. The review prompt depends on Firebase Remote Config
 * values and on flags in the default SharedPreferences, which the rating handlers update.
 */
package com.obdadex.carplates.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.os.ConfigurationCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.bumptech.glide.Glide;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.obdadex.carplates.R;
import com.obdadex.carplates.databinding.FragmentHomeBinding;

import androidx.browser.customtabs.CustomTabsIntent;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class HomeFragment extends Fragment {
	private FragmentHomeBinding binding;
	private SearchViewModel viewModel;

	@Override
	@SuppressLint("RestrictedApi")
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.car));
		// Only the first string is bold: with SPAN_EXCLUSIVE_EXCLUSIVE the appended plates text
		// does not extend the span, so the title reads as a bold part followed by a regular part.
		builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.append(getString(R.string.plates));
		binding.titleText.setText(builder);
		binding.carSearchButton.setOnClickListener(this::onCarSearchClicked);
		binding.secondSearchButton.setOnClickListener(this::onSecondSearchClicked);
		binding.phoneSearchButton.setOnClickListener(this::onPhoneSearchClicked);
		binding.historyButton.setOnClickListener(this::onHistoryClicked);

		// Only the first locale is checked, and isEU is true for any language other than uk and
		// ru. For example, de hides the phone and history buttons and shows the EU plate image,
		// while uk keeps both buttons.
		Locale deviceLocale = ConfigurationCompat.getLocales(getResources().getConfiguration()).get(0);
		boolean isEU = !(deviceLocale.getLanguage().equals(new Locale("uk").getLanguage()) ||
				deviceLocale.getLanguage().equals(new Locale("ru").getLanguage()));

		if (isEU) {
			binding.phoneSearchButton.setVisibility(View.GONE);
			binding.historyButton.setVisibility(View.GONE);
			binding.plateImage.setImageResource(R.drawable.plate_eu);
		}

		updateUserMenu();
		// updateUserMenu sets the starting state; the observer rebuilds it later as the view model
		// flag changes.
		viewModel.signInInProgress.observe(getViewLifecycleOwner(), this::onAuthChanged);

		PopupMenu popup = new PopupMenu(getContext(), binding.logoButton);
		popup.inflate(R.menu.menu_logo);
		popup.setOnMenuItemClickListener(this::onLogoMenuItemSelected);
		// The by-phone menu entry mirrors the phone button: the entry is visible when the button
		// is hidden (isEU), and hidden when the button is on screen.
		if (!isEU) popup.getMenu().findItem(R.id.action_by_phone).setVisible(false);

		// MenuPopupHelper is used so icons can be forced visible; it needs the restricted
		// MenuBuilder cast, hence the lint suppression.
		MenuPopupHelper helper = new MenuPopupHelper(getContext(), (MenuBuilder) popup.getMenu(), binding.logoButton);
		helper.setForceShowIcon(true);
		binding.logoButton.setOnClickListener(view1 -> helper.show());


		FirebaseRemoteConfig r = FirebaseRemoteConfig.getInstance();
		if (r.getBoolean("show_leave_review")) {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
			// The prompt appears only if the app is not marked rated and the recent_plates_ua set
			// holds at least leave_review_after entries. With a threshold of 5, four stored plates
			// keep it hidden and five show it. Integer.parseInt throws if the remote string is not
			// a whole number.
			if (!preferences.getBoolean("is_app_rated", false) && preferences.getStringSet("recent_plates_ua", new HashSet<>()).size() >= Integer.parseInt(FirebaseRemoteConfig.getInstance().getString("leave_review_after"))) {
				binding.reviewText.setText(r.getString("ask_review_text"));
				// A yes given on an earlier visit skips the question and goes straight to the rate
				// layout.
				if (preferences.getBoolean("is_app_rate_asked", false)) {
					binding.askReviewLayout.setVisibility(View.GONE);
					binding.rateAppLayout.setVisibility(View.VISIBLE);
				} else {
					binding.rateAppLayout.setVisibility(View.GONE);
					binding.askReviewLayout.setVisibility(View.VISIBLE);
				}
				binding.reviewYesButton.setOnClickListener(view1 -> onRateYesClicked(preferences, view1));
				binding.reviewNoButton.setOnClickListener(view1 -> onRateNoClicked(preferences, view1));
				binding.rateAppLayout.setOnClickListener(view1 -> onRateAppClicked(preferences, view1));
			}
		}
	}

	/**
	 * Marks the app as rated before the review request, so the prompt stays hidden on later visits
	 * whatever the request's outcome.
	 */
	private void onRateAppClicked(SharedPreferences preferences, View view) {
		FirebaseAnalytics.getInstance(getContext()).logEvent("app_like_goto_store", new Bundle());
		preferences.edit().putBoolean("is_app_rated", true).apply();
		binding.rateAppLayout.setVisibility(View.GONE);
		ReviewManager manager = ReviewManagerFactory.create(getContext());
		manager.requestReviewFlow().addOnCompleteListener(task -> onReviewFlowComplete(manager, task));
	}

	private void onReviewFlowComplete(ReviewManager manager, Task<ReviewInfo> task) {
		if (task.isSuccessful()) {
			// We got the ReviewInfo object
			ReviewInfo reviewInfo = task.getResult();
			// Exceptions from launching the review flow or the store page are swallowed, so a
			// failure leaves the user on this screen.
			try {
				manager.launchReviewFlow(getActivity(), reviewInfo);
			} catch (Exception e) {
			}
		} else {
			// Review flow unavailable: open the store page instead
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName()));
				getActivity().startActivity(intent);
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Declining also sets is_app_rated, so the question is not asked again.
	 */
	private void onRateNoClicked(SharedPreferences preferences, View view) {
		FirebaseAnalytics.getInstance(getContext()).logEvent("app_like_no", new Bundle());
		preferences.edit().putBoolean("is_app_rated", true).apply();
		binding.askReviewLayout.setVisibility(View.GONE);
	}

	/**
	 * Yes only records that the question was answered and swaps to the rate layout. is_app_rated
	 * stays false until that layout is tapped, so the rate layout comes back on later visits.
	 */
	private void onRateYesClicked(SharedPreferences preferences, View view) {
		FirebaseAnalytics.getInstance(getContext()).logEvent("app_like_yes", new Bundle());
		preferences.edit().putBoolean("is_app_rate_asked", true).apply();
		binding.askReviewLayout.setVisibility(View.GONE);
		binding.rateAppLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Returns true when the item is handled here, and false for any other id.
	 */
	private boolean onLogoMenuItemSelected(MenuItem menuItem) {
		if (menuItem.getItemId() == R.id.action_trending) {
			NavHostFragment.findNavController(this).navigate(HomeFragmentDirections.toTrending());
			return true;
		} else if (menuItem.getItemId() == R.id.action_by_phone) {
			NavHostFragment.findNavController(this).navigate(HomeFragmentDirections.toPhoneSearch());
			return true;
		} else if (menuItem.getItemId() == R.id.action_insurance) {
			// The insurance page opens in a Custom Tab coloured with the app's primary color.
			CustomTabsIntent.Builder intent = new CustomTabsIntent.Builder();
			intent.setToolbarColor(ContextCompat.getColor(getContext(), R.color.primaryColor));
			CustomTabsIntent lottieIntent = intent.build();
			lottieIntent.launchUrl(getContext(), Uri.parse("https://insurance.example/"));
			return true;
		}
		return false;
	}

	private void onAuthChanged(Boolean signedIn) {
		// When the flag is false the user menu is rebuilt from the current Firebase user; while it
		// is true the user button ignores taps.
		if (!signedIn) {
			updateUserMenu();
		}
		binding.userButton.setClickable(!signedIn);
	}

	/**
	 * Each search button is clickable again only once the navigation has run, so a quick second
	 * tap is not taken from the changed destination.
	 */
	private void onHistoryClicked(View view) {
		view.setClickable(false);
		NavHostFragment.findNavController(this).navigate(HomeFragmentDirections.toHistory());
		view.post(() -> view.setClickable(true));
	}

	private void onPhoneSearchClicked(View view) {
		view.setClickable(false);
		NavHostFragment.findNavController(this).navigate(HomeFragmentDirections.toPhoneSearch());
		view.post(() -> view.setClickable(true));
	}

	@SuppressLint("RestrictedApi")
	private void updateUserMenu() {
		// Runs again on each call and replaces the button's click listener, so it reflects whoever
		// is signed in at that moment.
		FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
		if (user != null) {
			Glide.with(this).load(getUserPhotoUri(user.getProviderData())).into(binding.userAvatar);

			PopupMenu popup = new PopupMenu(getContext(), binding.userButton);
			popup.inflate(R.menu.menu_user);
			popup.setOnMenuItemClickListener(this::onUserMenuItemSelected);

			MenuPopupHelper helper = new MenuPopupHelper(getContext(), (MenuBuilder) popup.getMenu(), binding.userButton);
			helper.setForceShowIcon(true);
			binding.userButton.setOnClickListener(view -> helper.show());

		} else {
			// When no one is signed in, the default person icon is shown and a tap starts sign-in
			// through MainActivity.
			binding.userAvatar.setImageResource(R.drawable.ic_round_person_32dp);
			binding.userButton.setOnClickListener(this::onSignInClicked);
		}
	}

	private boolean onUserMenuItemSelected(MenuItem menuItem) {
		if (menuItem.getItemId() == R.id.action_sign_out) {
			((MainActivity) getActivity()).signOut();
			// Rebuilds right after signOut so the button switches to the sign-in handler without
			// waiting for the observer.
			updateUserMenu();
			return true;
		} else if (menuItem.getItemId() == R.id.action_purchases) {
			NavHostFragment.findNavController(this).navigate(HomeFragmentDirections.toPurchases());
			return true;
		} else if (menuItem.getItemId() == R.id.action_favorites) {
			NavHostFragment.findNavController(this).navigate(HomeFragmentDirections.toFavorites());
			return true;
		}
		return false;
	}


	private void onSignInClicked(View view) {
		((MainActivity) getActivity()).startSignIn();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Scoped to the activity, so this SearchViewModel instance is shared with that activity's
		// other fragments; it is created here because onViewCreated observes it.
		viewModel = new ViewModelProvider(getActivity()).get(SearchViewModel.class);

		binding = FragmentHomeBinding.inflate(inflater, container, false);
		binding.setViewModel(viewModel);
		binding.setLifecycleOwner(getViewLifecycleOwner());
		return binding.getRoot();
	}

	private void onSecondSearchClicked(View view) {
		view.setClickable(false);
		NavHostFragment.findNavController(this).navigate(HomeFragmentDirections.toSecondSearch());
		view.post(() -> view.setClickable(true));
	}

	private void onCarSearchClicked(View view) {
		view.setClickable(false);
		NavHostFragment.findNavController(this).navigate(HomeFragmentDirections.toCarSearch());
		view.post(() -> view.setClickable(true));
	}

	/**
	 * Scans provider entries in order and returns the first non-null photo URL; returns null when
	 * no entry has one or the list is empty.
	 */
	private static Uri getUserPhotoUri(@NonNull List<? extends UserInfo> providerData) {
		for (UserInfo userInfo : providerData) {
			if (userInfo.getPhotoUrl() != null) {
				return userInfo.getPhotoUrl();
			}

		}
		return null;
	}
}
