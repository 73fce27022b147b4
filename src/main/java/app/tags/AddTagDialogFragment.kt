/*
 * A bottom sheet that lets the user add a tag to an input string. newInstance stores the input and
 * the available tags, a map from tag name to type code, as JSON in the arguments. onCreateView
 * reads the input, and onViewCreated rebuilds the map for a drop-down and wires validation onto
 * the save button. Valid input goes to submitTag, which calls ApiRequests.addTag. On success it
 * closes the sheet and notifies the parent fragment through TagAddCallback.
 */
package app.tags

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ArrayAdapter
import android.widget.Toast
import app.databinding.DialogTagAddBinding
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.obdadex.carplates.R
import com.obdadex.carplates.network.responses.GeneralResponse
import com.obdadex.carplates.ui.MainActivity
import api.ApiRequests
import kotlinx.coroutines.launch

class AddTagDialogFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView; requireBinding throws outside that window.
     */
    private var binding: DialogTagAddBinding? = null
    private val requireBinding: DialogTagAddBinding
        get() = binding!!
    private lateinit var mListener: TagAddCallback
    /**
     * Filled from the "input" argument in onCreateView and sent with every addTag call.
     */
    private lateinit var mInput: String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Check that the host implements the callback interface
        try {
            // The callback must come from the parent fragment, not from the activity.
            mListener = this.parentFragment as TagAddCallback
        } catch (e: ClassCastException) {
            throw ClassCastException("${this.parentFragment} must implement EditNameDialogListener")
        }
    }

    /**
     * Shows loading, then sends the tag in the view lifecycle scope, so the request is cancelled
     * if the view is destroyed. showResponse gets a retry lambda that calls submitTag again with
     * the same arguments. The !! assumes response is non-null whenever showResponse returns true.
     */
    fun submitTag(type: Int, name: String?, source: String)
    {
        requireBinding.setLoading(true)
        viewLifecycleOwner.lifecycleScope.launch {
            val response: GeneralResponse? = ApiRequests.addTag(mInput,type,name,source)
            requireBinding.setLoading(false)
            (activity as MainActivity?)?.apply {
                if (showResponse(
                        response,
                        requireBinding.root,
                        Snackbar.LENGTH_LONG, {
                            submitTag(type, name, source)
                        })
                ) {
                    if (response!!.success) {
                        Toast.makeText(
                            this,
                            R.string.sent_for_moderation,
                            Toast.LENGTH_SHORT
                        ).show()
                        // The sheet is dismissed before the parent is told to refresh.
                        this@AddTagDialogFragment.dismiss()
                        mListener.onTagAdded()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogTagAddBinding.inflate(inflater, container, false)
        val arguments = requireArguments()
        // The "input" argument must exist, or the !! throws.
        mInput = arguments.getString("input")!!
        return requireBinding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
    override fun onResume() {
        super.onResume()
        // The content view's parent is the sheet container whose BottomSheetBehavior is looked up.
        val bottomSheet = (requireView().parent as View)
        // Open the sheet fully expanded
        BottomSheetBehavior.from(bottomSheet).apply {
            setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val arguments = requireArguments()
        // TagMapTypeToken supplies the generic type, so Gson yields a Map<String, Int> and not a
        // map of raw values.
        val tagsAvailable = Gson().fromJson<Map<String, Int>>(
            arguments.getString("tagsAvailable"),
            TagMapTypeToken().type
        )

        val names = ArrayList(tagsAvailable.keys)
        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.list_popup_window_item,
            names
        )

        requireBinding.tagInput.setAdapter(adapter)
        requireBinding.tagInput.setOnItemClickListener { parent, _, position, _ ->
            // The position counts in the drop-down as filtered by the typed text.
            val type = tagsAvailable[parent.getItemAtPosition(position)]
            // Only type 0 shows the name field. A tag mapped to 0 makes it visible; one mapped to
            // 3 hides it.
            requireBinding.tagLayout.visibility = if (type == null || type != 0) View.GONE else View.VISIBLE
            requireBinding.tagInput.error = null
        }

        // The length filter stops typing at the counter limit, and the save handler checks the
        // same limit again.
        requireBinding.tagLayout.editText?.filters = arrayOf(
            InputFilter.LengthFilter(
                requireBinding.tagLayout.counterMaxLength
            )
        )
        // Any key press clears the error, and returning false lets the key be handled normally.
        requireBinding.tagLayout.editText?.setOnKeyListener { _, _, keyEvent ->
            if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                requireBinding.tagLayout.error = null
            }
            false
        }
        requireBinding.colorLayout.editText?.filters = arrayOf(
            InputFilter.LengthFilter(
                requireBinding.colorLayout.counterMaxLength
            )
        )
        requireBinding.colorLayout.editText?.setOnKeyListener { _, _, keyEvent ->
            if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                requireBinding.colorLayout.error = null
            }
            false
        }
        requireBinding.saveButton.setOnClickListener {
            // The type is looked up by the exact text in the field, so text that matches no key
            // gives null and the required-field error.
            val type = tagsAvailable[requireBinding.tagInput.text.toString()]
            val name = requireBinding.tagLayout.editText?.text?.toString()
            val source = requireBinding.colorLayout.editText?.text?.toString()

            if(type == null) {
                requireBinding.tagInput.error = getString(R.string.field_required)
                return@setOnClickListener
            }

            // A name is required only for type 0.
            if(type == 0 && (name === null || name.isEmpty())) {
                requireBinding.tagLayout.error = getString(R.string.field_required)
                return@setOnClickListener
            }
            // When type is 0, name is non-null here because the check above returned otherwise.
            if(type == 0 && (name!!.length > requireBinding.tagLayout.counterMaxLength)) {
                requireBinding.tagLayout.error = getString(R.string.too_many_characters)
                return@setOnClickListener
            }
            if(source === null || source.isEmpty() || (!(URLUtil.isHttpsUrl(source) && source.contains("."))))
            {
                requireBinding.colorLayout.error = getString(R.string.link_not_correct)
                return@setOnClickListener
            }
            if(source.length > requireBinding.colorLayout.counterMaxLength) {
                requireBinding.colorLayout.error = getString(R.string.too_many_characters)
                return@setOnClickListener
            }
            // For types other than 0 the name is not checked and may be null or empty.
            submitTag(type,name,source)
        }
    }
    companion object {
        /**
         * The map travels as a JSON string because the arguments Bundle stores strings, and
         * onViewCreated parses it back.
         */
        fun newInstance(availableTags: Map<String, Int>, input: String): AddTagDialogFragment {
            Log.d("tagsAvailable",Gson().toJson(availableTags))
            Log.d("input",input)
            return AddTagDialogFragment().apply {
                setArguments(bundleOf(
                    "tagsAvailable" to Gson().toJson(availableTags),
                    "input" to input
                ))
            }
        }
    }
}
