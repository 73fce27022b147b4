/*
 * Drives the licence plate search screen. The text field accepts only upper-case letters and
 * digits, up to 8 characters. The search button either offers a corrected spelling in a snackbar
 * or logs the term and passes it to onPlateSelected. Both correction branches read and write
 * lastSuggestionTime, so a repeat tap within 3 s searches the text unchanged. The binding exists
 * only between onCreateView and onDestroyView, and onCreateView sets the base-class search type
 * fields before calling setBinding. For six country codes a camera button opens the camera
 * destination once the CAMERA permission is held.
 */
package com.obdadex.carplates.ui.search

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import app.databinding.SearchPlateBinding
import app.ui2.AllowedCharsFilter
import app.ui2.DocumentType
import com.google.android.material.snackbar.Snackbar
import com.obdadex.carplates.R
import com.obdadex.carplates.data.models.Section
import api.CountryPreference
import java.util.Locale
import java.util.regex.Pattern

class PlateSearchFragment : BaseSearchFragment() {
    private var _binding: SearchPlateBinding? = null
    /**
     * Non-null view of _binding, valid only from onCreateView until onDestroyView clears it; any
     * access outside that span throws.
     */
    private val binding get() = _binding!!

    /**
     * Registered as a property initializer, so it exists before the fragment starts, as the
     * Activity Result API requires. A denial does nothing. A grant navigates only if the current
     * destination is still searchByPlateUa, so a result that arrives after leaving this screen
     * does not navigate from elsewhere.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (it) {
            with(findNavController()) {
                if (currentDestination?.id == R.id.searchByPlateUa) {
                    navigate(SearchFragmentDirections.toCamera(Section.PLATE))
                }
            }
        }
    }
    /**
     * Wall-clock millis of the last suggestion snackbar, shared by both suggestion branches of the
     * search button.
     */
    private var lastSuggestionTime: Long = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base-class fields select the plate search type and its own recent-searches key
        // before the content binding is handed over at setBinding.
        section = Section.PLATE
        reportType = DocumentType.PLATE
        argRecentSearches = "recent_plates_ua"

        _binding = SearchPlateBinding.inflate(inflater, container, false)
        binding.setText(getString(R.string.search_by_number))
        super.setBinding(binding.content)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared here because the view hierarchy is gone while the fragment itself can outlive
        // it.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with (binding.plateNumber.input) {
            // Enter or D-pad centre on key down runs the same path as tapping search; other keys
            // fall through to normal editing.
            setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
                    binding.plateNumber.searchButton.performClick()
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }
            // Filters run in array order, so the whitelist sees text already upper-cased by
            // AllCaps, and the result is capped at 8 characters.
            filters = arrayOf(
                InputFilter.AllCaps(),
                AllowedCharsFilter("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯІČŠŽĆĐ"), //admits mixed alphabet
                InputFilter.LengthFilter(8)
            )
        }

        with(binding.plateNumber.searchButton) {
            setOnClickListener {
                // Clicks are disabled while the handler runs and re-enabled after whichever branch
                // completes.
                it.isClickable = false
                val plate = binding.plateNumber.input.text

                // At least 2 characters are required, matching the 2 passed to fill_search_field
                // below; with the 8-character cap the accepted length is 2 to 8.
                if (plate != null && plate.length > 1) {
                    // A 3000 ms window throttles suggestions. A second tap within 3 s of a
                    // suggestion skips it and searches the text as typed. lastSuggestionTime starts at
                    // 0, so the first qualifying tap always suggests.
                    if (plate.toString().contains("\u0418") && lastSuggestionTime < System.currentTimeMillis() - 3000) {
                        //suggest latin
                        val suggestedText = plate.toString().replace("\u0418".toRegex(), "I")
                        // Every occurrence of the escaped character has been replaced with Latin
                        // I, and the formatted message embeds that result.
                        val fullMessage = getString(R.string.suggested_text, suggestedText)

                        // suggestedText is compiled as a regex, and its first match in the message
                        // is made bold; if nothing matches, the message is shown without bold.
                        val pattern = Pattern.compile(suggestedText)
                        val matcher = pattern.matcher(fullMessage)
                        val message = SpannableStringBuilder(fullMessage)
                        if (matcher.find()) {
                            message.setSpan(StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }

                        // The Correct action only writes the suggestion into the field, so the
                        // user must tap search again; if that tap comes within 3 s, the suggestion
                        // is not offered again.
                        Snackbar.make(binding.coordinator, message, Snackbar.LENGTH_LONG)
                            .setAction(R.string.correct) {
                                applyFirstSuggestion(suggestedText, it)
                            }
                            .show()
                        // Set after showing, which starts the 3 s window for either suggestion
                        // branch.
                        lastSuggestionTime = System.currentTimeMillis()
                    } else if (CountryPreference.country == "HR" && lastSuggestionTime < System.currentTimeMillis() - 3000 &&
                        (plate.toString().startsWith("CK") || plate.toString().startsWith("KZ") || plate.toString().startsWith("PZ")
                                || plate.toString().startsWith("SI") || plate.toString().startsWith("VZ") || plate.toString().startsWith("ZU"))) {
                        //suggest diacritics
                        var suggestedText = plate.toString().replace("^CK".toRegex(), "ČK")
                        // Each replacement is anchored with ^, so only the two-letter prefix
                        // changes, e.g. KZ1234AB becomes KŽ1234AB. The six prefixes differ, so at
                        // most one of them applies.
                        suggestedText = suggestedText.replace("^KZ".toRegex(), "KŽ")
                        suggestedText = suggestedText.replace("^PZ".toRegex(), "PŽ")
                        suggestedText = suggestedText.replace("^SI".toRegex(), "ŠI")
                        suggestedText = suggestedText.replace("^VZ".toRegex(), "VŽ")
                        suggestedText = suggestedText.replace("^ZU".toRegex(), "ŽU")
                        val fullMessage = getString(R.string.suggested_text, suggestedText)

                        val pattern = Pattern.compile(suggestedText)
                        val matcher = pattern.matcher(fullMessage)
                        val message = SpannableStringBuilder(fullMessage)
                        if (matcher.find()) {
                            message.setSpan(StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }

                        Snackbar.make(binding.coordinator, message, Snackbar.LENGTH_LONG)
                            .setAction(R.string.correct) {
                                // Applies the diacritic form the same way as the first suggestion,
                                // by replacing the field text without searching.
                                applySecondSuggestion(suggestedText, it)
                            }
                            .show()
                        lastSuggestionTime = System.currentTimeMillis()
                    } else {
                        // Analytics records the text as typed, while onPlateSelected below
                        // receives it upper-cased with the default locale.
                        val bundle = Bundle().apply {
                            putString("search_term", plate.toString())
                        }
                        firebaseAnalytics.logEvent("search", bundle)

                        try {
                            // Any exception while hiding the keyboard is swallowed, so the search
                            // still proceeds.
                            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(
                                view.windowToken, InputMethodManager.RESULT_UNCHANGED_SHOWN
                            )
                        } catch (e: Exception) {
                        }
                        onPlateSelected(plate.toString().uppercase(Locale.getDefault()))
                    }
                } else {
                    Snackbar.make(
                        binding.coordinator,
                        getString(R.string.fill_search_field, 2),
                        Snackbar.LENGTH_LONG
                    ).show()
                    // Focus returns to the field so the user can keep typing.
                    binding.plateNumber.input.requestFocus()
                }

                it.isClickable = true
            }
        }

        // The camera button is made visible and given a listener only for these six country codes;
        // for other countries its layout visibility is left untouched.
        if (CountryPreference.country == "UA" || CountryPreference.country == "CZ"
            || CountryPreference.country == "HR" || CountryPreference.country == "PL"
            || CountryPreference.country == "SI" || CountryPreference.country == "RO") {
            binding.plateNumber.cameraButton.visibility = View.VISIBLE
            binding.plateNumber.cameraButton.setOnClickListener {
                // Without the permission, the launcher requests it and its callback navigates on
                // grant; with it, navigation still requires the device to report some camera.
                if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    permissionLauncher.launch(Manifest.permission.CAMERA)
                } else {
                    val hasCamera = requireActivity().packageManager
                        .hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
                    if (hasCamera) {
                        findNavController().navigate(SearchFragmentDirections.toCamera(Section.PLATE))
                    }
                }
            }
        }
    }

    /**
     * Replaces the field text with input and always returns true.
     */
    override fun setSearchText(input: String): Boolean {
        binding.plateNumber.input.setText(input)
        return true
    }

    override fun onHistoryChanged() {
        // Animates the input panel back to its resting vertical position.
        binding.plateNumber.root.animate().translationY(0f)
    }

    /**
     * Writes the Latin-I suggestion into the field without searching.
     */
    private fun applyFirstSuggestion(suggestedText: String, view: View) {
        binding.plateNumber.input.setText(suggestedText)
    }

    private fun applySecondSuggestion(suggestedText: String, view: View) {
        binding.plateNumber.input.setText(suggestedText)
    }

    companion object {
    }
}
