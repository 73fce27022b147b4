/*
 * Shows the registration-certificate summary for the series and number passed in the fragment
 * arguments, and loads it only once a user is signed in. Auth state arrives through the
 * activity-scoped SearchViewModel. When that state stops loading, promptSignIn either starts
 * sign-in or calls loadSummary, and handleSummaryResponse stores the repository result in the
 * fragment-scoped SummaryViewModel. Setting loading back to false then drives
 * onLoadingStateChanged, which records the search as recent and, on success, builds a Firebase
 * dynamic link for sharing. The observers for loading, summary and auth state are registered in
 * onViewCreated and tied to the view lifecycle.
 */
package com.obdadex.carplates.ui.ua.summary_reg_cert;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ShareCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.obdadex.carplates.R;
import com.obdadex.carplates.adapters.UnicardAdapter;
import com.obdadex.carplates.data.models.RecentSearch;
import com.obdadex.carplates.databinding.FragmentSummaryBinding;
import com.obdadex.carplates.network.responses.SummaryResponse;
import com.obdadex.carplates.repository.ListRepository;
import com.obdadex.carplates.ui.MainActivity;
import com.obdadex.carplates.ui.SearchViewModel;
import com.obdadex.carplates.ui.summary.SummaryViewModel;

public class RegCertSummaryFragment extends Fragment {
    private SummaryViewModel summaryViewModel;
    private SearchViewModel sharedViewModel;
    private FragmentSummaryBinding binding;
    private AnimatedVectorDrawableCompat loadingAnimation;

    private String docSeries;
    private String docNumber;

    /**
     * The shared text puts the message, which embeds "series number", on the first line and the
     * link on the next. shareLink is set by onLoadingStateChanged only after a successful
     * response.
     */
    private void onShareClicked(View view) {
        ShareCompat.IntentBuilder.from(getActivity())
                .setType("text/plain")
                .setChooserTitle(R.string.share_url)
                .setText(getString(R.string.share_url_message, docSeries + " " + docNumber) + "\n" + summaryViewModel.shareLink.getValue().toString())
                .startChooser();
    }

    /**
     * A true value only starts the loading animation. A false value means a load has finished, so
     * the current summary is read to record a recent search and build the share link.
     */
    private void onLoadingStateChanged(Boolean aBoolean) {
        if (aBoolean) {
            loadingAnimation.start();
        } else {
            SummaryResponse response = summaryViewModel.summary.getValue();
            if (response != null && response.success != null) {
                // The recent entry is keyed by the response's own series and number joined by a
                // space, so "AB" and "123456" become "AB 123456". It is stored whenever success is
                // set, whether true or false.
                RecentSearch recentSearch = response.getRecent(response.doc_series + " " + response.doc_number);
                if (recentSearch != null)
                    sharedViewModel.addRecentSearch(recentSearch, "REG_CERT");
                // Only a response with success true gets a share link, whose path joins series and
                // number with a hyphen. A failed response is still recorded as recent above.
                if (response.success) {
                    // Build a shareable link for this certificate
                    DynamicLink dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink().setLink(Uri.parse("https://ua.vehicle-docs.example/certificate/" + response.doc_series + "-" + response.doc_number))
                            .setDomainUriPrefix("https://links.vehicle-docs.example")
                            .setAndroidParameters(new DynamicLink.AndroidParameters.Builder().build())
                            .buildDynamicLink();
                    summaryViewModel.setShareLink(dynamicLink.getUri());
                }
            }
        }
    }

    /**
     * Sign-in starts only when nobody is signed in and no load is running. Loading is set to true
     * first so the animation shows and a repeated call does not start sign-in again. In every
     * other case, signed in or already loading, the summary is fetched only if none is cached, so
     * a view rebuilt over a kept SummaryViewModel does not refetch.
     */
    private void promptSignIn() {
        if (FirebaseAuth.getInstance().getCurrentUser() == null &&
                (summaryViewModel.loading.getValue() == null || !summaryViewModel.loading.getValue()))
        {
            summaryViewModel.setLoading(true);
            ((MainActivity)getActivity()).signIn();
        } else if (summaryViewModel.summary.getValue() == null) {
            loadSummary();
        }
    }

    @Override
    public void M0() {
        super.M0();
        // promptSignIn runs here only while authLoading has no value yet. Once it has one,
        // onAuthLoadingChanged handles the flow.
        if (sharedViewModel.authLoading.getValue() == null)
            promptSignIn();
    }

    /**
     * Each call attaches a new observer, bound to the view lifecycle, to a fresh repository
     * LiveData. The loading flag stays true until handleSummaryResponse clears it.
     */
    private void loadSummary() {
        summaryViewModel.setLoading(true);
        ListRepository.getRegCertSummary(docSeries, docNumber)
                .observe(getViewLifecycleOwner(), this::handleSummaryResponse);
    }

    private void onAuthLoadingChanged(Boolean aBoolean) {
        // This is logged on every change of the flag, including the change that ends auth loading.
        Log.d("AUTH", "Auth is loading");
        // Only the end of auth loading, a false value, moves on to sign-in or loading.
        if (!aBoolean) {
            promptSignIn();
        }
    }

    /**
     * The list adapter is rebuilt on every summary change, including failed responses whose
     * success is false. A null response or an unset success leaves the list untouched.
     */
    private void showUnicards(SummaryResponse summaryResponse) {
        if (summaryResponse != null && summaryResponse.success != null) {
            binding.unicardsList.setAdapter(new UnicardAdapter(summaryResponse.unicards, binding.getViewModel()));
            // With nested scrolling off, the list scrolls along with its enclosing layout rather
            // than on its own.
            binding.unicardsList.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Retry goes straight to loadSummary without checking sign-in again.
     */
    private void onRetryClicked(View v) {
        loadSummary();
    }

    /**
     * Responses that arrive while the fragment is below STARTED are dropped. The summary is stored
     * before loading turns false because onLoadingStateChanged reads it at that moment. The
     * activity then gets the response together with a retry handler that runs loadSummary again.
     */
    private void handleSummaryResponse(SummaryResponse s) {
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            summaryViewModel.setSummary(s);
            summaryViewModel.setLoading(false);
            MainActivity activity = (MainActivity) this.getActivity();
            if (activity != null) activity.handleResponse(s, SearchViewModel.TYPE_REG_CERT, this::onRetryClicked);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadingAnimation = AnimatedVectorDrawableCompat.create(getContext(), R.drawable.avd_car_loading);
        binding.loadingImage.setImageDrawable(loadingAnimation);
        Handler handler = new Handler(Looper.getMainLooper());

        // Restart the loading animation while the loading image is still shown
        loadingAnimation.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
            @Override
            public void onAnimationEnd(Drawable drawable) {
                super.onAnimationEnd(drawable);
                // Each restart is posted to the main thread. The loop ends once the loading image
                // is no longer visible.
                if (binding.loadingImage.getVisibility() == View.VISIBLE)
                    handler.post(loadingAnimation::start);
            }
        });

        // The loading observer drives both the animation and the post-load work. The auth
        // observer, registered last, receives the current auth state once the view is started,
        // which can start sign-in or loading straight away.
        summaryViewModel.loading.observe(getViewLifecycleOwner(), this::onLoadingStateChanged);
        summaryViewModel.summary.observe(getViewLifecycleOwner(), this::showUnicards);
        binding.shareButton.setOnClickListener(this::onShareClicked);
        sharedViewModel.authLoading.observe(getViewLifecycleOwner(), this::onAuthLoadingChanged);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // SummaryViewModel is scoped to this fragment and survives view rebuilds. SearchViewModel
        // is shared with the activity and holds auth state and recent searches.
        summaryViewModel = new ViewModelProvider(this).get(SummaryViewModel.class);
        sharedViewModel = new ViewModelProvider(getActivity()).get(SearchViewModel.class);

        docSeries = RegCertSummaryFragmentArgs.fromBundle(getArguments()).getDocSeries();
        docNumber = RegCertSummaryFragmentArgs.fromBundle(getArguments()).getDocNumber();

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_summary, container, false);
        binding.setViewModel(summaryViewModel);
        // The binding observes with the fragment's own lifecycle, not the view lifecycle used by
        // the observers in onViewCreated.
        binding.setLifecycleOwner(this);

        // The title uses the same "series number" form as the share text and the recent-search
        // key.
        String uid = docSeries + " " + docNumber;

        binding.setTitle(uid);
        return binding.getRoot();
    }
}
