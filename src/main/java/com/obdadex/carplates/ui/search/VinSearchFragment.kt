/*
 * Drives the VIN search screen: one field restricted to 17 upper-case Latin letters and digits, a
 * search button that accepts exactly 17 characters, and a camera button. A valid VIN is logged and
 * passed upper-cased to onPlateSelected; this screen offers no spelling suggestion. The camera
 * button is wired regardless of country: it asks for the CAMERA permission first and navigates
 * only if the device reports a camera. A granted request navigates only if the screen is still the
 * searchByVin destination.
 */
package com.obdadex.carplates.ui.search

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.InputFilter
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import app.databinding.SearchVinBinding
import app.ui2.AllowedCharsFilter
import app.ui2.DocumentType
import com.google.android.material.snackbar.Snackbar
import com.obdadex.carplates.R
import com.obdadex.carplates.data.models.Section
import java.util.Locale

class VinSearchFragment : BaseSearchFragment() {
    private var _binding: SearchVinBinding? = null
    /**
     * Non-null view of _binding, valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The section set here is the value the camera button later passes to the camera.
        section = Section.VIN
        reportType = DocumentType.VIN
        argRecentSearches = "recent_plates_vin"

        _binding = SearchVinBinding.inflate(inflater, container, false)
        binding.setText(getString(R.string.search_by_vin))
        super.setBinding(binding.content)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Although declared after onDestroyView, this launcher is initialized at construction with the
     * other properties, so it is registered before the fragment starts.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (it) {
            with(findNavController()) {
                if (currentDestination?.id == R.id.searchByVin) {
                    navigate(SearchByVinFragmentDirections.toCamera(Section.VIN))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.plateVin.vin.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN
                && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
                binding.plateVin.searchButton.performClick()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }

        // A whitelist of Latin letters and digits only, applied after AllCaps.
        val vinFilter = AllowedCharsFilter("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789")
        binding.plateVin.vin.filters = arrayOf(
            InputFilter.AllCaps(),
            vinFilter,
            InputFilter.LengthFilter(17)
        )

        binding.plateVin.searchButton.setOnClickListener {
            it.isClickable = false
            val vin = binding.plateVin.vin.text
            // The 17-character cap on the field means any other length here is shorter; a
            // 16-character entry, for example, is rejected with a prompt for 17.
            if (vin == null || vin.length != 17) {
                Snackbar.make(binding.coordinator, getString(R.string.fill_search_field, 17), Snackbar.LENGTH_LONG).show()
                binding.plateVin.vin.requestFocus()
            } else {
                val bundle = Bundle().apply {
                    putString("search_term", vin.toString())
                }
                firebaseAnalytics.logEvent("search", bundle)
                // Any exception while hiding the keyboard is swallowed, so the search still
                // proceeds.
                try {
                    val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(
                        view.windowToken, InputMethodManager.RESULT_UNCHANGED_SHOWN
                    )
                } catch (e: Exception) {
                }
                onPlateSelected(vin.toString().uppercase(Locale.getDefault()))
            }

            it.isClickable = true
        }

        // Same permission and camera checks as the plate screen, but without any country
        // condition.
        binding.plateVin.cameraButton.setOnClickListener {
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionLauncher.launch(Manifest.permission.CAMERA)
            } else {
                val hasCamera = requireActivity().packageManager
                    .hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
                if (hasCamera) {
                    // section was set to Section.VIN in onCreateView, the same value the
                    // permission callback passes explicitly.
                    findNavController().navigate(SearchByVinFragmentDirections.toCamera(section))
                }
            }
        }
    }

    override fun setSearchText(input: String): Boolean {
        binding.plateVin.vin.setText(input)
        return true
    }

    /**
     * Animates the input panel back to its resting vertical position.
     */
    override fun onHistoryChanged() {
        binding.plateVin.root.animate()?.translationY(0f)
    }
}
