/*
 * Shows suggested plates in a bottom sheet, built from the arguments that newInstance packs: the
 * searched plate and the suggestions as a JSON string. onViewCreated parses that JSON back into
 * RecentSearch items and passes them to the base sheet. The parent fragment must implement
 * PlateClickListener. A tap dismisses the sheet before opening the plate.
 */
package suggestions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.obdadex.carplates.R
import com.obdadex.carplates.data.models.RecentSearch
import com.obdadex.carplates.ui.dialogs.lists.BaseCarListBottomSheet
import plates.PlateClickListener

/**
 * Plates like the searched one. A tap opens one through the parent's PlateClickListener; a long
 * press the parent does not handle copies it.
 */
class SuggestedPlatesDialog : BaseCarListBottomSheet() {
    /**
     * A getter, so the cast runs on each use. A parent that does not implement the interface fails
     * at the first click, not when the sheet is created.
     */
    private val listener get() = parentFragment as PlateClickListener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setLabel(getString(R.string.suggested_plates))
        binding.setNote(requireArguments().getString("plate"))
        // Reads back the JSON string newInstance wrote, as an array of RecentSearch.
        replaceItems(Gson().fromJson(requireArguments().getString("suggested"), Array<RecentSearch>::class.java).toList())
    }

    override fun onCarClick(plate: String) {
        // The sheet is dismissed first, then the parent opens the plate.
        dismiss()
        listener.onPlateClick(plate)
    }

    override fun onCarLongClick(plate: String?): Boolean {
        // A null plate returns false. A press the parent handles returns true without copying.
        if (plate == null || listener.onPlateLongClick(plate)) return plate != null
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("Input", plate))
        Toast.makeText(context, R.string.copied, Toast.LENGTH_SHORT).show()
        return true
    }

    companion object {
        fun newInstance(plate: String, suggested: List<RecentSearch>) = SuggestedPlatesDialog().apply {
            // The list is stored as a JSON string, so the arguments bundle holds only strings.
            arguments = bundleOf("plate" to plate, "suggested" to Gson().toJson(suggested))
        }
    }
}
