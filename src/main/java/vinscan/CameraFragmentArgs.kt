package vinscan

import android.os.Bundle
import androidx.navigation.NavArgs
import com.obdadex.carplates.data.models.Section

/** The camera's argument "type": what to scan, PLATE or VIN. */
data class CameraFragmentArgs(val section: Section) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle) = CameraFragmentArgs(bundle.getSerializable("type") as Section)
    }
}
