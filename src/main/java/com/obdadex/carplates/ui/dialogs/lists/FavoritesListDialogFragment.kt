package com.obdadex.carplates.ui.dialogs.lists

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import api.ApiRequests
import com.obdadex.carplates.R
import com.obdadex.carplates.ui.MainActivity
import androidx.appcompat.content.res.AppCompatResources
import kotlinx.coroutines.launch

class FavoritesListDialogFragment: BaseCarListBottomSheet() {

    /**
     * Starts the loading animation, then fetches favorites. This function is passed to
     * showResponse as the retry action.
     */
    private fun loadFavorites(){
        startLoadingAnimation()
        viewLifecycleOwner.lifecycleScope.launch {
            val response = ApiRequests.sendFavoritesListRequest()
            // Items are replaced only when showResponse returns true. If the activity is not a
            // MainActivity, the list stays unchanged.
            if ((activity as? MainActivity)?.showResponse(response, binding.root) { loadFavorites() } == true){
                replaceItems(response!!.data)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setLabel(getString(R.string.favorites))
        binding.setIcon(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_round_favorite_border_24))
        binding.setTitle(getString(R.string.empty_favorites))
        binding.setSubtitle(getString(R.string.empty_favorites_description))

        loadFavorites()
    }

    override fun onCarClick(plate: String) {
        with(findNavController()){
            // Navigates only while this dialog is the current destination. Taps that arrive after
            // the summary has opened are ignored.
            if (currentDestination?.id == R.id.favoritesListDialogFragment){
                navigate(FavoritesListDialogFragmentDirections.Companion.actionSearch(plate))
            }
        }
    }

}
