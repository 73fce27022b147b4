/*
 * Extends the recent-search adapter with two ways to replace its rows, each telling the
 * RecyclerView what changed in its own way.
 */
package adapters

import android.annotation.SuppressLint
import com.obdadex.carplates.data.models.RecentSearch
import history.RecentSearchAdapter

/**
 * A car list in the server's order.
 */
class CarListAdapter(items: List<RecentSearch>, listener: CarListListener) : RecentSearchAdapter(items, listener) {

    fun clearItems() {
        // The count is taken before clearing; read afterwards it would be zero and no rows would
        // be reported as removed.
        val count = items.size
        items.clear()
        notifyItemRangeRemoved(0, count)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<RecentSearch>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }
}
