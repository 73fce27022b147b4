/*
 * Implements a screen that looks up cars linked to a 10-digit phone number. The search button and
 * the Enter key both lead to onSearchClick, which validates the input and logs an analytics event.
 * It then asks the fragment-scoped StatsViewModel to search and registers handleResponse for the
 * result. handleResponse passes responses to MainActivity for display, with retrySearch as the
 * retry action. Separately, the searchResult LiveData feeds the cars list. A sign-in observer on
 * the activity-scoped RecentSearchViewModel re-registers the result listener once sign-in
 * finishes.
 */
package com.obdadex.carplates.ui.phone

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.obdadex.carplates.R
import com.obdadex.carplates.network.responses.UaPhoneResponse
import com.obdadex.carplates.ui.MainActivity
import app.databinding.FragmentUaPhoneBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui2.AllowedCharsFilter
import phonecheck.CarsAdapter
import phonecheck.StatsViewModel
import app.search.RecentSearchViewModel
import app.ui.ViewUtils

class PhoneCheckFragment : Fragment() {

    private var _binding: FragmentUaPhoneBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to this fragment, while userViewModel is shared with the activity.
     */
    private val viewModel: StatsViewModel by viewModels()
    private val userViewModel: RecentSearchViewModel by activityViewModels()

    /**
     * Assigned in onCreateView, and the click handlers dereference it with !!.
     */
    private var analytics: FirebaseAnalytics? = null

    private fun observeResults() {
        viewModel.addResultListener { response -> handleResponse(response) }
    }

    private fun handleResponse(response: UaPhoneResponse): Boolean {
        // Returns false when the fragment is not hosted by a MainActivity.
        return (activity as? MainActivity)
            ?.showResponse(response, binding.coordinator, Snackbar.LENGTH_LONG, { v: View -> retrySearch(v) })
            ?: false
    }

    /**
     * Retrying only registers the listener again and does not issue a new search.
     */
    private fun retrySearch(v: View) {
        observeResults()
    }

    private fun updateCars(adapter: CarsAdapter, response: UaPhoneResponse) {
        // A missing data or cars value submits an empty list, which clears the list.
        val list = response.data?.cars ?: emptyList()
        adapter.submitList(list)
    }

    private fun onInfoClick(v: View) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "phone_check")
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "information")
        analytics!!.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
        MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.phone_check)
                .setMessage(R.string.phone_check_info)
                .create()
                .show()
    }

    private fun onKeyPressed(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only ACTION_DOWN is handled, so one key press triggers a single click. The click reuses
        // the search button's validation.
        return if (event.action == KeyEvent.ACTION_DOWN &&
            (keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
                keyCode == KeyEvent.KEYCODE_ENTER)
        ) {
            binding.similarContainer.searchButton.performClick()
            true
        } else {
            false
        }
    }

    private fun onSearchClick(rootView: View, v: View) {
        val query = binding.similarContainer.phoneInput.text?.toString()
        // Anything but exactly 10 characters shows the error. For example, 9 digits gives the
        // snackbar, with 10 passed as the format argument.
        if (query == null || query.length != 10) {
            Snackbar.make(binding.coordinator, getString(R.string.fill_search_field, 10), Snackbar.LENGTH_LONG)
                .show()
        } else {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, query)
            analytics!!.logEvent(FirebaseAnalytics.Event.SEARCH, bundle)
            // A failure to hide the keyboard is ignored so the search still proceeds.
            try {
                val im =
                    requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                im.hideSoftInputFromWindow(rootView.windowToken, 0)
            } catch (ignored: Exception) {
            }
            val lastValue = viewModel.searchResult.value
            // Repeating the number from the last result does nothing, so searching the same number
            // twice queries only once.
            if (lastValue == null || query != lastValue.phone) {
                viewModel.search(query)
                observeResults()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigned first, so analytics is ready before any click handler can use it.
        analytics = FirebaseAnalytics.getInstance(requireContext())
        _binding = FragmentUaPhoneBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        // The lifecycle owner lets LiveData bound in the layout update the views.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.topAppBar.setNavigationOnClickListener { v: View -> ViewUtils.navigateUp(v) }
        binding.promoButton.setOnClickListener { v: View -> onInfoClick(v) }
        val inputView = binding.similarContainer.phoneInput
        inputView.requestFocus()
        inputView.setOnKeyListener { v: View, keyCode: Int, event: KeyEvent ->
            onKeyPressed(
                v,
                keyCode,
                event
            )
        }
        // The length filter caps input at 10 characters, matching the check in onSearchClick.
        inputView.filters = arrayOf(
            AllowedCharsFilter("0123456789"),
            InputFilter.LengthFilter(10)
        )
        binding.similarContainer.searchButton.setOnClickListener { v: View ->
            onSearchClick(view, v)
        }
        userViewModel.signingIn.observe(viewLifecycleOwner) { signingIn ->
            if (!signingIn && viewModel.authState.value!!) {
                val user = FirebaseAuth.getInstance().currentUser
                if (user != null) {
                    observeResults()
                } else {
                    // With no signed-in user, authState is reset to false instead of listening for
                    // results.
                    viewModel.authState.value = false
                }
            }
        }
        val adapter = CarsAdapter()
        binding.similarList.adapter = adapter
        // Each new search result replaces the adapter's car list.
        viewModel.searchResult.observe(viewLifecycleOwner) { response ->
            updateCars(adapter, response)
        }
    }
}
