/*
 * Drives the home screen: it binds two view models into the layout, wires the search cards to
 * navigation actions, and lets the user pick a country from a popup built from the section map.
 * Each change of the sections state recomputes the current section info, and an observer on that
 * info rebuilds the logo menu and the banner. A rating prompt is shown from stored preference
 * flags and the recent-plates count. A Firebase auth listener, added in onViewCreated and removed
 * in onDestroyView, switches the top card between a user menu and sign-in.
 */
package com.obdadex.carplates.ui.home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.ListPopupWindow
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import country.CountryViewModel
import app.databinding.FragmentHomeBinding
import app.search.RecentSearchViewModel
import api.CountryPreference
import app.ui.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.UserInfo
import com.google.firebase.auth.auth
import com.google.firebase.Firebase
import com.obdadex.carplates.R
import com.obdadex.carplates.data.models.Section
import com.obdadex.carplates.ui.MainActivity

class HomeFragment : Fragment(
) {
    /**
     * Backing field for the view binding; the binding getter throws if it is read before
     * onCreateView assigns this field.
     */
    private var _binding: FragmentHomeBinding? = null
    private val binding
        get() = _binding!!

    private lateinit var preferences: SharedPreferences
    /**
     * Scoped to this fragment, while sectionViewModel is scoped to the hosting activity and so is
     * shared with other fragments of that activity.
     */
    private val countryViewModel: CountryViewModel by viewModels()
    private val sectionViewModel: RecentSearchViewModel by activityViewModels()
    /**
     * Kept as one instance so onDestroyView can remove the same listener object that onViewCreated
     * registered.
     */
    private val authListener = FirebaseAuth.AuthStateListener(::onAuthChanged)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Loaded here, before onViewCreated and the rating and country handlers read it.
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        binding.apply {
            setCountryViewModel(countryViewModel)
            setViewModel(sectionViewModel)
            // Using the view's lifecycle lets data-bound LiveData stop updating once the view is
            // destroyed.
            setLifecycleOwner(viewLifecycleOwner)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The bold span is set before the append, so it covers only the first string; with "Car"
        // and "Plates" the span is 0..3 and "Plates" stays regular, since an exclusive-exclusive
        // span does not grow over text appended at its end.
        binding.pageTitle.text = SpannableStringBuilder(getString(R.string.car)).apply {
            setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(getString(R.string.plates))
        }

        binding.cardSecondary.setOnClickListener(::onPlateClick)
        binding.cardTertiary.setOnClickListener(::onVinClick)
        binding.includedHorizontal.phoneCard.setOnClickListener(::onPhoneClick)
        binding.includedHorizontal.regCertCard.setOnClickListener(::onRegCertClick)
        binding.includedHorizontal.trendingCard.setOnClickListener(::onTrendingClick)
        binding.includedHorizontal.wantedCard.setOnClickListener(::onWantedClick)
        binding.headerImage.setOnClickListener(::onPurchasesClick)
        binding.imageStub.setOnClickListener(::onFavoritesClick)

        // Created once per view; the sections observer below replaces its adapter and item
        // listener on every state change.
        val countryPopup = ListPopupWindow(requireContext(), null, R.attr.listPopupWindowStyle).apply {
            anchorView = binding.changeCountryView
        }
        binding.changeCountryView.setOnClickListener {
            countryPopup.showIfHidden()
        }

        sectionViewModel.getSectionsState().observe(viewLifecycleOwner) {
            // Recomputed first so the null check below sees the section for the stored country
            // under the new state.
            countryViewModel.getSectionInfo().value = sectionViewModel.findCurrentSection()
            // Each label pairs the map key with its section name, so a key "AB" whose section is
            // named "Name" becomes "AB - Name".
            val itemsCountry = it.keys.toMutableList()
            for (i in itemsCountry.indices) {
                val key = itemsCountry[i]
                val section = it[key]!!
                itemsCountry[i] = "$key - ${section.name}"
            }
            countryPopup.setAdapter(
                ArrayAdapter(requireContext(), R.layout.list_popup_window_item, itemsCountry)
            )
            countryPopup.setOnItemClickListener { _, _, itemPosition, _ ->
                CountryPreference.country = itemsCountry[itemPosition].substring(IntRange(0, 1))
                preferences.edit().putString("Country", CountryPreference.country).apply()
                countryViewModel.getSectionInfo().value = sectionViewModel.findCurrentSection()
                countryPopup.dismiss()
            }

            // A null section info means the stored country matches no section, so the picker is
            // forced open; an already showing popup is dismissed first so show() starts again with
            // the new adapter.
            if (countryViewModel.getSectionInfo().value == null) {
                if (countryPopup.isShowing) {
                    countryPopup.dismiss()
                }

                // Posted to the anchor's queue so show() runs later on the UI thread, after this
                // observer returns.
                binding.changeCountryView.post {
                    countryPopup.show()
                }
            }
        }

        countryViewModel.getSectionInfo().observe(viewLifecycleOwner) {
            binding.apply {
                // The logo gets a popup menu only when the current section lists an insurance
                // entry; choosing it replays a click on the insurance card.
                if (it != null && it.sections[Section.INSURANCE] != null) {
                    val menu = PopupMenu(requireContext(), iconLogo)
                    menu.inflate(R.menu.menu_logo)
                    menu.setOnMenuItemClickListener { item ->
                        when (item.itemId) {
                            R.id.action_insurance -> {
                                binding.includedHorizontal.insuranceCard.performClick()
                                return@setOnMenuItemClickListener true
                            }
                        }
                        return@setOnMenuItemClickListener false
                    }
                    // Force-show makes the icons declared in the menu visible in the popup.
                    val popup = MenuPopupHelper(requireContext(), menu.menu as MenuBuilder, iconLogo).apply {
                        setForceShowIcon(true)
                    }
                    binding.iconLogo.run {
                        setOnClickListener {
                            popup.show()
                        }
                        isClickable = true
                    }
                } else {
                    // Without an insurance entry the logo loses both its listener and its
                    // clickability, so a menu from an earlier section cannot open.
                    binding.iconLogo.run {
                        setOnClickListener((null))
                        isClickable = false
                    }
                }

                if (it != null && it.sections[Section.BANNER] != null) {
                    // image url and optional link, separated by '|'
                    val bannerParts = it.sections[Section.BANNER]!!.split(Regex("\\|"), 2).toTypedArray()
                    // The banner container becomes visible only when Glide hands a drawable to the
                    // target, not before the load.
                    Glide.with(this@HomeFragment).load(bannerParts[0]).centerCrop().into(
                        object : DrawableImageViewTarget(includedHorizontal.bannerImage) {
                            override fun setResource(resource: Drawable?) {
                                super.setResource(resource)
                                binding.includedHorizontal.bannerContainer.isVisible = true
                            }
                        }
                    )

                    // A second part is treated as the link; with one part any earlier listener is
                    // cleared so a stale link cannot open.
                    if (bannerParts.size == 2) {
                        ViewBindings.setLink(includedHorizontal.bannerContainer, bannerParts[1])
                    } else {
                        includedHorizontal.bannerContainer.setOnClickListener((null))
                    }
                } else {
                    // Hidden when the current section has no banner entry or the section info is
                    // null.
                    includedHorizontal.bannerContainer.isVisible = false
                }
            }
        }

        // The prompt is offered only until the app is marked rated, and only once at least 15
        // recent plates are stored.
        if (!preferences.getBoolean("is_app_rated", false)) {
            val recentPlates = preferences.getStringSet("recent_plates_ua", emptySet())!!
            if (recentPlates.size >= 15) {
                // Two stages: first the like question, then, once is_app_rate_asked is set, the
                // store button directly.
                if (preferences.getBoolean("is_app_rate_asked", false)) {
                    binding.includedHorizontal.rateQuestion.isVisible = false
                    binding.includedHorizontal.rateStore.isVisible = true
                } else {
                    binding.includedHorizontal.rateStore.isVisible = false
                    binding.includedHorizontal.rateQuestion.isVisible = true
                }

                binding.includedHorizontal.rateYes.setOnClickListener(::onRateYesClick)
                binding.includedHorizontal.rateNo.setOnClickListener(::onRateNoClick)
                binding.includedHorizontal.rateStore.setOnClickListener(::onRateStoreClick)
            }
        }

        // Firebase invokes the listener once right after registration, so the current user is
        // bound here without a separate call. It is removed with the view.
        Firebase.auth.addAuthStateListener(authListener)
    }

    /**
     * Removed here because the listener touches the binding, which belongs to the view being
     * destroyed.
     */
    override fun onDestroyView() {
        Firebase.auth.removeAuthStateListener(authListener)
        super.onDestroyView()
    }

    private fun onPlateClick(view: View) {
        navigateToSection(view, Section.PLATE)
    }

    private fun onVinClick(view: View) {
        navigateToSection(view, Section.VIN)
    }

    private fun onPhoneClick(view: View) {
        navigateToSection(view, Section.PHONE)
    }

    private fun onRegCertClick(view: View) {
        navigateToSection(view, Section.REGCERT)
    }

    private fun onTrendingClick(view: View) {
        navigateToSection(view, Section.TRENDING)
    }

    private fun onWantedClick(view: View) {
        navigateToSection(view, Section.WANTED)
    }

    private fun onPurchasesClick(view: View) {
        navigateToSection(view, Section.PURCHASES)
    }

    private fun onFavoritesClick(view: View) {
        navigateToSection(view, Section.FAVORITES)
    }

    /**
     * Calls show() only when hidden, so repeated taps on the change-country view do not reshow the
     * open popup.
     */
    private fun ListPopupWindow.showIfHidden() {
        if (!isShowing) {
            show()
        }
    }

    /**
     * A yes moves to the store stage and records it, so the next home view opens directly at that
     * stage.
     */
    private fun onRateYesClick(view: View) {
        Firebase.analytics.logEvent("app_like_yes") {}
        preferences.edit().putBoolean("is_app_rate_asked", true).apply()
        binding.includedHorizontal.rateQuestion.isVisible = false
        binding.includedHorizontal.rateStore.isVisible = true
    }

    /**
     * A no sets is_app_rated, which stops the prompt from being built in later views.
     */
    private fun onRateNoClick(view: View) {
        Firebase.analytics.logEvent("app_like_no") {}
        preferences.edit().putBoolean("is_app_rated", true).apply()
        binding.includedHorizontal.rateQuestion.isVisible = false
    }

    /**
     * Marks the app rated, then tries the in-app review flow and falls back to the store page when
     * the request fails or launching throws.
     */
    private fun onRateStoreClick(view: View) {
        Firebase.analytics.logEvent("app_like_goto_store") {}
        preferences.edit().putBoolean("is_app_rated", true).apply()
        binding.includedHorizontal.rateStore.isVisible = false
        ReviewManagerFactory.create(requireContext()).let { manager ->
            manager.requestReviewFlow().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val reviewInfo = task.result
                    try {
                        manager.launchReviewFlow(requireActivity(), reviewInfo)
                        // Returning here skips the store fallback below once the review flow has
                        // launched.
                        return@addOnCompleteListener
                    } catch (ignore: Exception) {
                    }
                }
                // Opens the store listing by package name; any exception, for example when no app
                // handles the link, is swallowed.
                try {
                    requireActivity().startActivity(
                        Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse("market://details?id=${requireActivity().packageName}")
                        }
                    )
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Binds only once the fragment is at least created; the binding must exist for bindUser to
     * run.
     */
    private fun onAuthChanged(auth: FirebaseAuth) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            bindUser(auth.currentUser)
        }
    }

    /**
     * Rebuilt on every auth change: a signed-in user gets the avatar from the first provider photo
     * and a menu on the primary card, and a signed-out user gets the default icon and a sign-in
     * action.
     */
    private fun bindUser(user: FirebaseUser?) {
        binding.setUser(user)
        if (user != null) {
            Glide.with(this).load(findPhotoUri(user.providerData)).into(binding.userAvatar)
            val menu = PopupMenu(requireContext(), binding.cardPrimary)
            menu.inflate(R.menu.menu_user)
            menu.setOnMenuItemClickListener(::onUserMenuItem)
            val popup = MenuPopupHelper(requireContext(), menu.menu as MenuBuilder, binding.cardPrimary).apply {
                setForceShowIcon(true)
            }
            binding.cardPrimary.setOnClickListener {
                onUserMenuClick(popup, it)
            }
        } else {
            binding.userAvatar.setImageResource(R.drawable.ic_round_person_36dp)
            binding.cardPrimary.setOnClickListener {
                onSignInClick(it)
            }
        }
    }

    /**
     * Returns true for the three handled items and false for any other id, so unhandled items fall
     * through to other handlers.
     */
    private fun onUserMenuItem(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_delete_account -> {
                // Navigates only from the home destination, so a tap that arrives after navigation
                // has started does nothing.
                findNavController().let {
                    if (it.currentDestination?.id == R.id.home) {
                        it.navigate(HomeFragmentDirections.Companion.toDeleteAccount())
                    }
                }
                true
            }
            R.id.action_support -> {
                try {
                    val intent = Intent(Intent.ACTION_SENDTO).apply {
                        data = Uri.parse("mailto:") // only email apps should handle this
                        putExtra(Intent.EXTRA_EMAIL, arrayOf("support@app.example"))
                    }
                    // ACTION_SENDTO throws ActivityNotFoundException when no app can handle the
                    // intent, which the catch turns into a toast.
                    startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                    Toast.makeText(
                        requireContext(),
                        "There are no email client installed on your device.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                true
            }
            R.id.action_sign_out -> {
                (activity as MainActivity).signOut()
                true
            }
            else -> false
        }
    }

    private fun onUserMenuClick(popup: MenuPopupHelper, view: View) {
        // Shows the user menu that bindUser prepared for the current user.
        popup.show()
    }

    private fun onSignInClick(view: View) {
        (activity as MainActivity).startSignInFlow()
    }

    /**
     * Navigates only when home is the current destination; a null section or one without a mapped
     * action yields no directions and nothing happens.
     */
    fun navigateToSection(view: View, section: Section?) {
        findNavController().let {
            if (it.currentDestination?.id == R.id.home) {
                when (section) {
                    Section.PLATE -> HomeFragmentDirections.Companion.toPlate()
                    Section.VIN -> HomeFragmentDirections.Companion.toVin()
                    Section.REGCERT -> HomeFragmentDirections.Companion.toRegCert()
                    Section.PHONE -> HomeFragmentDirections.Companion.toPhone()
                    Section.PURCHASES -> HomeFragmentDirections.Companion.toPurchases()
                    Section.FAVORITES -> HomeFragmentDirections.Companion.toFavorites()
                    Section.TRENDING -> HomeFragmentDirections.Companion.toTrending()
                    Section.WANTED -> HomeFragmentDirections.Companion.toWanted()
                    else -> null
                }?.let { directions ->
                    it.navigate(directions)
                }
            }
        }
    }

    companion object {
        /**
         * Returns the first photo url found among the user's auth providers.
         */
        private fun findPhotoUri(providers: List<UserInfo>): Uri? {
            // Returns null when no provider has a photo url.
            return providers.firstOrNull { it.photoUrl != null }?.photoUrl
        }
    }
}
