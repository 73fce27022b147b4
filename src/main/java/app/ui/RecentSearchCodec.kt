package app.ui

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.obdadex.carplates.data.models.RecentSearch

/**
 * Stores a RecentSearch as JSON, every field included (searchDate keeps its ordering). A string
 * that is not one decodes to null.
 */
object RecentSearchCodec {
    private val gson = Gson()

    @JvmStatic
    fun serialize(recentSearch: RecentSearch): String = gson.toJson(recentSearch)

    @JvmStatic
    fun decode(value: String): Any? = try {
        gson.fromJson(value, RecentSearch::class.java)
    } catch (e: JsonParseException) {
        null
    }
}
