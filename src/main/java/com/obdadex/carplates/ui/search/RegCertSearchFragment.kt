/*
 * Drives the registration certificate search screen, which splits input into a letter series of up
 * to 3 characters and a 6-digit number. Key listeners on both fields pass focus and key events
 * between them, so typing flows from the series into the number, deleting flows back, and Enter in
 * the number field starts a search. The search button validates both parts and may offer a Latin-I
 * correction of the series, throttled by lastSuggestionTime. Otherwise it logs the joined term and
 * passes "SERIES number" to onPlateSelected, and setSearchText splits that same form back into the
 * two fields.
 */
package com.obdadex.carplates.ui.search

import android.content.Context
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
import app.databinding.SearchRegCertBinding
import app.ui2.AllowedCharsFilter
import app.ui2.DocumentType
import com.google.android.material.snackbar.Snackbar
import com.obdadex.carplates.R
import com.obdadex.carplates.data.models.Section
import java.util.Locale
import java.util.regex.Pattern

class RegCertSearchFragment : BaseSearchFragment() {
    private var _binding: SearchRegCertBinding? = null
    /**
     * Non-null view of _binding, valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Millis of the last series suggestion; a value within the past 3000 ms suppresses the next
     * suggestion, so a repeat tap searches the series as typed.
     */
    private var lastSuggestionTime: Long = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Same setup as the plate screen, but with the REGCERT type and its own recent-searches
        // key.
        section = Section.REGCERT
        reportType = DocumentType.REGCERT
        argRecentSearches = "recent_plates_reg_cert"

        _binding = SearchRegCertBinding.inflate(inflater, container, false)
        binding.setText(getString(R.string.search_by_number))
        super.setBinding(binding.content)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.plateRegCert.series.setOnKeyListener(View.OnKeyListener() { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    // Deletes return false before the full-series check below, so backspace inside
                    // a full 3-letter series edits it instead of being forwarded to the number
                    // field.
                    KeyEvent.KEYCODE_FORWARD_DEL -> {
                        return@OnKeyListener false
                    }
                    KeyEvent.KEYCODE_DEL -> {
                        return@OnKeyListener false
                    }
                    KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                        // Enter moves on to the number instead of searching, since the number is
                        // still required.
                        binding.plateRegCert.number.requestFocus()
                        return@OnKeyListener true
                    }
                }
                // a full series moves the typed key on to the number field
                if (binding.plateRegCert.series.length() == 3) {
                    binding.plateRegCert.series.clearFocus()
                    binding.plateRegCert.number.requestFocus()
                    // For example, with ABC already in the series, pressing 1 lands as the first
                    // digit of the number; a letter key forwarded this way is then rejected by the
                    // digit filter.
                    binding.plateRegCert.number.dispatchKeyEvent(event)
                    return@OnKeyListener true
                }
            }
            return@OnKeyListener false
        })

        binding.plateRegCert.number.setOnKeyListener(View.OnKeyListener() { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                        // Enter in the number field runs the full search validation.
                        binding.plateRegCert.searchButton.performClick()
                        return@OnKeyListener true
                    }
                    KeyEvent.KEYCODE_FORWARD_DEL, KeyEvent.KEYCODE_DEL -> {
                        // an empty number hands the key back to the series field
                        if (binding.plateRegCert.number.length() == 0) {
                            binding.plateRegCert.number.clearFocus()
                            binding.plateRegCert.series.requestFocus()
                            // Thus a backspace on an empty number deletes the last series letter.
                            binding.plateRegCert.series.dispatchKeyEvent(event)
                            return@OnKeyListener true
                        }
                    }
                }
            }

            return@OnKeyListener false
        })

        // The series accepts letters only, upper-cased by AllCaps before the whitelist, with at
        // most 3.
        val seriesFilter = AllowedCharsFilter("ABCDEFGHIJKLMNOPQRSTUVWXYZАБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯІ") //admits mixed alphabet
        binding.plateRegCert.series.filters = arrayOf(
            InputFilter.AllCaps(),
            seriesFilter,
            InputFilter.LengthFilter(3)
        )

        // The number accepts digits only and at most 6, so the check for fewer than 6 below leaves
        // exactly 6 as the only valid length.
        val numberFilter = AllowedCharsFilter("0123456789")
        binding.plateRegCert.number.filters = arrayOf(
            numberFilter,
            InputFilter.LengthFilter(6)
        )

        binding.plateRegCert.searchButton.setOnClickListener {
            it.isClickable = false
            val series = binding.plateRegCert.series.text
            val number = binding.plateRegCert.number.text

            // Checks run in the order series, number, suggestion, so each failure focuses the
            // field that failed, and no suggestion is offered until both parts are complete.
            if (series == null || series.length < 2) {
                Snackbar.make(
                    binding.coordinator,
                    getString(R.string.fill_search_field, 2),
                    Snackbar.LENGTH_LONG
                ).show()
                binding.plateRegCert.series.requestFocus()
            } else if (number == null || number.length < 6) {
                Snackbar.make(
                    binding.coordinator,
                    getString(R.string.fill_search_field, 6),
                    Snackbar.LENGTH_LONG
                ).show()
                binding.plateRegCert.number.requestFocus()
            } else if (series.toString().contains("\u0418") && lastSuggestionTime < System.currentTimeMillis() - 3000) {
                // Only the series is corrected, replacing every escaped character with Latin I;
                // the number stays as typed, and nothing is searched until the user taps again.
                val suggestedSeries = series.toString().replace("\u0418".toRegex(), "I")
                val fullMessage = getString(R.string.suggested_text, suggestedSeries)

                // Bolds the first regex match of the suggested series inside the message, if any.
                val pattern = Pattern.compile(suggestedSeries)
                val matcher = pattern.matcher(fullMessage)
                val message = SpannableStringBuilder(fullMessage)
                if (matcher.find()) {
                    message.setSpan(StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                Snackbar.make(binding.coordinator, message, Snackbar.LENGTH_LONG)
                    .setAction(R.string.correct) {
                        // Writes only the series field; the number field is not touched.
                        applySuggestedSeries(suggestedSeries, it)
                    }
                    .show()
                lastSuggestionTime = System.currentTimeMillis()
            } else {
                val bundle = Bundle().apply {
                    // Analytics gets series and number joined with no space, e.g. AB123456, while
                    // the search below gets them separated by a space, AB 123456.
                    putString("search_term", "$series$number")
                }
                firebaseAnalytics.logEvent("search", bundle)

                try {
                    // Any exception while hiding the keyboard is swallowed, so the search still
                    // proceeds.
                    val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(
                        view.windowToken, InputMethodManager.RESULT_UNCHANGED_SHOWN
                    )
                } catch (e: Exception) {
                }
                // Only the series is upper-cased with the default locale, since the number holds
                // only digits.
                val plate = "${series.toString().uppercase(Locale.getDefault())} $number"
                onPlateSelected(plate)
            }
            // Restored after whichever branch ran.
            it.isClickable = true
        }
    }

    override fun setSearchText(input: String): Boolean {
        with(binding.plateRegCert) {
            // Splits at the first space only, matching the "SERIES number" form built for
            // onPlateSelected: AB 123456 gives series AB and number 123456.
            input.split(" ", limit=2).toTypedArray().also {
                series.setText(it[0])
                number.setText(it[1])
            }
        }
        return true
    }

    override fun onHistoryChanged() {
        // Animates the input panel back to its resting vertical position.
        binding.plateRegCert.root.animate()?.translationY(0f)
    }

    private fun applySuggestedSeries(suggestedSeries: String, view: View) {
        binding.plateRegCert.series.setText(suggestedSeries)
    }
}
