/*
 * Shows a fixed list of tags, one bound row per tag. Each new row's binding gets the handler once
 * when it is created, and each bind sets the tag and runs the binding at once. The list is kept as
 * given, and the adapter sends no change notices of its own.
 */
package tags

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TagViewBinding
import app.tags.TagActionHandler
import com.obdadex.carplates.data.models.Tag

/**
 * A vehicle's tags as chips; a tap goes to the handler.
 */
class TagAdapter(
    private val tags: List<Tag>,
    private val handler: TagActionHandler
) : RecyclerView.Adapter<TagAdapter.TagViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val binding = TagViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.setViewModel(handler)
        return TagViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.binding.setTag(tags[position])
        // Runs at once so a recycled chip shows its new tag in this frame.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount() = tags.size

    class TagViewHolder(val binding: TagViewBinding) : RecyclerView.ViewHolder(binding.root)
}
