/*
 * Shows the trends list in a full-screen dialog on the shared dialog_list layout. onCreateView
 * makes the binding with title and empty text. onViewCreated then sets up the close button, the
 * looping loading animation and the adapter before calling loadTrends. Each load observes
 * ListRepository.getTrends(). onTrendsLoaded shows rows or the empty view and gives the response
 * to MainActivity, whose retry callback reruns loadTrends.
 */
package com.obdadex.carplates.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.obdadex.carplates.R;
import com.obdadex.carplates.network.responses.HomepageStatsResponse;
import com.obdadex.carplates.databinding.DialogListBinding;
import com.obdadex.carplates.repository.ListRepository;
import com.obdadex.carplates.ui.ua.search_plate.PlateClickListener;
import com.obdadex.carplates.ui.ua.search_plate.PlateListAdapter;

import java.util.ArrayList;

public class TrendingListDialogFragment extends DialogFragment implements PlateClickListener {
	private PlateListAdapter adapter;
	/**
	 * Created in onViewCreated; loadTrends and onTrendsLoaded start and stop it, so they need that
	 * to have run.
	 */
	private AnimatedVectorDrawableCompat loadingDrawable;
	private DialogListBinding binding;

	@Override
	public int getTheme() {
		return R.style.AppTheme_FullscreenDialog;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		binding.closeButton.setOnClickListener(this::onCloseClicked);
		loadingDrawable = AnimatedVectorDrawableCompat.create(getContext(), R.drawable.avd_car_loading);
		binding.loadingImage.setImageDrawable(loadingDrawable);
		Handler h = new Handler(Looper.getMainLooper());
		// Loops by restarting on each end while the loading image is visible; the posted restart
		// runs after the end callback has returned.
		loadingDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
			@Override
			public void onAnimationEnd(Drawable drawable) {
				super.onAnimationEnd(drawable);
				if (binding.loadingImage.getVisibility() == View.VISIBLE) {
					h.post(loadingDrawable::start);
				}
			}
		});
		adapter = new PlateListAdapter(new ArrayList<>(), this);
		binding.recyclerView.setAdapter(adapter);
		loadTrends();
	}

	private void loadTrends() {
		// Returns to the loading state and empties the adapter so a retry never shows stale rows.
		binding.setLoading(true);
		binding.emptyView.setVisibility(View.GONE);
		loadingDrawable.start();
		adapter.clear();
		ListRepository.getTrends().observe(getViewLifecycleOwner(), this::onTrendsLoaded);
	}

	@Override
	public void onPlateClicked(String plate, View item) {
		FragmentNavigator.Extras extras = new FragmentNavigator.Extras.Builder()
				.addSharedElement(item, "summary-title")
				.build();
		// The tapped row is the shared element named summary-title; the plate string is the
		// argument for the details screen.
		NavHostFragment.findNavController(this).navigate(TrendingListDirections.actionToPlateDetails(plate), extras);
	}

	private void onTrendsLoaded(HomepageStatsResponse items) {
		// A response arriving while this fragment is below STARTED is ignored, so the loading
		// state remains.
		if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
			binding.setLoading(false);
			loadingDrawable.stop();
			if (items != null) {
				// Only the trends list is shown; the response's theft list is not used here.
				adapter.submitList(items.trends);
			}
			// A null response, a missing trends list and an empty one all show the empty view.
			// The layout animation runs only when there are rows.
			if (items == null || items.trends == null || items.trends.size() == 0) {
				binding.emptyView.setVisibility(View.VISIBLE);
			} else {
				binding.recyclerView.scheduleLayoutAnimation();
			}
			// The response, even null, goes to MainActivity with the error layout and a retry
			// callback, unless the fragment has no activity.
			MainActivity activity = (MainActivity) getActivity();
			if (activity != null) {
				activity.showRetry(items, binding.errorLayout, this::onRetryClicked);
			}
		}
	}

	private void onRetryClicked(View view) {
		loadTrends();
	}


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.dialog_list, container, false);
		binding.setLifecycleOwner(this);
		binding.setTitle(getString(R.string.trending_today));
		binding.setEmptyText(getString(R.string.empty));
		return binding.getRoot();
	}

	private void onCloseClicked(View view) {
		dismiss();
	}
}
