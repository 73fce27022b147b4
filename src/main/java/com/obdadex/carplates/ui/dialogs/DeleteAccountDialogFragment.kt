/*
 * Confirms account deletion by asking the user to retype the signed-in email, which is shown as
 * helper text. When the input matches, the input and button are disabled, the delete request is
 * sent in the view's lifecycle scope, and both are enabled again before the result is handled.
 * Success signs out through MainActivity, which fires the auth listener and dismisses the sheet.
 * The listener is added in onViewCreated and removed in onDestroyView, before the binding is
 * cleared.
 */
package com.obdadex.carplates.ui.dialogs

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.databinding.DialogDeleteAccountBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.obdadex.carplates.R
import com.obdadex.carplates.ui.MainActivity
import api.ApiRequests
import com.google.firebase.Firebase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.auth
import kotlinx.coroutines.launch

class DeleteAccountDialogFragment : BottomSheetDialogFragment() {

    private var binding: DialogDeleteAccountBinding? = null

    // Closes the dialog once the user is signed out; it listens only while the view exists.
    private val authListener = FirebaseAuth.AuthStateListener {
        if (it.currentUser == null) {
            dismiss()
        }
    }

    /**
     * Throws if called before onCreateView or after onDestroyView, when the binding is null.
     */
    private fun requireBinding() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding's lifecycleOwner is the view's, so bound observers stop when the view is
        // destroyed.
        binding = DialogDeleteAccountBinding.inflate(inflater, null, false).also {
            it.lifecycleOwner = viewLifecycleOwner
        }

        return requireBinding().root
    }

    override fun onDestroyView() {
        Firebase.auth.removeAuthStateListener(authListener)
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding().dismissButton.setOnClickListener {
            dismiss()
        }

        requireBinding().cancelButton.setOnClickListener {
            dismiss()
        }

        // The current user is read once here, and every later comparison uses this snapshot.
        val user = Firebase.auth.currentUser

        requireBinding().deleteAccountTextInputLayout.helperText = user?.email

        requireBinding().deleteAccountEditText.doAfterTextChanged {
            Log.d(TAG, "doAfterTextChanged: $it")
            // Any edit clears the error left by a failed check.
            requireBinding().deleteAccountTextInputLayout.isErrorEnabled = false
        }

        requireBinding().deleteAccountButton.setOnClickListener { view ->
            val emailInput = requireBinding().deleteAccountTextInputLayout.editText?.text?.toString()
            Log.d(TAG, "input: ${requireBinding().deleteAccountTextInputLayout.editText?.text}")
            if (emailInput == null || emailInput != user?.email){
                Log.d(TAG, "HERE")
                requireBinding().deleteAccountTextInputLayout.error = getString(R.string.email_is_not_correct)
            } else {
                // The view's lifecycleScope is cancelled with the view, so the work after the
                // request is tied to the view's life.
                viewLifecycleOwner.lifecycleScope.launch {
                    requireBinding().deleteAccountTextInputLayout.isEnabled = false
                    view.isEnabled = false
                    val response = ApiRequests.sendDeleteAccountRequest(emailInput)
                    requireBinding().deleteAccountTextInputLayout.isEnabled = true
                    view.isEnabled = true
                    // A null response or a null success value takes the else branch and shows the
                    // server snackbar.
                    when (response?.success){
                        true -> {
                            (activity as? MainActivity)?.signOut()
                        }
                        false -> {
                            binding!!.deleteAccountTextInputLayout.error = getString(R.string.email_is_not_correct)
                        }
                        else -> {
                            Snackbar.make(binding!!.rootLayout, R.string.server_not_responding, Snackbar.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
        // Close the dialog once the user is signed out
        Firebase.auth.addAuthStateListener(authListener)
    }

    companion object {
        private const val TAG = "DeleteAccountDialogFrag"
    }

}
