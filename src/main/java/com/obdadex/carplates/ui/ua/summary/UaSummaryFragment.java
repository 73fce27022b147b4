/*
 * Shows the summary for one plate taken from the navigation arguments, loading it through the
 * repository and binding it into a data-binding layout via a view model. onCreateView builds the
 * binding. onViewCreated wires the back button and the loading drawable, and it loads only when
 * the view model holds no response, so a recreated view reuses the earlier result. On arrival the
 * plate is added to the activity-wide recent list and an inexact photo is grayed out. Addresses
 * are geocoded on background threads, and a handler turns each result into an expandable map
 * panel.
 */
package com.obdadex.carplates.ui.ua.summary;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.Snackbar;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import com.obdadex.carplates.R;
import com.obdadex.carplates.databinding.FragmentUaSummaryBinding;
import com.obdadex.carplates.repository.UaRepository;
import com.obdadex.carplates.ui.RecentPlatesViewModel;

import java.util.Locale;

public class UaSummaryFragment extends Fragment {

    FragmentUaSummaryBinding binding;
    private UaSummaryViewModel viewModel;

    private String searchPlate;

    /**
     * Created in onViewCreated, which is why loadSummary is only reached after that point.
     */
    AnimatedVectorDrawableCompat loadingDrawable;

    public UaSummaryFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                              ViewGroup container,
                              Bundle savedInstanceState) {
        // Scoped to this fragment, so the response it holds outlives recreation of the fragment's
        // view.
        viewModel = ViewModelProviders.of(this).get(UaSummaryViewModel.class);
        UaSummaryFragmentArgs args = UaSummaryFragmentArgs.fromBundle(getArguments());
        searchPlate = args.getPlate();

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ua_summary, container, false);
        binding.setViewModel(viewModel);
        binding.setFragment(this);
        binding.setPlate(searchPlate);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.backButton.setOnClickListener(v -> NavHostFragment.findNavController(UaSummaryFragment.this).navigateUp());

        loadingDrawable = AnimatedVectorDrawableCompat.create(getContext(), R.drawable.avd_car_loading);
        binding.loadingImage.setImageDrawable(loadingDrawable);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        loadingDrawable.registerAnimationCallback(new LoadingAnimationCallback(this, mainHandler));

        // A failed load also stores null, so recreating the view retries the request instead of
        // showing stale emptiness.
        if (viewModel.response.getValue() == null)
            loadSummary();
    }

    private void loadSummary() {
        // Loading is raised before the request and cleared at the top of the observer whatever the
        // outcome, including a null response.
        viewModel.setLoading(true);
        loadingDrawable.start();
        // The fragment itself is the lifecycle owner here, not its view; each retry observes a
        // fresh LiveData from a new getSummary call.
        UaRepository.getSummary(searchPlate).observe(this, response -> {
            // LiveData delivers the result once the fragment is STARTED, so it is shown then.
            if(!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED))
                return;

            viewModel.setLoading(false);
            if (response != null) {
                // Map components are initialized before setupMapPanel creates any MapView.
                MapsInitializer.initialize(getActivity().getApplicationContext());
                Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
                if (response.gov != null) {
                    // The view model comes from the activity, so the recent list is shared across
                    // screens. gov takes precedence, and wanted is recorded only when gov is
                    // absent.
                    ViewModelProviders.of(getActivity()).get(RecentPlatesViewModel.class).addPlate(response.gov.toRecentPlate(), "UA");

                    // no photo in the exact color: show it desaturated
                    if (!response.gov.image.exact_color) {
                        ColorMatrix matrix = new ColorMatrix();
                        // Saturation 0 makes the matrix output grayscale; the lowered alpha
                        // further dims the photo.
                        matrix.setSaturation(0);

                        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);

                        binding.carImage.setColorFilter(filter);
                        binding.carImage.setAlpha(0.76f);
                    }
                    if(response.gov.address != null) {
                        // Newline-separated address lines are joined with commas into one geocoder
                        // query.
                        String address = response.gov.address.replaceAll("\n", ", ");
                        // what 1 routes the geocoded result to the address panel at zoom 10.
                        geocodeAsync(address, geocoder, new MapHandler(), 1);
                    }
                } else if (response.wanted != null) {
                    ViewModelProviders.of(getActivity()).get(RecentPlatesViewModel.class).addPlate(response.wanted.toRecentPlate(), "UA");
                }
                // Checked independently of gov, so one result can show both the registration map
                // and the office map; what 3 selects the office panel at zoom 15.
                if(response.wanted != null && response.wanted.ovd != null) {
                    geocodeAsync(response.wanted.ovd, geocoder, new MapHandler(), 3);
                }
            }
            // Treated as no answer from the server. The indefinite snackbar stays until dismissed
            // or retried, and a retry reruns the whole load.
            if (response == null) {
                Snackbar snackbar =
                        Snackbar.make(binding.contentLayout, R.string.server_not_responding, Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction(R.string.retry, v -> loadSummary());
                snackbar.show();
            }
            // Stored even when null, so a later onViewCreated still finds no value and loads
            // again.
            viewModel.setResponse(response);
        });
    }

    private void setupMapPanel(View panel, View arrow, MapView mapView, Address address, float zoom) {
        // A panel becomes clickable and shows its arrow only once a geocoded address exists for
        // it.
        panel.setClickable(true);
        arrow.setVisibility(View.VISIBLE);

        final UaSummaryFragment fragment = this;

        // Each tap toggles the map by fading alpha between 0.9 and 0 over 300 ms and turning the
        // arrow between 90 and 0 degrees; the listeners are given the fragment and the map view.
        panel.setOnClickListener(v -> {
            if(mapView.getVisibility() == View.VISIBLE) {
                mapView.animate().alpha(0f).setDuration(300).setListener(new MapHideListener(fragment, mapView));
                arrow.animate().rotation(0f).setDuration(150);
            } else {
                mapView.animate().alpha(0.9f).setDuration(300).setListener(new MapShowListener(fragment, mapView));
                arrow.animate().rotation(90f).setDuration(150);
            }
        });
        // The MapView is created with no saved state, and the map itself is configured
        // asynchronously once it is ready.
        mapView.onCreate((Bundle) null);
        mapView.getMapAsync(googleMap -> {
            // The camera and the marker both use the geocoded coordinates at the zoom the caller
            // chose.
            LatLng sl = new LatLng(address.getLatitude(), address.getLongitude());
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(sl, zoom));
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(sl);
            googleMap.addMarker(markerOptions);
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        });
    }

    // receives geocoded addresses; "what" selects the map panel
    private class MapHandler extends Handler {
        /**
         * The handler is built inside the LiveData observer on the main thread, so this
         * no-argument Handler delivers there and may touch views. Each case reads the Address
         * parceled under the key "address"; any what other than 1, 2 or 3 is ignored.
         */
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                setupMapPanel(binding.addressPanel, binding.addressArrow, binding.addressMap, (Address) msg.getData().getParcelable("address"), 10f);
            }
            if (msg.what == 2) {
                setupMapPanel(binding.placePanel, binding.placeArrow, binding.placeMap, (Address) msg.getData().getParcelable("address"), 15f);
            }
            if (msg.what == 3) {
                setupMapPanel(binding.ovdPanel, binding.ovdArrow, binding.ovdMap, (Address) msg.getData().getParcelable("address"), 15f);
            }
        }
    }

    /**
     * Every call starts its own thread, which is given the geocoder, the query, the handler and
     * the what code that routes the result.
     */
    public static void geocodeAsync(String locationName, Geocoder g, Handler handler, int what) {
        Thread t = new GeocodeThread(g, locationName, handler, what);
        t.start();
    }
}
