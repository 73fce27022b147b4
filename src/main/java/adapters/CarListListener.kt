package adapters

import history.RecentSearchListener

/**
 * Rows of a car list: a tap opens the plate's summary, a long press may select it.
 */
interface CarListListener : RecentSearchListener {
    fun onItemSelected(value: String?): Boolean

    fun onQueryTextChange(input: String)

    override fun onPlateSelected(plate: String) = onQueryTextChange(plate)

    override fun setSearchText(input: String) = onItemSelected(input)
}
