/*
 * Shows recent searches from a private mutable copy of the given list, in reverse order.
 * removeItem and restoreItem edit that copy and notify the RecyclerView about a single position,
 * so a row can be taken out and later put back at the same place. Each new row's binding gets the
 * listener once when it is created; each bind sets the search and runs the binding at once.
 */
package history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewRecentSearchBinding
import com.obdadex.carplates.data.models.RecentSearch

/**
 * Recent searches, newest first (the history keeps the oldest first), so a position counts back
 * from the history's end.
 */
open class RecentSearchAdapter(
    searches: List<RecentSearch>,
    private val listener: RecentSearchListener
) : RecyclerView.Adapter<RecentSearchAdapter.RecentSearchViewHolder>() {
    /**
     * A reversed copy: [a, b, c] becomes [c, b, a], and later edits do not touch the caller's
     * list.
     */
    protected val items = searches.reversed().toMutableList()

    fun getItem(position: Int) = items[position]

    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * position must lie in 0..size, the same index removeItem was given, so the item returns to
     * its old row.
     */
    fun restoreItem(position: Int, item: RecentSearch) {
        items.add(position, item)
        notifyItemInserted(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentSearchViewHolder {
        val binding = ViewRecentSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.setHandler(listener)
        return RecentSearchViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecentSearchViewHolder, position: Int) {
        holder.binding.setSearch(items[position])
        // Runs at once so that a recycled row shows its new search in this frame rather than the
        // next.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount() = items.size

    class RecentSearchViewHolder(val binding: ViewRecentSearchBinding) : RecyclerView.ViewHolder(binding.root)
}
