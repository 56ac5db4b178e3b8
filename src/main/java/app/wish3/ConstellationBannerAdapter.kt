/*
 * Supplies banner pages to the bannerview library: every page uses the item_constellation layout,
 * whatever the view type, and shows one ZodiacSign's picture, name and time.
 */
package app.wish3

import app.ads2.ZodiacSign
import com.belroro.tarotcard.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class ConstellationBannerAdapter:BaseBannerAdapter<ZodiacSign>() {

    override fun getLayoutId(viewType: Int): Int =
        R.layout.item_constellation


    override fun bindData(holder: BaseViewHolder<ZodiacSign>, data: ZodiacSign, position: Int, pageSize: Int) {
        holder.setImageResource(R.id.iv_constellation_picture,data.imageRes)
        holder.setText(R.id.tv_constellation_name,data.name)
        holder.setText(R.id.tv_constellation_time,data.time)
    }

}
