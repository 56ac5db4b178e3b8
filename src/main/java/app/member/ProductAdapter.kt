/*
 * Supplies a selected-item colour, a colour state list, two string resource values and a selection
 * margin to the base app.memviews.ProductAdapter, which is given the data list.
 */
package app.member

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.ui.R
import com.ralbenex.commonbase.utils.dpToPx

class ProductAdapter(
    context: Context,
    data: MutableList<ProductDataV2>,
) :
    app.memviews.ProductAdapter(data = data) {

    override fun bgColorSelect(): Int {
        return ContextCompat.getColor(context, R.color.bgas_mem_item_select_bg)
    }

    override fun bgColorStateList(): ColorStateList {
        // The !! throws NullPointerException if the lookup returns null.
        return ContextCompat.getColorStateList(
            context,
            R.color.bgas_mem_bg
        )!!
    }

    override fun normalStringRes(): Int = 0

    override fun selectStringRes(): Int = -1

    /**
     * 4 dp is converted to pixels for this context, then truncated to Int.
     */
    override fun bgSelectMarginPadding(): Int = 4.dpToPx(context).toInt()
}
