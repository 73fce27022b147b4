package adapters

import history.RecentSearchListener

/**
 * Rows of a car list: a tap opens the plate's summary, a long press may select it.
 */
interface CarListListener : RecentSearchListener {
    fun onCarLongClick(plate: String?): Boolean

    fun onCarClick(plate: String)

    override fun onPlateSelected(plate: String) = onCarClick(plate)

    override fun setSearchText(input: String) = onCarLongClick(input)
}
