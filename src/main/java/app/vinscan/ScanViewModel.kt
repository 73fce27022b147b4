package app.vinscan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * What the camera reads: up to three plates, a VIN, and the overlay window's
 * vertical and horizontal padding in percent.
 */
class ScanViewModel : ViewModel() {
    val results = MutableLiveData<MutableList<String>>(mutableListOf())
    val vin = MutableLiveData<String>()
    val overlayPadding = MutableLiveData<Pair<Int, Int>>()
}
