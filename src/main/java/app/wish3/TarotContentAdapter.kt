/*
 * Binds TarotContent entries to rows that show a title and the first content text, with an ad
 * container, an identification bar and a close button in each row. onBindViewHolder wires three
 * things per row: row clicks go through onItemClick to the listener from setOnItemClickListener,
 * and the close button hides the identification bar. JniLib.m then receives the activity and two
 * callbacks that each hide the ad container, one of them only for even positions.
 */
package app.wish3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.ads2.OnItemClickListener
import app.ads2.TarotContent
import com.belroro.tarotcard.R
import com.ralbenex.accountservices.JniLib

class TarotContentAdapter (private val activity: ComponentActivity, private val tarotItemOneList: List<TarotContent>) : RecyclerView.Adapter<TarotContentAdapter.TarotContentViewHolder>() {

    var itemClickListener: OnItemClickListener? = null

    inner class TarotContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.title)
        val detailsView: TextView = itemView.findViewById(R.id.details)
        /**
         * Nothing in this adapter sets the container or the identification bar back to VISIBLE, so
         * a recycled holder keeps whatever visibility an earlier binding left.
         */
        val adContainer: FrameLayout = itemView.findViewById(R.id.flHuaweiAdTart_Top)
        val identificationLayout: LinearLayoutCompat = itemView.findViewById(R.id.ll_huawei_ads_identification)
        val closeButton: TextView = itemView.findViewById(R.id.tv_close_top)
    }

    override fun onBindViewHolder(holder: TarotContentViewHolder, position: Int) {
        val item = tarotItemOneList[position]
        holder.titleView.text = item.title
        holder.detailsView.text = item.content1

        // 设置item点击监听器
        holder.itemView.setOnClickListener { onItemClick(position, it) }

        // 设置关闭按钮点击监听器
        holder.closeButton.setOnClickListener { hideIdentificationLayout(holder, it) }

        // Both lambdas capture this holder and position, so whichever one runs acts on the row as
        // it was bound here.
        JniLib.m(activity,
            {
                // 根据条件隐藏广告容器
                hideAdContainerOnEven(position, holder)
            },
            {
                hideAdContainer(holder)
            }
        )
    }

    override fun getItemCount(): Int = tarotItemOneList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TarotContentAdapter.TarotContentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tarot_content, parent, false)
        return TarotContentViewHolder(view)
    }



    override fun onViewRecycled(holder: TarotContentViewHolder) {
        super.onViewRecycled(holder)
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    private fun onItemClick(position: Int, view: View?) {
        // A listener must be set before any row is clicked, because the !! throws
        // NullPointerException when it is null.
        itemClickListener!!.onItemClick(position)
    }

    private fun hideIdentificationLayout(holder: TarotContentAdapter.TarotContentViewHolder, view: View?) {
        holder.identificationLayout.visibility = View.GONE
    }

    private fun hideAdContainerOnEven(position: Int, holder: TarotContentAdapter.TarotContentViewHolder) {
        // For example, rows 0, 2 and 4 lose their ad container through this callback, while rows 1
        // and 3 keep it.
        if (position % 2 == 0) {
            holder.adContainer.visibility = View.GONE
        }
    }

    private fun hideAdContainer(holder: TarotContentAdapter.TarotContentViewHolder) {
        holder.adContainer.visibility = View.GONE
    }

}
