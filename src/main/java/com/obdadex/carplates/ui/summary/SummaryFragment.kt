/*
 * Shows a lookup summary for the plate, VIN or registration string passed in the navigation
 * arguments, and handles its tags, favorite flag, note, share link and paid reports. Data flows
 * from SummaryViewModel.summary into ResponseObserver, which fills the views, builds the share
 * link, fetches the photo and creates a BillingManager when payment is required. The billing
 * listener puts SKU details into summaryViewModel.tags; PurchaseSheet reads them, onSkuSelected
 * starts the purchase, and verified purchases reload the summary. Views exist only between
 * onCreateView and onDestroyView, so asynchronous callbacks check _binding or the lifecycle state
 * before touching them.
 */
package com.obdadex.carplates.ui.summary

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.app.ShareCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetailsParams
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.auth
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.Firebase
import com.obdadex.carplates.R
import com.obdadex.carplates.data.models.Tag
import com.obdadex.carplates.network.responses.SummaryResponse
import com.obdadex.carplates.ui.MainActivity
import app.databinding.SummaryFragmentBinding
import app.tags.AddTagDialogFragment
import app.tags.TagActionHandler
import tags.TagAdapter
import app.tags.TagAddCallback
import app.tags.TagDetailFragment
import app.ui.BillingManager
import app.ui.MainNavDirections
import app.ui.ViewUtils
import app.ui2.DocumentType
import app.search.RecentSearchViewModel
import app.dialogs.PurchaseSheet
import app.dialogs.ReportsSheet
import plates.PlateClickListener
import cards.PhotoAdapter
import suggestions.SuggestedPlatesDialog
import summary.SummaryCallbacks
import summary.SummaryFragmentArgs
import app.summary.SummaryViewModel
import summary.SummaryViewModelFactory
import api.ApiRequests
import kotlinx.coroutines.launch

/**
 * Implements the listener interfaces called by its child dialogs and adapters (plate clicks, tag
 * clicks, purchase sheet, tag added), so their results come back here.
 */
class SummaryFragment : Fragment(), PlateClickListener, SummaryCallbacks, PurchaseSheet.PurchaseSheetListener,
    TagActionHandler, TagAddCallback {

    /**
     * Non-null only between onCreateView and onDestroyView; onDestroyView clears it.
     */
    private var _binding: SummaryFragmentBinding? = null

    /**
     * Throws if read outside the view's lifetime, so code that runs after a suspension checks
     * _binding or the lifecycle first.
     */
    private val binding get() = _binding!!

    private val args: SummaryFragmentArgs by navArgs()

    /**
     * Fragment-scoped, and built by a factory keyed on the plate argument, so one summary is
     * loaded per screen instance.
     */
    private val summaryViewModel by viewModels<SummaryViewModel> { SummaryViewModelFactory(args.plate) }

    /**
     * Activity-scoped, so recent searches added here are shared with other screens in the same
     * activity.
     */
    private val recentSearchViewModel: RecentSearchViewModel by activityViewModels()

    /**
     * Stays null until a response reports is_payment_required; onSkuSelected dereferences it with
     * !!.
     */
    private var billingHelper: BillingManager? = null

    // The auth listener of the current view, removed with it.
    private var authListener: FirebaseAuth.AuthStateListener? = null

    private lateinit var analytics: FirebaseAnalytics

    companion object

    /**
     * Created in onViewCreated; the loading observer and the restart callback both drive it.
     */
    private lateinit var mAnimatedVectorDrawable: AnimatedVectorDrawableCompat

    private val hostActivity get() = activity as? MainActivity

    /**
     * Chooses the title, recent-search entry and share path used later for this summary.
     */
    private lateinit var mReportType: DocumentType

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        analytics = Firebase.analytics

        // The checks run in order, so a 17-character string is treated as a VIN even if it
        // contains a space. For example, "AA1234BB" becomes PLATE and "AB 123456" becomes REGCERT.
        mReportType = with(args.plate) {
            when {
                length == 17 -> DocumentType.VIN
                contains(" ") -> DocumentType.REGCERT
                else -> DocumentType.PLATE
            }
        }

        val binding = SummaryFragmentBinding.inflate(inflater, container, false).also {
            it.setSummary(summaryViewModel)
            it.lifecycleOwner = viewLifecycleOwner
            it.setSubtitle(args.plate)
            // Only VIN lookups start in the loading state; the others wait for the view model's
            // loading value.
            it.setLoading(mReportType == DocumentType.VIN)
        }

        _binding = binding

        return binding.root
    }

    override fun onDestroyView() {
        // Unregisters the listener added in onViewCreated, so an auth change after the view is
        // gone does not reload the summary.
        authListener?.also(Firebase.auth::removeAuthStateListener)
        context?.also { Glide.get(it).clearMemory() }
        // Nulling the binding lets pending callbacks see that there is no longer a view.
        _binding = null
        super.onDestroyView()
    }

    override fun onReopenRequested() {
        // Pushes a fresh summary destination for the same plate through the normal navigation
        // guard.
        onPlateClick(args.plate)
    }

    override fun onTagClick(tag: Tag) {
        // A tag with no id is the placeholder for adding a tag, a tag with a status only shows
        // that status, and any other tag opens its details. The dialog tag lookups stop a repeated
        // tap from stacking dialogs.
        if (tag.id == null) {
            // Add tag
            val tagsAvailable = summaryViewModel.summary.value!!.tags_available
            if (childFragmentManager.findFragmentByTag("AddTagDialog") == null && tagsAvailable != null) {
                val title = summaryViewModel.summary.value!!.getTitle(mReportType)
                AddTagDialogFragment.newInstance(tagsAvailable, title).show(childFragmentManager, "AddTagDialog")
            }
        } else if (tag.status != null) {
            Toast.makeText(context, tag.status, Toast.LENGTH_SHORT).show()
        } else {
            // Show tag info
            if (childFragmentManager.findFragmentByTag("TagDialog") == null) {
                TagDetailFragment.newInstance(tag).show(childFragmentManager, "TagDialog")
            }
        }
    }

    override fun onPaymentClick() {
        // Three cases. With no signed-in user, sign-in starts. With zero reports left, the
        // purchase sheet opens, but only once the SKU map is in tags. Otherwise the reports sheet
        // opens with the count; for example, available_reports 3 passes 3.
        val availableReports = summaryViewModel.summary.value!!.available_reports
        if (Firebase.auth.currentUser == null) {
            hostActivity?.startSignInFlow()
        } else if (availableReports == 0) {
            analytics.logEvent("purchase_open_dialog") {}
            summaryViewModel.tags.value?.also {
                if (childFragmentManager.findFragmentByTag("PurchaseDialog") == null) {
                    PurchaseSheet.newInstance(it).show(childFragmentManager, "PurchaseDialog")
                }
            }
        } else {
            analytics.logEvent("use_purchased_open_dialog") {}
            if (childFragmentManager.findFragmentByTag("UseReportDialog") == null) {
                ReportsSheet.newInstance(availableReports).show(childFragmentManager, "UseReportDialog")
            }
        }
    }

    override fun onPlateLongClick(plate: String): Boolean {
        // Returning false leaves long clicks unconsumed.
        return false
    }

    override fun onSkuSelected(sku: String) {
        // Loading is switched on before the lookup. An SKU that is not in the map launches no
        // purchase flow.
        summaryViewModel.loading.value = true
        // The map is filled by BillingListenerImpl.onBillingReady, keyed by SKU id.
        summaryViewModel.tags.value?.get(sku)?.let {
            analytics.logEvent("purchase_start") {
                param("sku", sku)
            }
            billingHelper!!.launchPurchaseFlow(it)
        }
    }

    override fun onRefreshRequested() {
        // Marks the summary as loaded before the reload is requested.
        summaryViewModel.loaded.value = true
        summaryViewModel.loadSummary()
    }

    override fun onTagAdded() {
        // Reloads the summary so the newly added tag appears.
        summaryViewModel.loadSummary()
    }

    override fun onPlateClick(plate: String) {
        val navController = NavHostFragment.findNavController(this)
        // Navigates only while the summary destination is current, so a second click after leaving
        // does not navigate from the wrong destination.
        navController.currentDestination?.also {
            if (it.id == R.id.summary) {
                navController.navigate(MainNavDirections.Factory.actionGlobalSummary(plate))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The error view's button retries the load.
        binding.errorStateBinding.button.setOnClickListener { summaryViewModel.loadSummary() }

        binding.toolbar.apply {
            setNavigationOnClickListener(::onNavigationClick)
            inflateMenu(R.menu.menu_summary)
            setOnMenuItemClickListener(::onMenuItemClick)
        }

        // The !! assumes the animated drawable resource loads.
        mAnimatedVectorDrawable = AnimatedVectorDrawableCompat.create(requireContext(), R.drawable.avd_car_loading)!!
        binding.startIcon.setImageDrawable(mAnimatedVectorDrawable)
        // The restart is posted to the main looper instead of calling start() from inside the end
        // callback.
        val carRestartHandler = Handler(Looper.getMainLooper())
        // Restart the loading animation while its view is still visible
        mAnimatedVectorDrawable.registerAnimationCallback(
            object : Animatable2Compat.AnimationCallback() {
                override fun onAnimationEnd(drawable: Drawable) {
                    super.onAnimationEnd(drawable)
                    // The animation can end after the view is destroyed, so the binding is read
                    // nullably and the animation restarts only while the icon is visible.
                    val loadingView = _binding?.startIcon
                    if (loadingView != null && loadingView.visibility == View.VISIBLE) {
                        carRestartHandler.post { mAnimatedVectorDrawable.start() }
                    }
                }
            }
        )

        // Touching the scroll view drops its focus; returning false lets the touch still scroll.
        binding.scrollView.setOnTouchListener(::onEditTouch)

        // Each summary value, including null, goes through ResponseObserver.onResponse.
        summaryViewModel.summary.observe(viewLifecycleOwner, Observer(ResponseObserver()::onResponse))

        binding.actionsBinding.commentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            // After each edit the end icon is updated to show whether the note differs from the
            // saved comment.
            override fun afterTextChanged(s: Editable?) {
                refreshEndIcon()
            }
        })

        binding.actionsBinding.commentLayout.setEndIconOnClickListener(::onEndIconClick)

        // Mirrors the view model's loading flag in the car animation.
        summaryViewModel.loading.observe(viewLifecycleOwner, Observer { loading ->
            if (loading!!) {
                mAnimatedVectorDrawable.start()
            } else {
                mAnimatedVectorDrawable.stop()
            }
        })

        val auth = Firebase.auth
        val firebaseUser = auth.currentUser
        // A missing user when the view is created starts Google sign-in right away.
        if (firebaseUser == null) {
            hostActivity?.startGoogleSignIn()
        }

        // Captures the user seen at view creation. Firebase also calls the listener on
        // registration, but the user is unchanged at that moment, so no reload happens.
        authListener = FirebaseAuth.AuthStateListener { onAuthStateChanged(firebaseUser, it) }
            .also(auth::addAuthStateListener)

    }

    /**
     * Returns true for the three handled items and false for anything else.
     */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_note -> {
                // Reveals the note field through the favorite's isCommentShown flag; nothing
                // happens when the response has no favorite.
                val comment = summaryViewModel.summary.value?.favorite
                comment?.isCommentShown?.value = true
                binding.actionsBinding.commentLayout.requestFocus()
            }
            R.id.action_favorite -> {
                // User is signed in
                if (Firebase.auth.currentUser != null) {
                    // Disable until response received
                    item.isEnabled = false
                    item.icon?.alpha = 100
                    toggleFavorite {
                        item.isEnabled = true
                        item.icon?.alpha = 255
                    }
                } else {
                    hostActivity?.startSignInFlow()
                }
            }
            R.id.action_share -> {
                // The text joins the localized message with shareLink. That link is set only for
                // successful VIN or PLATE responses, which is also the only case where this item
                // is made visible.
                ShareCompat.IntentBuilder(requireContext())
                    .setType("text/plain")
                    .setChooserTitle(R.string.share_url)
                    .setText(
                        """
                ${getString(R.string.share_url_message, args.plate)}
                ${summaryViewModel.shareLink.value}
                """.trimIndent()
                    )
                    .startChooser()
            }
            else -> {
                return false
            }
        }
        return true
    }

    private fun onNavigationClick(view: View) {
        ViewUtils.navigateUp(view)
    }

    /**
     * Returning false keeps the touch flowing to the scroll view.
     */
    private fun onEditTouch(view: View, event: MotionEvent): Boolean {
        if (view.hasFocus()) {
            view.clearFocus()
        }
        return false
    }

    private fun onEndIconClick(view: View) {
        // The keyboard is hidden before any branch runs.
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        if (Firebase.auth.currentUser == null) {
            hostActivity?.startSignInFlow()
        } else if (summaryViewModel.summary.value?.favorite?.isCommentChanged?.get() == true) {
            // The field and its icon are disabled while the request is in flight, which blocks
            // repeated submits.
            binding.actionsBinding.commentLayout.isEndIconVisible = false
            binding.actionsBinding.commentLayout.isEnabled = false
            // The text is captured before suspending, so later edits do not change what is sent.
            val comment = summaryViewModel.summary.value!!.favorite!!.commentInEdit
            viewLifecycleOwner.lifecycleScope.launch {
                object {
                    suspend fun save() {
                        val response = ApiRequests.saveComment(
                            args.plate,
                            comment
                        )
                        // The request suspends, so the fragment may have stopped meanwhile. A
                        // stopped view still gets the answer; a destroyed one cancels this job.
                        if (_binding != null) {
                            binding.actionsBinding.commentLayout.isEndIconVisible = true
                            binding.actionsBinding.commentLayout.isEnabled = true
                            // Success is applied only when showResponse returns true and the
                            // server reports success.
                            if (hostActivity?.showResponse(response, binding.coordinator, Snackbar.LENGTH_SHORT) == true) {
                                // On success the field is hidden and the saved text becomes the
                                // stored comment, which makes isCommentChanged false again. The
                                // icon and the recent-search entry are then refreshed.
                                if (response!!.success) {
                                    summaryViewModel.summary.value?.favorite?.isCommentShown?.value = false
                                    summaryViewModel.summary.value?.favorite?.comment = comment
                                    refreshEndIcon()
                                    refreshRecentSearch()
                                }
                            }
                        }
                    }
                }.save()
            }
        } else {
            summaryViewModel.summary.value?.favorite?.isCommentShown?.value = false
        }
    }

    private fun onAuthStateChanged(user: FirebaseUser?, auth: FirebaseAuth) {
        // Reloads only when the current user differs from the one captured in onViewCreated. For
        // example, signing in after starting without a user triggers a reload.
        if (auth.currentUser != user) {
            Log.d("SummaryFragment", "AuthStateListener")
            summaryViewModel.loadSummary()
        }
    }

    private fun refreshRecentSearch() {
        summaryViewModel.summary.value?.also { summary ->
            val search = summary.getRecent(mReportType, summary.favorite?.shortComment)
            search?.also {
                recentSearchViewModel.addRecentSearch(it, mReportType, 0)
            }
        }
    }

    private fun refreshEndIcon() {
        // A changed note shows the outlined done icon; an unchanged or missing note shows the
        // plain one.
        val isCommentChanged = summaryViewModel.summary.value?.favorite?.isCommentChanged?.get() == true
        binding.actionsBinding.commentLayout.setEndIconDrawable(
            if (isCommentChanged) R.drawable.ic_round_done_outline_24 else R.drawable.ic_round_done_24
        )
    }

    /**
     * Applies one summary response to the views; it runs on every change of
     * summaryViewModel.summary.
     */
    private inner class ResponseObserver {
        fun onResponse(response: SummaryResponse?) {
            // showResponse receives loadSummary as its retry action.
            hostActivity?.showResponse(response, binding.coordinator, null) { summaryViewModel.loadSummary() }
            // This is true for any non-null response, so failed responses also reach this block;
            // the stricter success check comes below.
            if (response?.success != null) {
                refreshRecentSearch()
                binding.historyList.apply {
                    isNestedScrollingEnabled = false
                    // With no unicards the adapter is set to null, which empties the list.
                    adapter = response.unicards?.let { PhotoAdapter(it, args.plate) }
                }
                // The suggested-plates dialog is wired only when suggestions exist; it uses
                // plate_en together with them.
                if (!response.suggested.isNullOrEmpty()) {
                    binding.retryButton.setOnClickListener {
                        SuggestedPlatesDialog.newInstance(response.plate_en!!, response.suggested!!)
                            .show(childFragmentManager, "SuggestedPlatesDialog")
                    }
                }
                if (response.success) {
                    // REGCERT lookups get no path, so the share item stays hidden for them.
                    val path = when (mReportType) {
                        DocumentType.VIN -> "vin/${response.vin}"
                        DocumentType.PLATE -> "number/${response.plate_en}"
                        else -> null
                    }
                    if (path != null) {
                        // Builds the dynamic link from the chosen path, and the share menu item
                        // reads the result.
                        summaryViewModel.shareLink.value = Firebase.dynamicLinks.dynamicLink {
                            link = Uri.parse("https://ua.vehicle-lookup.example/$path")
                            domainUriPrefix = "https://links.vehicle-lookup.example"
                            androidParameters { }
                            iosParameters("com.example.vehiclelookup") {
                                appStoreId = "YOUR_APP_STORE_ID"
                            }
                        }.uri
                        binding.toolbar.menu.findItem(R.id.action_share).isVisible = true
                    }
                }
                // Plate has no image
                if (summaryViewModel.photo.value == null) {
                    if (response.photo_token != null) {
                        // Runs in the view's scope, so destroying the view cancels the download.
                        viewLifecycleOwner.lifecycleScope.launch {
                            object {
                                suspend fun load() {
                                    summaryViewModel.photo.value = ApiRequests.getPhoto(response.photo_token!!)
                                }
                            }.load()
                        }
                    }
                }
                // Report is not available
                if (response.is_payment_required) {
                    // Each payment-required response creates a new BillingManager and points the
                    // FAB at onPaymentClick.
                    billingHelper = BillingManager(requireActivity(), BillingListenerImpl()).also {
                        binding.fab.setOnClickListener { onPaymentClick() }
                    }
                }

                response.tags?.also {
                    // An empty tag list leaves the current adapter in place.
                    if (it.isNotEmpty()) {
                        binding.recyclerView.adapter = TagAdapter(response.tags!!, this@SummaryFragment)
                    }
                }

            }
            // Runs even for a null response; in that case both favorite and note items are hidden
            // and the heart is drawn unfilled.
            binding.toolbar.menu.apply {
                findItem(R.id.action_favorite).isVisible = response?.favorite != null
                findItem(R.id.action_note).isVisible = response?.favorite != null
                // Apply favorite icon
                applyFavoriteIcon(response?.favorite?.isFavorite ?: false)
                // Observe favorite comment action
                if (response?.favorite?.comment != null) {
                    // Adds an observer on this response's isCommentShown only when a comment field
                    // exists, so the note item follows that flag.
                    response.favorite?.isCommentShown?.observe(viewLifecycleOwner, Observer(CommentVisibility(response, this@SummaryFragment)::update))
                }
            }
        }
    }

    private inner class CommentVisibility(private val response: SummaryResponse, private val fragment: SummaryFragment) {
        fun update(isCommentShown: Boolean) {

            // The note item shows only while the field is hidden and no comment is saved. For
            // example, hidden with "" shows it, and hidden with "x" does not.
            val isVisible = !isCommentShown && response.favorite?.comment.isNullOrEmpty()

            Log.d("SummaryFragment", "isVisible $isVisible")

            fragment.binding.toolbar.menu.findItem(R.id.action_note).isVisible = isVisible
        }
    }

    /**
     * Receives BillingManager events. Each callback acts only while the fragment is at least
     * STARTED, because answers can arrive after it stops.
     */
    private inner class BillingListenerImpl : BillingManager.PurchasesListener {

        override fun onBillingReady() {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                // Queries the four in-app products the purchase sheet can offer.
                val params = SkuDetailsParams.newBuilder()
                    .setSkusList(listOf("report_1", "report_5", "report_10", "report_50"))
                    .setType(BillingClient.SkuType.INAPP)
                    .build()
                billingHelper?.querySkuDetailsAsync(params) { result, list ->
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        if (result.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
                            // Keyed by SKU id for onSkuSelected. postValue is used because the
                            // callback thread is not assumed to be the main one.
                            val skuMap = list.associateBy { it.sku }
                            Log.d("SKU", list.toString())
                            summaryViewModel.tags.postValue(skuMap)
                        } else {
                            // Any non-OK code or null list only shows a snackbar; tags stays
                            // unchanged.
                            Snackbar.make(binding.coordinator, "Products error", Snackbar.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }

        override fun onPurchasesLoaded(purchases: List<Purchase>) {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                purchases.forEach {
                    // Purchased items are verified with the server using the token and the
                    // comma-joined product ids, and a verified purchase reloads the summary so the
                    // report count updates. Pending items show a toast; other states are ignored.
                    when (it.purchaseState) {
                        Purchase.PurchaseState.PURCHASED -> {
                            // Uses the fragment's scope, not the view's, and checks STARTED again
                            // after the request returns.
                            lifecycleScope.launch {
                                object {
                                    suspend fun verify() {
                                        val response = ApiRequests.verifyPurchase(it.purchaseToken, it.products.joinToString(","))
                                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && response?.success == true) {
                                            summaryViewModel.loadSummary()
                                        }
                                    }
                                }.verify()
                            }
                        }
                        Purchase.PurchaseState.PENDING -> {
                            Toast.makeText(context, R.string.google_is_processing_your_purchase, Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
        }

    }

    private fun applyFavoriteIcon(isFavorite: Boolean) {
        binding.toolbar.menu.findItem(R.id.action_favorite).setIcon(
            if (isFavorite) R.drawable.ic_round_favorite_24 else R.drawable.ic_round_favorite_border_24)
    }

    /**
     * Returns without a request, and without calling the callback, when the summary has no
     * favorite data.
     */
    private fun toggleFavorite(callback: (() -> Unit)?) {
        // Toggle
        val isFavorite = summaryViewModel.summary.value?.favorite?.isFavorite ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            object {

                suspend fun toggle() {
                    // Sends the negated flag that was read before the request.
                    val response = ApiRequests.setFavorite(args.plate, !isFavorite)
                    // When the fragment is no longer started, the result is dropped and the
                    // callback does not run.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        if (response?.success == true) {
                            // The stored flag and the icon change only after the server confirms.
                            summaryViewModel.summary.value?.favorite?.isFavorite = !isFavorite
                            applyFavoriteIcon(!isFavorite)
                        }
                        // The response is shown on both success and failure, and the callback then
                        // re-enables the menu item.
                        hostActivity?.showResponse(response, binding.coordinator, Snackbar.LENGTH_SHORT)
                        callback?.invoke()
                    }
                }

            }.toggle()
        }
    }

}
