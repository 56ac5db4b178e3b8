package app.memviews

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.belroro.tarotcard.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralbenex.accountservices.moudle.v2.ProductDataV2

/**
 * The member page's product list: one card per product, one of them selected. Subclasses give
 * the colours, the stroke and the labels; a tapped card becomes the selected one before the
 * item click listener hears of it.
 */
open class ProductAdapter(data: MutableList<ProductDataV2>) :
    BaseQuickAdapter<ProductDataV2, BaseViewHolder>(R.layout.member_product_item, data) {

    /** -1 while nothing is selected. A new list keeps the selection. */
    private var selectedPosition = -1

    open fun bgColorSelect(): Int = Color.parseColor("#FF3E2B9D")

    open fun bgColorStateList(): ColorStateList = ColorStateList.valueOf(Color.parseColor("#FF231B6D"))

    /** Label under an unselected card; 0 or less shows none. */
    open fun normalStringRes(): Int = 0

    /** Label under the selected card; 0 or less shows none. */
    open fun selectStringRes(): Int = 0

    /** Extra padding of the selected card, in px. */
    open fun bgSelectMarginPadding(): Int = 0

    open fun getStartColor(): Int = bgColorStateList().defaultColor

    open fun getEndColor(): Int = bgColorStateList().defaultColor

    open fun getSelectedColor(): Int = bgColorSelect()

    open fun getStrokeColors(): ColorStateList = ColorStateList.valueOf(bgColorSelect())

    open fun getStrokeWidth(): Int = 0

    fun getSelectedProduct(): ProductDataV2? = data.getOrNull(selectedPosition)

    fun isSelectedPosition(position: Int): Boolean = selectedPosition == position

    fun setSelectedPosition(position: Int) {
        val old = selectedPosition
        selectedPosition = position
        if (old in data.indices) notifyItemChanged(old + headerLayoutCount)
        if (position in data.indices) notifyItemChanged(position + headerLayoutCount)
    }

    override fun setOnItemClick(v: View, position: Int) {
        setSelectedPosition(position)
        super.setOnItemClick(v, position)
    }

    override fun convert(holder: BaseViewHolder, item: ProductDataV2) {
        val selected = isSelectedPosition(holder.layoutPosition - headerLayoutCount)
        holder.setText(R.id.member_product_title, item.getSubject() ?: item.getTitle() ?: "")
        holder.setText(R.id.member_product_price, if (item.isEmpty()) "" else "¥${item.getPrice()}")
        val labelRes = if (selected) selectStringRes() else normalStringRes()
        holder.setText(
            R.id.member_product_subtitle,
            if (labelRes > 0) context.getString(labelRes) else item.getDesc() ?: ""
        )
        holder.itemView.isSelected = selected
        holder.itemView.background = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            if (selected) intArrayOf(getSelectedColor(), getSelectedColor()) else intArrayOf(getStartColor(), getEndColor())
        ).apply {
            cornerRadius = 12 * context.resources.displayMetrics.density
            val strokeColor = getStrokeColors().getColorForState(
                if (selected) intArrayOf(android.R.attr.state_selected) else intArrayOf(),
                getStrokeColors().defaultColor
            )
            setStroke(getStrokeWidth(), strokeColor)
        }
        val padding = if (selected) bgSelectMarginPadding() else 0
        holder.itemView.setPadding(padding, padding, padding, padding)
    }
}
