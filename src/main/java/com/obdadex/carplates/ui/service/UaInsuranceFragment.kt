/*
 * Shows a public policy-search web page for the plate number passed in the navigation arguments,
 * fills in and submits its search form, and hands the resulting link to the app's own request
 * instead of letting the page open it. onViewCreated sets up the WebView and its client and loads
 * the start page. The client's onPageFinished hides page parts and submits the plate, and
 * shouldOverrideUrlLoading routes result links to sendResultLink. sendResultLink then either moves
 * to the summary screen or reloads the start page. The binding is only valid between onCreateView
 * and onDestroyView.
 */
package com.obdadex.carplates.ui.service

import android.annotation.SuppressLint
import android.graphics.Color
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import api.ApiRequests
import app.databinding.WebViewFragmentBinding
import app.ui.MainNavDirections
import app.ui.ViewUtils
import com.obdadex.carplates.R
import com.obdadex.carplates.ui.MainActivity
import model.UaInsuranceViewModel
import kotlinx.coroutines.launch

@SuppressLint("SetJavaScriptEnabled")
class UaInsuranceFragment : Fragment() {

    private var _binding: WebViewFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WebViewFragmentBinding.inflate(inflater, container, false).also {
            it.setTitle(args.plateNumber)
            // Stays true until the start page finishes loading in onPageFinished.
            it.isLoading = true
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any later binding access, such as from a late WebView callback, throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { ViewUtils.navigateUp(it) }

        // Reused for the first load and for every link the client reloads itself.
        val additionalHttpHeaders = mapOf(
            "X-Requested-With" to ""
        )

        binding.webView.settings.apply {
            javaScriptEnabled = true
            allowContentAccess = true
            domStorageEnabled = true
        }

        // setAcceptCookie applies to the whole process, while third-party cookies are enabled only
        // for this WebView.
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(binding.webView, true)
        }

        // forceDark exists only from API 29.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.webView.settings.forceDark = WebSettings.FORCE_DARK_ON
        }

        binding.webView.setBackgroundColor(Color.TRANSPARENT)

        binding.webView.webViewClient = object : WebViewClient() {
            // The plate is filled in once per view, so a start page reloaded after a rejected
            // result is left to the user instead of searching the same plate again.
            private var plateSubmitted = false

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // A page that finishes after the fragment has stopped is left untouched.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    // This assumes an element with class main_wrapper exists. If none does, the
                    // script fails inside the page and the rest of it does not run.
                    view.loadUrl("javascript:(function() {" +
                            "document.body.style.backgroundColor = 'transparent'; " +
                            "document.getElementsByClassName('main_wrapper')[0].style.display = 'none';" +
                            "})();")

                    // This is an exact match, so the start page with a query string or another
                    // path does not trigger the form fill.
                    if (url == "https://policy-web.mtsbu.ua/") {
                        // Fill in and submit the plate search form, the first time only
                        val plateNumber = args.plateNumber
                            .replace("\\", "\\\\")
                            .replace("'", "\\'")
                        // Backslashes are doubled before quotes are escaped, so the backslash
                        // added for a quote is not doubled again. For example, O'A becomes O\'A
                        // inside the single-quoted JS string.
                        if (!plateSubmitted) view.loadUrl("javascript: " +
                                "document.getElementById('carNumber-tab').click(); " +
                                "document.getElementById('RegNoModel_PlateNumber').value = '${plateNumber}'; " +
                                "document.getElementById('submitBtn').click();")
                        // The loading indicator is cleared on every load of the start page, even
                        // when nothing is submitted.
                        plateSubmitted = true
                        binding.isLoading = false
                    }
                }
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // Any certificate error aborts the load and leaves the screen instead of
                // proceeding.
                Toast.makeText(context, R.string.service_is_not_available_now, Toast.LENGTH_LONG).show()
                handler.cancel()
                NavHostFragment.findNavController(this@UaInsuranceFragment).navigateUp()
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Search result links are handled by the app instead of the page
                if (url.startsWith("https://policy-web.mtsbu.ua/Search/ByRegNo?md="))
                    // Everything after the prefix is passed on as md. replace removes every
                    // occurrence of the prefix, not only the leading one.
                    sendResultLink(url.replace("https://policy-web.mtsbu.ua/Search/ByRegNo?md=", ""))
                else
                    view.loadUrl(url, additionalHttpHeaders)
                // Returning true for every URL means the WebView never follows a link by itself.
                return true
            }
        }

        binding.webView.loadUrl("https://policy-web.mtsbu.ua/", additionalHttpHeaders)
    }

    private fun sendResultLink(md: String) {
        // A result link that arrives while the fragment is not resumed is dropped.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            binding.isLoading = true
            viewLifecycleOwner.lifecycleScope.launch {
                // The response may be null, which is why success is read with ?..
                val response = ApiRequests.sendInsurance(md, args.plateNumber)
                // Rechecked after the suspend call, since the view may have stopped meanwhile. The
                // lambda lets showResponse retry the same search.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
                    && (activity as? MainActivity)?.showResponse(response, binding.contentLayout) { sendResultLink(md) } == true
                ) {
                    // This is reached only when showResponse returns true. A failed result reloads
                    // the start page, where plateSubmitted keeps the form from being submitted
                    // again.
                    if (response?.success == true) {
                        val controller = findNavController()
                        // This keeps a second result from navigating again once the screen has
                        // already changed.
                        if (controller.currentDestination?.id == R.id.insuranceFragment)
                            controller.navigate(
                                MainNavDirections.Factory.actionGlobalSummary(args.plateNumber)
                            )
                    } else
                        binding.webView.loadUrl("https://policy-web.mtsbu.ua/")
                }
            }
        }
    }

    /**
     * The arguments are read lazily on first use, in onCreateView.
     */
    private val args: UaInsuranceViewModel by navArgs()

    companion object
}
