package history

/**
 * A tap on a recent search opens it; a long press puts its title into the search field.
 */
interface RecentSearchListener {
    fun onPlateSelected(plate: String)

    fun setSearchText(input: String): Boolean
}
