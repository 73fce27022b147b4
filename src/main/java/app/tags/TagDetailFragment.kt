/*
 * Shows one Tag in a bottom sheet that opens fully expanded. newInstance stores the Tag as JSON in
 * the arguments, and onCreateView parses it back with Gson and hands it to the data binding, so
 * Tag must round-trip through Gson. The binding exists only from onCreateView until onDestroyView
 * nulls it.
 */
package app.tags

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.TagDialogBinding
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.obdadex.carplates.data.models.Tag

class TagDetailFragment : BottomSheetDialogFragment() {

    private var binding: TagDialogBinding? = null
    private val requireBinding: TagDialogBinding
        get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TagDialogBinding.inflate(inflater, container, false)
        val arguments = requireArguments()
        requireBinding.setTag(Gson().fromJson(arguments.getString("tag"), Tag::class.java))
        return requireBinding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
    override fun onResume() {
        super.onResume()
        // The view exists by onResume, and its parent is the container that
        // BottomSheetBehavior.from needs.
        val bottomSheet = (requireView().parent as View)
        // Open the sheet fully expanded
        BottomSheetBehavior.from(bottomSheet).apply {
            setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    companion object {
        fun newInstance(tag: Tag): TagDetailFragment {
            return TagDetailFragment().apply {
                setArguments(bundleOf(
                    "tag" to Gson().toJson(tag)
                ))
            }
        }
    }
}
