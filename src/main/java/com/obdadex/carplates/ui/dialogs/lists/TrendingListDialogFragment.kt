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

class TrendingListDialogFragment: BaseCarListBottomSheet() {

    /**
     * Starts the loading animation, then fetches the trending list. showResponse receives this
     * function as the retry action.
     */
    private fun loadTrending(){
        startLoadingAnimation()
        viewLifecycleOwner.lifecycleScope.launch {
            val response = ApiRequests.sendTrendingListRequest()
            // The list updates only when showResponse returns true, and that requires the
            // activity to be a MainActivity.
            if ((activity as? MainActivity)?.showResponse(response, binding.root) { loadTrending() } == true){
                replaceItems(response!!.data)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setLabel(getString(R.string.trending_today))
        binding.setIcon(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_round_trending_up_24dp))
        binding.setTitle(getString(R.string.empty))

        loadTrending()
    }

    override fun onCarClick(plate: String) {
        with(findNavController()){
            // Navigates only while this dialog is the current destination, so later taps do not
            // navigate again.
            if (currentDestination?.id == R.id.trendingListDialogFragment){
                navigate(TrendingListDialogFragmentDirections.Companion.actionSearch(plate))
            }
        }
    }

}
