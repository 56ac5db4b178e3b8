/*
 * Binds TarotContent entries to rows that show a title and the first content text, with a bottom
 * ad container, a bottom identification bar and a close button in each row. Row clicks go to the
 * listener from setOnItemClickListener, and the close button hides the bottom identification bar.
 * JniLib.m receives the activity and two callbacks: one calls onAdRewarded with the row position,
 * the other calls onAdExpired.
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

class TestContentAdapter (private val activity: ComponentActivity, private val tarotItemOneList: List<TarotContent>) : RecyclerView.Adapter<TestContentAdapter.TestContentViewHolder>() {

    var itemClickListener: OnItemClickListener? = null

    inner class TestContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.title)
        val detailsView: TextView = itemView.findViewById(R.id.details)
        /**
         * Nothing in this adapter changes the bottom ad container's visibility, and the bottom
         * identification bar is only ever hidden, so a recycled holder keeps it gone.
         */
        val bottomAdContainer: FrameLayout = itemView.findViewById(R.id.flHuaweiAd_bottom)
        val bottomIdentificationLayout: LinearLayoutCompat = itemView.findViewById(R.id.ll_huawei_ads_bottom)
        val closeButton: TextView = itemView.findViewById(R.id.tv_close_bottom)
    }

    override fun onBindViewHolder(holder: TestContentViewHolder, position: Int) {
        val item = tarotItemOneList[position]
        holder.titleView.text = item.title
        holder.detailsView.text = item.content1

        holder.itemView.setOnClickListener { onItemClick(position, it) }

        holder.closeButton.setOnClickListener { hideIdentificationLayout(holder, it) }

        // The callbacks are built fresh on each bind, so they carry the position this holder was
        // bound at.
        JniLib.m(activity,
            { onAdRewarded(position) },
            { onAdExpired() }
        )
    }

    override fun getItemCount(): Int = tarotItemOneList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TestContentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_test_content, parent, false)
        return TestContentViewHolder(view)
    }



    override fun onViewRecycled(holder: TestContentViewHolder) {
        super.onViewRecycled(holder)
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    private fun onItemClick(position: Int, view: View?) {
        // A listener must be set before the first row click; if none is set, the !! throws
        // NullPointerException.
        itemClickListener!!.onItemClick(position)
    }

    private fun hideIdentificationLayout(holder: TestContentViewHolder, view: View?) {
        holder.bottomIdentificationLayout.visibility = View.GONE
    }
    private fun onAdRewarded(position: Int) {

    }


    private fun onAdExpired() {

    }
}
