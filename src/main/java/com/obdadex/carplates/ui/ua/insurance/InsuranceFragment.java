/*
 * Shows a plate's insurance-policy search in a WebView and switches to a native policy screen once
 * the backend confirms a policy. onCreateView reads the plate from the arguments. onViewCreated
 * sets up scripting, storage and cookies, then loads the site's start page with headers that later
 * in-page navigations also carry. When the start page finishes loading, injected jQuery hides its
 * chrome and submits the plate once per view. When a search-result address starts loading, its md
 * value goes to requestPolicy, and onPolicyResponse then navigates, reloads the start page or
 * shows a retryable error.
 */
package com.obdadex.carplates.ui.ua.insurance;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.fragment.NavHostFragment;

import com.obdadex.carplates.databinding.FragmentInsuranceBinding;
import com.obdadex.carplates.network.responses.GeneralResponse;
import com.obdadex.carplates.repository.ApiRepository;
import com.obdadex.carplates.ui.MainActivity;

import java.util.HashMap;
import java.util.Map;

public class InsuranceFragment extends Fragment {

    private FragmentInsuranceBinding binding;
    /**
     * Plate from the fragment arguments; it is typed into the site's form and sent with each
     * policy request.
     */
    private String plateNumber;

    /**
     * Retry action for the error display: repeats the backend request with the same md and plate.
     */
    private void retryPolicy(String md, String plateNumber, View view) {
        requestPolicy(md, plateNumber);
    }

    /**
     * Acts only while at least STARTED. Success true navigates with the plate. Success false
     * reloads the start page, and plateSubmitted keeps that page from being searched again. A null
     * response or null success shows an error with retry.
     */
    private void onPolicyResponse(String plateNumber, String md, GeneralResponse response) {
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            if (response != null && response.success != null) {
                if (response.success) {
                    NavHostFragment.findNavController(InsuranceFragment.this).navigate(InsuranceFragmentDirections.actionToPolicy(plateNumber));
                } else
                    binding.webView.loadUrl("https://policy-web.mtsbu.ua/");
            } else
                ((MainActivity) getActivity()).showResponseError(response, binding.coordinator, v -> retryPolicy(md, plateNumber, v));
        }
    }

    /**
     * Each call observes a new result stream bound to the view's lifecycle owner, so delivery
     * stops once the view is destroyed.
     */
    private void requestPolicy(String md, String plateNumber) {
        ApiRepository.checkPolicy(md, plateNumber).observe(getViewLifecycleOwner(), response -> onPolicyResponse(plateNumber, md, response));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Пустой заголовок X-Requested-With для всех загрузок страниц
        final Map<String, String> extraHeaders = new HashMap<String, String>() {{
            put("X-Requested-With", "");
        }};
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true);
        }
        binding.webView.setWebViewClient(new WebViewClient() {
            // The plate is filled in once per view, so a start page reloaded after a
            // rejected policy is left to the user instead of searching the same plate again.
            private boolean plateSubmitted;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    // A transparent WebView and page body, with the .wrapper element hidden, let
                    // the fragment's own layout show around the form.
                    binding.webView.setBackgroundColor(Color.TRANSPARENT);
                    String js = "javascript: $('body').css('background-color','transparent'); $('.wrapper').css('display','none')";
                    view.loadUrl(js);

                    // On the start page only, the plate is typed into the form and submitted, the
                    // first time it loads. Progress is then hidden and the page is shown.
                    if (url.equals("https://policy-web.mtsbu.ua/")) {
                        binding.progressBar.setVisibility(View.GONE);
                        // Backslashes are escaped before quotes so the added escapes are not
                        // doubled: plate AB"1 is inserted as AB\"1 inside the JS string literal.
                        // String.valueOf turns a null plate into the text null.
                        js = "javascript: $('[data-target-id=\"carNumber\"]').click(); $('#RegNoModel_PlateNumber').val(\""
                                + String.valueOf(plateNumber).replace("\\", "\\\\").replace("\"", "\\\"")
                                + "\"); $('#submitBtn').click();";
                        if (!plateSubmitted)
                            view.loadUrl(js);
                        plateSubmitted = true;
                        binding.webView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Any address with the search-result prefix hides the page behind the progress bar
                // while the backend checks the policy.
                if (url.startsWith("https://policy-web.mtsbu.ua/Search/ByRegNo?md=")) {
                    binding.webView.setVisibility(View.GONE);
                    binding.progressBar.setVisibility(View.VISIBLE);
                    // Removing the prefix leaves everything after md= as the value; the prefix
                    // followed by abc123 yields abc123.
                    String md = url.replace("https://policy-web.mtsbu.ua/Search/ByRegNo?md=", "");
                    requestPolicy(md, plateNumber);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Reloading by hand attaches extraHeaders to the new page; returning true stops
                // the WebView from also loading the original request.
                view.loadUrl(url, extraHeaders);
                return true;
            }
        });

        binding.webView.loadUrl("https://policy-web.mtsbu.ua/", extraHeaders);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentInsuranceBinding.inflate(inflater, container, false);
        InsurancePlateStore store = InsurancePlateStore.fromBundle(getArguments());
        // Read in onCreateView, so the field is set before onViewCreated's page callbacks use it.
        plateNumber = store.getPlateNumber();
        binding.setPlateNumber(plateNumber);
        return binding.getRoot();
    }

}
