/*
 * Sets up the app's shared request context: a per-install UUID, the saved country and the cache
 * directory. It then loads sections from a bundled JSON file and replaces them with a network
 * result, and restores and saves three recent-search lists. Google sign-in runs through the
 * Identity SignInClient into Firebase Auth: startGoogleSignIn or startSignInFlow gets a
 * PendingIntent, launchSignIn starts it, handleSignInIntent reads the result, and signInWithToken
 * completes it. The view model's signingIn and tokenRefreshAllowed flags hold sign-in state across
 * these callbacks. showResponse turns server replies into snackbars and starts a token refresh or
 * a new sign-in when the server asks for auth.
 */
package com.obdadex.carplates.ui

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentSender
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager

import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.auth
import com.google.firebase.auth.FirebaseAuthException
import com.google.gson.Gson
import com.obdadex.carplates.R
import com.obdadex.carplates.data.models.RecentSearch
import com.obdadex.carplates.network.responses.GeneralResponse
import com.obdadex.carplates.network.responses.SectionsResponse

import kotlinx.coroutines.launch

import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.UUID

import app.ui2.DocumentType
import api.ApiRequests
import api.CountryPreference
import app.ui.RecentSearchCodec
import app.search.RecentSearchViewModel

class MainActivity : AppCompatActivity() {
    private lateinit var auth: FirebaseAuth
    private lateinit var signInClient: SignInClient
    private val viewModel: RecentSearchViewModel by viewModels()
    /**
     * Holds 0 until the navigation listener first fires, so until then a back press takes the
     * non-home branch.
     */
    private var currentDestination = 0
    /**
     * Starting at 0 makes the first back press on home always fall below the timeout check, so it
     * shows the toast instead of leaving.
     */
    private var lastBackPressMillis = 0L
    private var exitToast: Toast? = null
    private var snackbar: Snackbar? = null

    /**
     * Registered as a field initializer, so the launcher exists before the activity is started, as
     * the result API requires. The !! needs signingIn to already hold a value.
     */
    private val signInLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        if (!viewModel.signingIn.value!!) {
            viewModel.signingIn.value = true
        }
        handleSignInIntent(result.data)
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Double press to exit. A press at 10000 ms stores 10000. A second press at 12000 ms fails
        // the check (10000 < 9000 is false) and leaves. A press at 14000 ms passes it (10000 <
        // 11000) and shows the toast again.
        if (currentDestination == R.id.home) {
            if (lastBackPressMillis < System.currentTimeMillis() - BACK_TIMEOUT_MILLIS) {
                exitToast = Toast.makeText(this, getString(R.string.press_again_to_leave), Toast.LENGTH_SHORT)
                    .also {
                        it.show()
                        lastBackPressMillis = System.currentTimeMillis()
                    }
            } else {
                // Cancels the pending toast so it does not stay on screen after the activity
                // closes.
                exitToast?.cancel()
                super.onBackPressed()
            }
        } else {
            Firebase.analytics.logEvent("navigate_up", null)
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate; SystemBarStyle.dark(0) gives the system bars a fully
        // transparent scrim.
        enableEdgeToEdge(SystemBarStyle.dark(0))
        super.onCreate(savedInstanceState)
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        // The UUID is created on first launch and stored, so later launches reuse the same value.
        var uuid = preferences.getString("UUID", null)
        if (uuid == null) {
            uuid = UUID.randomUUID().toString()
            preferences.edit().putString("UUID", uuid).apply()
        }
        CountryPreference.uuid = uuid
        // The default is an empty string, so the !! cannot fail here.
        CountryPreference.country = preferences.getString("Country", "")!!
        CountryPreference.cacheDir = cacheDir.toString()
        // Bundled sections load only when the view model holds none, so a recreated activity keeps
        // data it already has.
        if (viewModel.sectionsState.value == null) {
            val stream = resources.openRawResource(R.raw.sections)
            val reader = BufferedReader(InputStreamReader(stream))
            // use closes the reader even if Gson throws while parsing.
            viewModel.sectionsState.value = reader.use { Gson().fromJson(it, SectionsResponse::class.java).data }
        }
        // The network load runs while selectedCode is unset. A non-null response sets it (possibly
        // to ""), which stops later recreations from loading again. A null response leaves it
        // null, so the next onCreate tries again.
        if (viewModel.selectedCode.value == null)
            lifecycleScope.launch {
                // Locale tags come from the system configuration, not the app's own resources.
                val response = ApiRequests.loadSections(
                    ConfigurationCompat.getLocales(Resources.getSystem().configuration).toLanguageTags()
                )
                if (response != null) {
                    viewModel.selectedCode.value = response.suggested_country ?: ""
                    if (response.success) {
                        // Country is read again here, so CountryPreference matches the preference
                        // at the time the response arrives.
                        CountryPreference.country = preferences.getString("Country", "")!!
                        viewModel.sectionsState.value = response.data
                    }
                }
            }

        // RECENT_KEYS and RECENT_TYPES are matched by index, so both arrays must keep the same
        // length and order.
        for (i in RECENT_KEYS.indices) {
            val key = RECENT_KEYS[i]
            // A key that was never saved gives an empty set.
            val mutableData = preferences.getStringSet(key, HashSet())
            viewModel.setRecentSearches(mutableData!!, RECENT_TYPES[i])
            // Each list change is written back under the same key. The !! throws if the view model
            // has no entry for a type.
            viewModel.recentSearchesByType[RECENT_TYPES[i]]!!
                .observe(this, RecentSearchSaver(preferences, key)::saveRecentSearches)
        }

        signInClient = Identity.getSignInClient(applicationContext)
        auth = Firebase.auth
        // The layout must be set before findNavController, because the nav host lives in it.
        setContentView(R.layout.activity_main)
        findNavController(R.id.nav_host_fragment)
            .addOnDestinationChangedListener { _, destination, _ ->
                currentDestination = destination.id
                // An error snackbar from one screen is dismissed when navigating, so it does not
                // carry over to the next.
                snackbar?.dismiss()
                snackbar = null
            }
    }

    private fun signInWithToken(idToken: String) {
        val credential = GoogleAuthProvider.getCredential(idToken, null)
        auth.signInWithCredential(credential)
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    Log.d(TAG, "signInWithCredential:success")
                    snackbar?.dismiss()
                    snackbar = null
                    // A successful sign-in re-enables the single token-refresh retry in
                    // showResponse.
                    viewModel.tokenRefreshAllowed.value = true
                } else {
                    Log.w(TAG, "signInWithCredential:failure", task.exception)
                    val errorRes =
                        try {
                            // A null exception fails the !!, and any other exception type fails
                            // the cast. Both are caught and map to the generic auth_error.
                            when ((task.exception as FirebaseAuthException?)!!.errorCode) {
                                "ERROR_USER_DISABLED" -> R.string.auth_user_disabled
                                else -> R.string.auth_error
                            }
                        } catch (e: Exception) {
                            R.string.auth_error
                        }
                    Toast.makeText(this, errorRes, Toast.LENGTH_LONG)
                        .show()
                    // A failed credential sign-in also signs out of Firebase and the SignInClient.
                    signOut()
                }
                // Runs after both success and failure, so signingIn is cleared once the Firebase
                // task finishes.
                viewModel.signingIn.value = false
            }
    }

    private fun handleSignInIntent(data: Intent?) {
        try {
            // Cancelled or failed sign-in results come out as ApiException, which is caught below
            // and clears signingIn.
            val result = signInClient.getSignInCredentialFromIntent(data)
            val idToken = result.googleIdToken
            if (idToken != null) {
                Log.d(TAG, "firebaseAuthWithGoogle: ${result.id}")
                signInWithToken(idToken)
            } else {
                Log.d(TAG, "No ID token!")
                viewModel.signingIn.value = false
            }
        } catch (e: ApiException) {
            Log.w(TAG, "Google sign in failed", e)
            viewModel.signingIn.value = false
        }
    }


    /**
     * Returns true only when the response and its success are non-null and auth_required is false,
     * even when success is false. A null length skips the server-not-responding snackbar. For
     * error messages, a null length falls back to indefinite.
     */
    fun showResponse(
        response: GeneralResponse?,
        layout: View,
        length: Int? = Snackbar.LENGTH_INDEFINITE,
        listener: View.OnClickListener? = null
    ): Boolean {
        return if (response?.success == null) {
            if (length != null)
                Snackbar.make(layout, R.string.server_not_responding, length)
                    .setAction(R.string.retry, listener)
                    .show()
            false
        } else {
            // A null message shows no snackbar, but auth_required is still checked.
            response.message?.let { text ->
                if (response.success) {
                    Snackbar.make(layout, text, Snackbar.LENGTH_LONG)
                        .show()
                } else {
                    val snackBar = Snackbar.make(layout, text, length ?: Snackbar.LENGTH_INDEFINITE)
                    if (!response.no_retry)
                        snackBar.setAction(R.string.retry, listener)
                    snackBar.show()
                    // Only the failure snackbar is stored, so a destination change or a successful
                    // sign-in can dismiss it.
                    snackbar = snackBar
                }
            }
            if (response.auth_required) {
                // With no current user, the code skips the refresh and goes straight to signOut
                // and startSignInFlow.
                FirebaseAuth.getInstance().currentUser?.let { user ->
                    // Retry once with a refreshed ID token before asking the user to sign in again
                    if (viewModel.tokenRefreshAllowed.value!!) {
                        // Forces a fresh ID token. The task is not awaited, and the method returns
                        // false right away.
                        user.getIdToken(true)
                        // Clearing tokenRefreshAllowed means the next auth_required response skips this
                        // retry and falls through to signOut and startSignInFlow. Only a
                        // successful sign-in sets it back to true.
                        viewModel.tokenRefreshAllowed.value = false
                        return false
                    }
                }
                signOut()
                startSignInFlow()
                false
            } else
                true
        }
    }


    fun startGoogleSignIn() {
        // With filterByAuthorizedAccounts set to true, only accounts already authorized for this
        // app are offered.
        signInClient
            .beginSignIn(
                BeginSignInRequest.builder()
                    .setGoogleIdTokenRequestOptions(
                        BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                            .setSupported(true)
                            .setServerClientId(getString(R.string.default_web_client_id))
                            .setFilterByAuthorizedAccounts(true)
                            .build()
                    )
                    .build()
            )
            .addOnSuccessListener { result ->
                viewModel.signingIn.value = true
                launchSignIn(result.pendingIntent)
            }
            // Failures are ignored here
            .addOnFailureListener { }
    }

    fun startSignInFlow() {
        // signingIn is set before the request. A failure to get the intent clears it through
        // onGoogleSignInFailed.
        viewModel.signingIn.value = true
        val signInIntent = signInClient.getSignInIntent(GetSignInIntentRequest.builder()
            .setServerClientId(getString(R.string.default_web_client_id))
            .build())
        signInIntent.addOnSuccessListener { intent -> launchSignIn(intent) }
            .addOnFailureListener(::onGoogleSignInFailed)
    }

    fun signOut() {
        // Signing out of both Firebase and the Identity client clears both sign-in sessions.
        auth.signOut()
        signInClient.signOut()
    }

    private fun launchSignIn(pendingIntent: PendingIntent) {
        try {
            // Both sign-in entry points end up here. On a successful launch, signInLauncher's
            // callback takes over.
            signInLauncher.launch(IntentSenderRequest.Builder(pendingIntent).build())
        } catch (e: IntentSender.SendIntentException) {
            Log.e(TAG, "Couldn't start Sign In: ${e.localizedMessage}")
            // The launcher callback will not run, so signingIn is cleared here.
            viewModel.signingIn.value = false
        }
    }

    private fun onGoogleSignInFailed(e: Exception) {
        Log.e(TAG, "Google Sign-in failed", e)
        viewModel.signingIn.value = false
    }

    /**
     * Tied to one preferences key. Its method reference is the observer for that key's
     * recent-search list.
     */
    private class RecentSearchSaver(
        private val preferences: SharedPreferences,
        private val key: String
    ) {
        fun saveRecentSearches(recentSearches: Map<String, RecentSearch>) {
            // Only the map values are kept, each serialized through RecentSearchCodec. Entries
            // that serialize to the same string become one.
            val set = LinkedHashSet<String>()
            recentSearches.forEach { (_, recentSearch) ->
                set.add(RecentSearchCodec.serialize(recentSearch))
            }
            // Writes the whole set each time, replacing what was stored under the key.
            preferences.edit().putStringSet(key, set).apply()
        }
    }

    companion object {
        private const val TAG = "MainActivity"
        /**
         * The window in milliseconds within which a second back press on home closes the activity.
         */
        private const val BACK_TIMEOUT_MILLIS = 3000
        /**
         * The order must match RECENT_TYPES.
         */
        private val RECENT_KEYS = arrayOf(
            "recent_plates_ua",
            "recent_plates_vin",
            "recent_plates_reg_cert"
        )
        private val RECENT_TYPES = arrayOf(DocumentType.PLATE, DocumentType.VIN, DocumentType.REGCERT)
    }
}
