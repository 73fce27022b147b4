package summary

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The summary's argument: the plate, VIN or "SERIES NUMBER" every action writes under "input".
 */
data class SummaryFragmentArgs(val plate: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SummaryFragmentArgs(bundle.getString("input")!!)
    }
}
