package model

import android.os.Bundle
import androidx.navigation.NavArgs

/** The insurance screen's argument: the plate to look up. */
data class UaInsuranceViewModel(val plateNumber: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = UaInsuranceViewModel(bundle.getString("plateNumber")!!)
    }
}
