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

class PurchasesListDialogFragment: BaseCarListBottomSheet() {

    /**
     * Starts the loading animation, then fetches purchases. showResponse receives this function
     * as the retry action.
     */
    private fun loadPurchases(){
        startLoadingAnimation()
        viewLifecycleOwner.lifecycleScope.launch {
            val response = ApiRequests.sendPurchasesListRequest()
            if ((activity as? MainActivity)?.showResponse(response, binding.root) { loadPurchases() } == true){
                // Shows the count of nonactivated reports, for example "<label>: 3" when available
                // is 3. This is set only when showResponse accepts the response.
                binding.setNote("${getString(R.string.nonactivated_reports)}: ${response!!.available}")
                replaceItems(response.data)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setLabel(getString(R.string.purchases))
        binding.setIcon(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_round_local_grocery_store_24px))
        binding.setTitle(getString(R.string.empty_purchases_history))
        binding.setSubtitle(getString(R.string.empty_purchases_history_description))

        loadPurchases()
    }

    override fun onCarClick(plate: String) {
        with(findNavController()){
            // Navigates only while this dialog is the current destination, so later taps do not
            // start another search.
            if (currentDestination?.id == R.id.purchasesListDialogFragment){
                navigate(PurchasesListDialogFragmentDirections.Companion.actionSearch(plate))
            }
        }
    }

}
