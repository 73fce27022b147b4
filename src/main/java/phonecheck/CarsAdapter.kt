/*
 * Lists strings, one text row each, through a ListAdapter that diffs each submitted list against
 * the current one. Strings are compared by value for both identity and content, so a row whose
 * text changes counts as one removal and one insertion, not as an update.
 */
package phonecheck

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SimpleListItemBinding

/**
 * The cars seen with a phone number, one text row each.
 */
class CarsAdapter : ListAdapter<String, CarsAdapter.CarViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CarViewHolder(SimpleListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CarViewHolder, position: Int) {
        // Runs at once so a recycled row never shows its previous text for a frame.
        holder.binding.setListLabel(getItem(position))
        holder.binding.executePendingBindings()
    }

    class CarViewHolder(val binding: SimpleListItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<String>() {
            // Because identity is the string itself, the contents check can only agree with it.
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        }
    }
}
