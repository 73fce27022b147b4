/*
 * Shows a vehicle summary for a single VIN taken from the navigation arguments. A looping loading
 * animation runs until the shared auth state settles. After that the fragment either starts
 * sign-in or fetches the summary. When a summary arrives, the observer fills the card list, the
 * favorite toggle and the purchase button. When loading turns false, a second observer records a
 * recent search, builds a share link and fetches a photo if one is needed. The purchase and retry
 * callbacks set refreshPending, so the next fetchSummary call passes true and then clears the
 * flag.
 */
package com.obdadex.carplates.ui.vin.summary;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ShareCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.obdadex.carplates.data.models.CarFavorite;
import com.obdadex.carplates.data.models.RecentSearch;
import com.obdadex.carplates.PurchaseFlow;
import com.obdadex.carplates.R;
import com.obdadex.carplates.network.responses.UaSummaryResponse;
import com.obdadex.carplates.databinding.SummaryFragmentBinding;
import com.obdadex.carplates.ui.MainActivity;
import com.obdadex.carplates.ui.SharedSearchViewModel;
import com.obdadex.carplates.ui.PurchaseDialog;
import com.obdadex.carplates.ui.UseReportDialog;
import com.obdadex.carplates.ui.ua.summary_plate.PlateSummaryViewModel;
import com.obdadex.carplates.api.SummaryRequests;
import com.obdadex.carplates.adapters.UnicardAdapter;

import java.util.Map;

public class VinSummaryFragment extends Fragment implements PurchaseDialog.PurchaseCallback {

    private FirebaseAnalytics analytics;

    //Purchase
    PurchaseFlow purchaseFlow;
    /**
     * Set by startPurchase and onRetry, read once by the next loadSummary and then reset, so only
     * one fetch carries the refresh request.
     */
    private boolean refreshPending = false;

    /**
     * Scoped to the activity, so the ad counter, recent searches and auth loading state are shared
     * with other screens.
     */
    private SharedSearchViewModel sharedViewModel;

    /**
     * Scoped to this fragment and holds the summary, loading flag, photo, share link and SKU
     * details.
     */
    PlateSummaryViewModel viewModel;

    SummaryFragmentBinding binding;

    private AnimatedVectorDrawableCompat loadingDrawable;

    private String vin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The two providers use different owners on purpose: this fragment for its own state, the
        // activity for the shared state.
        viewModel = new ViewModelProvider(this).get(PlateSummaryViewModel.class);
        sharedViewModel = new ViewModelProvider(getActivity()).get(SharedSearchViewModel.class);

        analytics = FirebaseAnalytics.getInstance(getContext());

        SummaryFragmentArgs args = SummaryFragmentArgs.fromBundle(getArguments());
        vin = args.getVin();

        //Binding
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_summary, container, false);
        binding.setViewModel(viewModel);
        // Needed so LiveData bound in the layout updates the views.
        binding.setLifecycleOwner(this);
        binding.setVin(vin);
        binding.setIsVin(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Click handlers
        binding.backButton.setOnClickListener(v -> {
            analytics.logEvent("navigate_up", null);
            NavHostFragment.findNavController(this).navigateUp();
        });

        //Start loading animation
        loadingDrawable = AnimatedVectorDrawableCompat.create(getContext(), R.drawable.avd_car_loading);
        // The callback below restarts the animation after each pass, which makes it loop for as
        // long as the image is visible.
        binding.loadingImage.setImageDrawable(loadingDrawable);

        Handler handler = new Handler(Looper.getMainLooper());
        loadingDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
            @Override
            public void onAnimationEnd(Drawable drawable) {
                super.onAnimationEnd(drawable);
                // The restart is posted to the main looper instead of being called inside the end
                // callback, and it stops once the loading image is hidden.
                if(binding.loadingImage.getVisibility() == View.VISIBLE) handler.post(loadingDrawable::start);
            }
        });

        //Observers
        viewModel.summary.observe(getViewLifecycleOwner(), summaryResponse -> {
            // A non-null success field marks a parsed response; the list and buttons are set up
            // even when success is false.
            if (summaryResponse != null && summaryResponse.success != null) {
                // Only responses that are not ads-free increase the shared ad counter by one.
                if(!summaryResponse.ads_free) sharedViewModel.adCounter.b(sharedViewModel.adCounter.getValue() + 1);

                binding.unicardsList.setAdapter(new UnicardAdapter(summaryResponse.unicards, vin));
                binding.unicardsList.setNestedScrollingEnabled(false);

                CarFavorite favorite = summaryResponse.favorite;
                // Without a favorite object the button gets no click handler.
                if (favorite != null) {
                    binding.setIsFavorite(favorite.is_active);
                    binding.favoriteButton.setOnClickListener(v -> {
                        // The button is disabled and dimmed while the request runs, so it cannot
                        // be tapped twice at once; it is re-enabled only when a non-null result
                        // arrives.
                        v.setClickable(false);
                        v.setAlpha(0.45f);

                        // Requests the opposite of the current bound state; the local state flips
                        // only when the server reports success.
                        SummaryRequests.setFavorite(vin, !binding.getIsFavorite(), null).observe(getViewLifecycleOwner(), res -> {
                            // Results that arrive after the fragment drops below STARTED are
                            // ignored.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                if (res != null) {
                                    if (res.success) binding.setIsFavorite(!binding.getIsFavorite());
                                    v.setClickable(true);
                                    v.setAlpha(1f);
                                }
                            }
                        });
                    });
                }

                // The purchase flow and the button handler are created only when the response
                // requires payment.
                if (summaryResponse.is_payment_required) {
                    //Setup purchase flow
                    purchaseFlow = new PurchaseFlow(getActivity(), new PurchaseListener(this));
                    binding.purchaseButton.setOnClickListener(v -> {
                        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
                            // Turning loading on before sign-in makes updateLoadState skip a
                            // second sign-in, and the auth observer reloads once auth finishes.
                            viewModel.setLoading(true);
                            ((MainActivity) getActivity()).startSignIn();
                        } else {
                            // With zero available reports the purchase dialog opens with the
                            // current SKU details; with any other count the dialog to use an
                            // existing report opens with that count.
                            if (summaryResponse.available_reports == 0) {
                                Bundle params = new Bundle();
                                analytics.logEvent("purchase_open_dialog", params);
                                PurchaseDialog dialog = PurchaseDialog.newInstance();
                                dialog.skuDetails = viewModel.skuDetails.getValue();
                                dialog.show(getChildFragmentManager(), "PurchaseDialog");
                            } else {
                                Bundle params = new Bundle();
                                analytics.logEvent("use_purchased_open_dialog", params);
                                UseReportDialog dialog = UseReportDialog.newInstance();
                                dialog.availableReports = summaryResponse.available_reports;
                                dialog.show(getChildFragmentManager(), "UseReportDialog");
                            }
                        }
                    });
                }
            }
        });

        viewModel.loading.observe(getViewLifecycleOwner(), loading -> {
            if (loading) {
                loadingDrawable.start();
            } else {
                // Reached each time loading becomes false, which happens after every loadSummary
                // result and in updateLoadState.
                final UaSummaryResponse summaryResponse = viewModel.summary.getValue();
                if (summaryResponse != null && summaryResponse.success != null) {
                    //Create RecentSearch
                    RecentSearch search = summaryResponse.getRecent(summaryResponse.vin);
                    // The recent search is tagged as a VIN search; nothing is stored when
                    // getRecent returns null.
                    if (search != null)
                        sharedViewModel.addRecentSearch(search, "VIN");

                    //Create share link
                    if (summaryResponse.success) {
                        // The share link points at the VIN path for summaryResponse.vin and is
                        // built only for successful summaries.
                        DynamicLink.Builder linkBuilder = FirebaseDynamicLinks.getInstance().createDynamicLink();
                        linkBuilder.setLink(Uri.parse("https://ua.vehicle-lookup.example/vin/" + summaryResponse.vin));
                        linkBuilder.setDomainUriPrefix("https://links.vehicle-lookup.example");
                        linkBuilder.setAndroidParameters(new DynamicLink.AndroidParameters.Builder().build());
                        DynamicLink dynamicLink = linkBuilder.buildDynamicLink();
                        viewModel.setShareLink(dynamicLink.getUri());
                    }
                    //Check if photo needs to be fetched
                    if (viewModel.photo.getValue() == null && summaryResponse.photo_token != null && summaryResponse.plate != null) {
                        SummaryRequests.fetchPhoto(summaryResponse.photo_token).observe(getViewLifecycleOwner(), res -> {
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED))
                                viewModel.setPhoto(res);
                        });
                    }
                }
            }
        });

        //Share the summary link
        binding.shareButton.setOnClickListener(v -> {
            ShareCompat.IntentBuilder shareBuilder = ShareCompat.IntentBuilder.from(getActivity());
            shareBuilder.setType("text/plain");
            shareBuilder.setChooserTitle(R.string.share_url);
            // The message is the formatted share text with the VIN, a newline, and then the link
            // stored by the loading observer.
            String message = getString(R.string.share_url_message, vin);
            message += "\n";
            message += viewModel.shareLink.getValue().toString();
            shareBuilder.setText(message);
            shareBuilder.startChooser();
        });


        //Finally, observe authentication loading
        sharedViewModel.authLoading.observe(getViewLifecycleOwner(), loading -> {
            Log.d("AUTH", "Auth is loading: " + loading);
            if (!loading) {
                //Refresh or load data
                Boolean summaryLoading = viewModel.loading.getValue();
                // When the loading state is unknown or true, or no summary exists yet,
                // updateLoadState decides what to do. When a summary is already shown, a signed-in
                // user gets a reload, for example after signing in from the purchase button.
                if (summaryLoading == null || summaryLoading || viewModel.summary.getValue() == null) {
                    updateLoadState();
                } else if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                    loadSummary();
                }
            }
        });
    }

    /*
    Auth state not reported yet, decide the load state directly
     */
    @Override
    public void c0() {
        super.c0();
        // Covers the case where auth loading has never been reported, so the observer above has
        // not fired yet.
        if (sharedViewModel.authLoading.getValue() == null) updateLoadState();
    }

    //Ask for sign-in, load the summary or end the loading state
    private void updateLoadState() {
        // Signed out with loading null or false starts sign-in and marks loading true. Signed out
        // with loading already true falls to the else branch. With no summary, that branch loads
        // one.
        if (FirebaseAuth.getInstance().getCurrentUser() == null && (viewModel.loading.getValue() == null || !viewModel.loading.getValue())) {
            viewModel.setLoading(true);
            ((MainActivity) getActivity()).startSignIn();
        } else {
            // If a summary already exists, only the loading state ends, which triggers the loading
            // observer's follow-up steps.
            if (viewModel.summary.getValue() == null) loadSummary();
            else viewModel.setLoading(false);
        }
    }

    final void loadSummary() {
        viewModel.setLoading(true);
        // The flag value is passed at call time, so clearing it right after this call does not
        // affect this request.
        SummaryRequests.fetchSummary(vin, refreshPending).observe(getViewLifecycleOwner(), summaryResponse -> {
            // Responses that arrive while the fragment is below STARTED are dropped, and the
            // loading flag stays as it is.
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                viewModel.setSummary(summaryResponse);
                viewModel.setLoading(false);

                MainActivity activity = (MainActivity) getActivity();
                // The activity gets a retry action that calls loadSummary again, without setting
                // refreshPending.
                if (activity != null) activity.handleResponse(summaryResponse, binding.resultContainer, retryView -> loadSummary());
            }
        });
        //Don't forget to mark the refresh as fulfilled
        if (refreshPending) refreshPending = false;
    }

    /*
    ------------ Purchasing  ---------------
     */
    @Override
    public void startPurchase(String sku) {
        // The flag is set even when the SKU is not in the map, in which case no purchase launches
        // but the next load still refreshes.
        refreshPending = true;
        Map<String, com.android.billingclient.api.q> skuDetailsMap = viewModel.skuDetails.getValue();
        if (skuDetailsMap != null && skuDetailsMap.containsKey(sku)) {
            purchaseFlow.launchPurchase(skuDetailsMap.get(sku));
        }
    }

    @Override
    public void onRetry() {
        // A retry always forces the refresh flag before it reloads.
        refreshPending = true;
        loadSummary();
    }
}
