/*
 * Each row inflates uni_card and is rebound in place when recycled; the plate is the same for
 * every row, and the card comes from the row's position.
 */
package cards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.UniCardBinding
import com.obdadex.carplates.data.models.uni.UniCard

/**
 * The summary's cards, each over uni_card, with the searched plate for its photo titles.
 */
class PhotoAdapter(
    private val cards: List<UniCard>,
    private val plate: String
) : RecyclerView.Adapter<PhotoAdapter.CardViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CardViewHolder(UniCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        holder.binding.setPlateText(plate)
        holder.binding.setCard(cards[position])
        // Running the pending bindings now puts the new card in the views before the row is laid
        // out, so a recycled row does not show its previous card.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount() = cards.size

    class CardViewHolder(val binding: UniCardBinding) : RecyclerView.ViewHolder(binding.root)
}
