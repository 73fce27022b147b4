package com.obdadex.carplates.ui.search

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.obdadex.carplates.R
import com.obdadex.carplates.data.models.Section

abstract class SearchByVinFragmentDirections {
    companion object {
        /** The VIN screen's own action to the camera, with the Section as its "type". */
        fun toCamera(type: Section): NavDirections = object : NavDirections {
            override val actionId = R.id.action_searchByVin_to_cameraFragment
            override val arguments = bundleOf("type" to type)
        }
    }
}
