package plates

/** Opens a plate, or handles a long press on it (false lets the caller copy it). */
interface PlateClickListener {
    fun onPlateClick(plate: String)

    fun onPlateLongClick(plate: String): Boolean
}
