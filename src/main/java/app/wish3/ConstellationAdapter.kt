/*
 * Fills each constellation row of a BaseQuickAdapter list from a ZodiacSign, setting the picture,
 * name and time views by id in the constellation_item layout.
 */
package app.wish3

import app.ads2.ZodiacSign
import com.belroro.tarotcard.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ConstellationAdapter:BaseQuickAdapter<ZodiacSign,BaseViewHolder>(R.layout.constellation_item) {
    override fun convert(holder: BaseViewHolder, item: ZodiacSign) {
        //绑定数据
        holder.setImageResource(R.id.iv_constellation_picture,item.imageRes)
            ?.setText(R.id.tv_constellation_name,item.name)
            ?.setText(R.id.tv_constellation_time,item.time)
    }
}
