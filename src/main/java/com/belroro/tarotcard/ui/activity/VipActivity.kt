/*
 * Supplies the membership purchase screen's views and colors to BaseMemActivity. Each override
 * hands the base class a view taken from the binding. createProductAdapter returns a
 * ProductAdapter carrying this screen's fill, selection and stroke settings. This class chooses
 * which views and colors are used, then sets the layout and status bar color in onCreate.
 */
package com.belroro.tarotcard.ui.activity

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.memviews.ProductAdapter
import app.binding.ActivityVipBinding
import com.belroro.tarotcard.R
import com.ralbenex.accountservices.logic.viewCtl.mem.BaseMemActivity
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import java.util.ArrayList

class VipActivity : BaseMemActivity<ActivityVipBinding>() {
    override fun getPayButton(): TextView = getBinding().btPay

    /**
     * The text color is reapplied on every call, so it holds however many times the view is
     * requested.
     */
    override fun getPurchaseAgreementText(): TextView = getBinding().tvPurchaseAgreement
        .also { it.setTextColor(Color(0xFFCDD4FC).toArgb()) }

    override fun getTipText(): TextView = getBinding().tvXian1

    override fun getReturnView(): View = getBinding().ivReturn

    override fun getSubTipText(): TextView = getBinding().tvXian1

    override fun getProductRecyclerView(): RecyclerView = getBinding().rvMain

    override fun getCheckProtocolLayout(): LinearLayout = getBinding().bgasLlCheckProtocol

    override fun getProtocolCheckBox(): CheckBox = getBinding().checkBox

    override fun getServiceDescText(): TextView = getBinding().tvMemServiceDesc

    override fun createProductAdapter(): ProductAdapter {
        // Starts with an empty list. The start and end colors are equal, so the item fill is one
        // flat color, and the selected color is a lighter shade of it.
        return object : ProductAdapter(
            data = ArrayList<ProductDataV2>()
        ) {
            override fun getStartColor() = Color(0xFF231B6D).toArgb()

            override fun getEndColor() = Color(0xFF231B6D).toArgb()

            override fun getSelectedColor(): Int =  Color(0xFF3E2B9D).toArgb()

            override fun getStrokeColors(): ColorStateList {
                // The !! throws if the color resource cannot be loaded as a state list.
                return ContextCompat.getColorStateList(context, R.color.item_selected_stroke_color)!!
            }

            /**
             * Returned as a plain 2, with no density conversion here.
             */
            override fun getStrokeWidth(): Int = 2
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The root comes from getBinding(), the same binding every override reads its views from.
        setContentView(getBinding().root)

        window.statusBarColor = android.graphics.Color.parseColor("#ff333955")
    }
}
