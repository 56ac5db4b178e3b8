/*
 * Binds a fixed list of CardItem entries to RecyclerView rows, each showing the item's image
 * resource and name, and passes row clicks by position to an optional OnItemClickListener. The
 * listener is read when a click happens, not when the row is bound, so setting it after binding
 * still takes effect.
 */
package app.wish3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads2.CardItem
import app.ads2.OnItemClickListener
import com.belroro.tarotcard.R

class CardAnalysisAdapter (private val cardAnalysisItemList: List<CardItem>) : RecyclerView.Adapter<CardAnalysisAdapter.CardAnalysisViewHolder>() {

    var itemClickListener: OnItemClickListener? = null

    inner class CardAnalysisViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.iv_card)
        val nameView: TextView = itemView.findViewById(R.id.tv_card_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardAnalysisAdapter.CardAnalysisViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_card_analysis, parent, false)
        return CardAnalysisViewHolder(view)
    }

    override fun onBindViewHolder(holder: CardAnalysisViewHolder, position: Int) {
        val item = cardAnalysisItemList[position]
        holder.imageView.setImageResource(item.imageRes)
        holder.nameView.setText(item.name)

        // Set click listener
        holder.itemView.setOnClickListener {
            // With no listener set the click is ignored; the index reported is the one captured
            // when this row was last bound.
            itemClickListener?.onItemClick(position)
        }
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    override fun getItemCount(): Int = cardAnalysisItemList.size

}
