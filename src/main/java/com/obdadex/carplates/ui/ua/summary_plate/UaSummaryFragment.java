/*
 * Shows the summary for one plate taken from the navigation arguments. SummaryRequests.getSummary
 * results go into the fragment's view model. The vm.summary observer wires the card list, the
 * favorite, suggestions and report buttons. The vm.isLoading observer drives the loading
 * animation; when loading ends, it records a recent search, builds a share link and fetches the
 * photo. Loads start when the shared search mode turns off, from c0, or on retry. With no
 * signed-in user, the fragment instead shows loading and asks MainActivity to sign in.
 * refreshPending, set by a purchase or a retry, goes with the next summary request only.
 */
package com.obdadex.carplates.ui.ua.summary_plate;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.app.ShareCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.obdadex.carplates.PurchaseFlow;
import com.obdadex.carplates.R;
import com.obdadex.carplates.adapters.UnicardAdapter;
import com.obdadex.carplates.api.SummaryRequests;
import com.obdadex.carplates.data.models.RecentSearch;
import com.obdadex.carplates.databinding.SummaryFragmentBinding;
import com.obdadex.carplates.network.responses.UaSummaryResponse;
import com.obdadex.carplates.ui.MainActivity;
import com.obdadex.carplates.ui.PurchaseDialog;
import com.obdadex.carplates.ui.SharedSearchViewModel;
import com.obdadex.carplates.ui.UseReportDialog;
import com.obdadex.carplates.ui.ua.search_plate.PlateClickListener;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import java.util.Map;

public class UaSummaryFragment extends Fragment implements PlateClickListener, PurchaseDialog.Listener {
    SummaryFragmentBinding b;
    PlateSummaryViewModel vm;
    private SharedSearchViewModel sharedVM;
    PurchaseFlow billingManager;
    private FirebaseAnalytics analytics;
    /**
     * Set by onPurchaseSelected and onRetry, and cleared by loadSummary after it has been passed
     * to one request.
     */
    private boolean refreshPending = false;
    /**
     * Kept so onSuggestedPlateClick can dismiss the list dialog before navigating.
     */
    private AppCompatDialog detailsDialog = null;
    private String plate;
    private AnimatedVectorDrawableCompat loadingDrawable;

    private void ensureSummaryLoaded() {
        // Sign-in is started only when no user exists and no load is already shown. With no user
        // while loading is true, the else branch still runs and may load.
        if (FirebaseAuth.getInstance().getCurrentUser() == null && (vm.isLoading.getValue() == null || !vm.isLoading.getValue())) {
            vm.setLoading(true);
            ((MainActivity) getActivity()).signIn();
        } else {
            // An existing summary is reused, and only the loading state is cleared.
            if (vm.summary.getValue() == null)
                loadSummary();
            else
                vm.setLoading(false);
        }
    }

    final void loadSummary() {
        vm.setLoading(true);
        // Replies are ignored unless the fragment is at least STARTED. The retry callback handed
        // to handleResponse runs this same method again.
        SummaryRequests.getSummary(plate, refreshPending).observe(getViewLifecycleOwner(), sr -> {
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                vm.setSummary(sr);
                vm.setLoading(false);
                MainActivity ma = (MainActivity) getActivity();
                if (ma != null)
                    ma.handleResponse(sr, b.summaryContent, v -> loadSummary());
            }
        });
        // Cleared after the request is built, so only this one request asks for a refresh.
        if (refreshPending) refreshPending = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // vm belongs to this fragment, while sharedVM is scoped to the activity and shared with
        // the screens that use it.
        vm = new ViewModelProvider(this).get(PlateSummaryViewModel.class);
        sharedVM = new ViewModelProvider(getActivity()).get(SharedSearchViewModel.class);
        analytics = FirebaseAnalytics.getInstance(getContext());
        plate = UaSummaryFragmentArgs.fromBundle(getArguments()).getPlate();
        b = SummaryFragmentBinding.inflate(inflater, container, false);
        b.setVm(vm);
        b.setFragment(this);
        b.setPlate(plate);
        return b.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        b.backButton.setOnClickListener(v -> {
            analytics.logEvent("navigate_up", null);
            NavHostFragment.findNavController(this).navigateUp();
        });

        loadingDrawable = AnimatedVectorDrawableCompat.create(getContext(), R.drawable.avd_car_loading);
        b.loadingImage.setImageDrawable(loadingDrawable);

        // The restart below is posted to the main looper rather than called inside onAnimationEnd.
        Handler handler = new Handler(Looper.getMainLooper());
        // Restart the loading animation when it ends while the image is still shown
        loadingDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
            @Override
            public void onAnimationEnd(Drawable drawable) {
                super.onAnimationEnd(drawable);
                if (b.loadingImage.getVisibility() == View.VISIBLE)
                    handler.post(loadingDrawable::start);
            }
        });

        // Touching the scroll area drops focus from it. Returning false lets the scroll still
        // handle the touch.
        b.contentScroll.setOnTouchListener((v, e) -> {
            if (v.hasFocus()) v.clearFocus();
            return false;
        });

        vm.summary.observe(getViewLifecycleOwner(), sr -> {
            // Only a missing success flag stops this observer. A reply whose success is false
            // still wires the list and buttons.
            boolean success = sr != null && sr.success != null;
            if (!success) return;

            // Each summary without ads_free raises the shared ads counter by one from its current
            // value.
            if (!sr.ads_free)
                sharedVM.adsCounter.b(sharedVM.adsCounter.getValue() + 1);

            b.unicardsList.setNestedScrollingEnabled(false);
            b.unicardsList.setAdapter(new UnicardAdapter(sr.unicards, plate));

            // The suggestions button is wired only when the list is non-empty.
            if (sr.suggested != null && sr.suggested.size() != 0)
                b.suggestedButton.setOnClickListener(v -> showDetailsDialog(new SuggestedPlatesAdapter(sr.suggested, this), R.string.suggested_plates));

            if (sr.favorite != null) {
                b.setIsFavorite(sr.favorite.is_active);
                b.favoriteButton.setOnClickListener(v -> {
                    // The button is disabled and dimmed to block a second toggle while a request
                    // is pending. It is re-enabled once an answer or its absence arrives, and the
                    // flag flips only when a response reports success.
                    v.setClickable(false);
                    v.setAlpha(0.45f);
                    SummaryRequests.setFavorite(sr.plate, !b.getIsFavorite(), null).observe(getViewLifecycleOwner(), r -> {
                        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                            if (r != null && r.success)
                                b.setIsFavorite(!b.getIsFavorite());
                            v.setClickable(true);
                            v.setAlpha(1f);
                        }
                    });
                });
            }

            if (sr.is_payment_required) {
                // A purchase flow exists only for summaries that need payment, and
                // onPurchaseSelected relies on it.
                billingManager = new PurchaseFlow(getActivity(), new SummaryPurchaseListener(this));

                b.reportButton.setOnClickListener(v -> {
                    // With no user, the button signs in first. Zero reports opens the purchase
                    // dialog with the loaded SKU details. Any other count opens the dialog that
                    // spends a report, given that count.
                    if (FirebaseAuth.getInstance().getCurrentUser() == null) {
                        vm.setLoading(true);
                        ((MainActivity) getActivity()).signIn();
                    } else if (sr.available_reports == 0) {
                        Bundle bundle = new Bundle();
                        analytics.logEvent("purchase_open_dialog", bundle);
                        PurchaseDialog pd = PurchaseDialog.newInstance();
                        pd.skuDetails = vm.skuDetails.getValue();
                        pd.show(getChildFragmentManager(), "PurchaseDialog");
                    } else {
                        Bundle bundle = new Bundle();
                        analytics.logEvent("use_purchased_open_dialog", bundle);
                        UseReportDialog urd = UseReportDialog.newInstance();
                        urd.availableReports = sr.available_reports;
                        urd.show(getChildFragmentManager(), "UseReportDialog");
                    }
                });
            }
        });

        vm.isLoading.observe(getViewLifecycleOwner(), l -> {
            Log.d("REPORT", "Summary is loading: " + l);
            // While loading, only the animation starts. The rest of this observer runs once
            // loading turns false.
            if (l) {
                loadingDrawable.start();
                return;
            }

            loadingDrawable.stop();

            UaSummaryResponse sr = vm.summary.getValue();
            if (sr == null || sr.success == null) return;

            // The recent entry takes the reply's own plate as its title and is saved under the
            // "UA" key.
            RecentSearch rem = sr.getRecent(sr.plate);
            if (rem != null) sharedVM.addRecent(rem, "UA");

            // A share link is built only for a successful reply. It points at the plate_en form
            // and is stored in vm for the share button.
            if (sr.success) {
                FirebaseDynamicLinks db = FirebaseDynamicLinks.getInstance();
                DynamicLink.Builder linkBuilder = db.createDynamicLink();
                linkBuilder.setLink(Uri.parse("https://ua.vehicle-lookup.example/number/" + sr.plate_en));
                linkBuilder.setDomainUriPrefix("https://links.vehicle-lookup.example");
                linkBuilder.setAndroidParameters(new DynamicLink.AndroidParameters.Builder().build());
                DynamicLink.IosParameters.Builder ab = new DynamicLink.IosParameters.Builder("YOUR_IOS_BUNDLE_ID");
                ab.setAppStoreId("YOUR_APP_STORE_ID"); // app id
                linkBuilder.setIosParameters(ab.build());
                DynamicLink inv = linkBuilder.buildDynamicLink();
                vm.setShareLink(inv.getUri());
            }

            // The photo is fetched once: it is skipped when vm already holds one or the reply has
            // no photo token.
            if (vm.photo.getValue() != null || sr.photo_token == null) return;
            SummaryRequests.getPhoto(sr.photo_token).observe(getViewLifecycleOwner(), cr -> {
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED))
                    vm.setPhoto(cr);
            });
        });

        b.shareButton.setOnClickListener(v -> {
            ShareCompat.IntentBuilder shareBuilder = ShareCompat.IntentBuilder.from(getActivity());
            shareBuilder.setType("text/plain");
            shareBuilder.setChooserTitle(R.string.share_url);
            // The shared text is the plate message followed on a new line by the stored share
            // link.
            shareBuilder.setText(getString(R.string.share_url_message, plate) + "\n" + vm.shareLink.getValue().toString());
            shareBuilder.startChooser();
        });

        sharedVM.searchMode.observe(getViewLifecycleOwner(), inSearch -> {
            if (!inSearch) {
                Boolean is_page_loading = vm.isLoading.getValue();
                // Leaving search mode reloads through ensureSummaryLoaded when loading is unknown
                // or ongoing, or when no summary exists. Otherwise it reloads directly, but only
                // for a signed-in user.
                if ((is_page_loading == null || is_page_loading) || vm.summary.getValue() == null) {
                    ensureSummaryLoaded();
                } else if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                    loadSummary();
                }
            }
        });
    }

    /**
     * Opens a full-screen dialog listing the adapter's rows, titled with the plate and subtitled
     * with the given string resource.
     */
    public void showDetailsDialog(RecyclerView.Adapter adapter, int nameRes) {
        View dialogView = View.inflate(getContext(), R.layout.dialog_details_list, null);
        detailsDialog = new AppCompatDialog(getContext(), R.style.AppTheme_FullscreenDialog);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        detailsDialog.addContentView(dialogView, layoutParams);
        View iconBack = dialogView.findViewById(R.id.iconBack);
        iconBack.setOnClickListener(v -> detailsDialog.dismiss());
        TextView title = dialogView.findViewById(R.id.pageTitle);
        title.setText(plate);
        TextView name = dialogView.findViewById(R.id.pageSubTitle);
        name.setText(getString(nameRes));
        RecyclerView rw = dialogView.findViewById(R.id.rw);
        rw.setAdapter(adapter);
        detailsDialog.show();
    }

    @Override
    public void onPurchaseSelected(String sku) {
        // Set before the SKU check, so even an unavailable SKU makes the next summary load a
        // refresh.
        refreshPending = true;
        Map<String, SkuDetails> skuDetailsMap = vm.skuDetails.getValue();
        boolean isAvailable = skuDetailsMap != null && skuDetailsMap.containsKey(sku);

        // The purchase starts only when the chosen SKU is among the details loaded into vm.
        if (isAvailable) {
            Bundle bundle = new Bundle();
            bundle.putString("sku", sku);
            analytics.logEvent("purchase_start", bundle);
            SkuDetails skuDetails = skuDetailsMap.get(sku);
            billingManager.launchPurchase(skuDetails);
        }
    }

    @Override
    public void onSuggestedPlateClick(String suggestedPlate, View view) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, suggestedPlate);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "suggested_plate");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // The suggestions dialog is closed before moving to the chosen plate's own summary screen.
        if (detailsDialog.isShowing()) detailsDialog.dismiss();
        NavDirections action = UaSummaryFragmentDirections.actionShowPlate(suggestedPlate);
        NavHostFragment.findNavController(this).navigate(action);
    }

    @Override
    public void c0() {
        super.c0();
        Boolean isSearchMode = sharedVM.searchMode.getValue();
        // Loads only while the shared search mode has no value yet. Once it has one, the
        // searchMode observer handles loading.
        if (isSearchMode == null) ensureSummaryLoaded();
    }

    @Override
    public void onRetry() {
        // A retry always asks the server for a refresh rather than reusing the last summary.
        refreshPending = true;
        loadSummary();
    }
}
