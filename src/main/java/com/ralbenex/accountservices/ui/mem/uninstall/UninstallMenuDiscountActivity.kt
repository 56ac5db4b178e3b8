/*
 * Shows a single-product discount offer with a countdown, built on BaseMemActivity by handing that
 * base class this screen's views and request settings through overrides. The product query asks
 * for one non-subscription product, with its id taken from UninstallMenuDiscount when one is set.
 * A product gets bound either from the cached discountProduct during initUi or when the load
 * returns exactly one item. productData is the shared state: bindProduct writes it, and the pay
 * controller reads it through the provider lambda set in initUi.
 */
package com.ralbenex.accountservices.ui.mem.uninstall

import android.graphics.Color
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.memviews.ProductAdapter
import com.ralbenex.accountservices.logic.viewCtl.mem.BaseMemActivity
import com.ralbenex.accountservices.logic.UninstallMenuDiscount
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.proxy.req.ProductQueryReq
import com.ralbenex.accountservices.ui.R
import com.ralbenex.commonbase.utils.htmlToSpanned
import com.google.android.material.button.MaterialButton
import com.gyf.immersionbar.ImmersionBar
import databinding.ActivityUninstallMenuDiscountBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UninstallMenuDiscountActivity : BaseMemActivity<ActivityUninstallMenuDiscountBinding>() {

    /**
     * Stays null until bindProduct runs, so the pay controller's provider yields null before any
     * product is bound.
     */
    var productData: ProductDataV2? = null

    override fun createProductAdapter(): ProductAdapter {
        // Empty placeholder items shown until the real products are loaded
        return ProductAdapter(MutableList(4) { ProductDataV2() })
    }

    /**
     * apply runs the block with true as its receiver and then returns true, so the bar is
     * configured here and true is the result.
     */
    override fun shouldSkipImmersion(immersionBar: ImmersionBar) = true.apply {
        immersionBar
            .fullScreen(true)
            .transparentStatusBar()
            .statusBarDarkFont(true)
    }

    /**
     * May run twice, first with the cached product from initUi and then with a loaded one, and the
     * later call overwrites productData. Clearing the backgrounds and hiding the loader replaces
     * the placeholder look, and a null title or desc leaves that text empty.
     */
    fun bindProduct(productData: ProductDataV2) {
        this.productData = productData
        getBinding().apply {
            tvProductTitle.setBackgroundColor(Color.TRANSPARENT)
            tvProductSubTitle.setBackgroundColor(Color.TRANSPARENT)
            productInfoView.setBackgroundColor(Color.TRANSPARENT)
            bgasTvDesc.setBackgroundColor(Color.TRANSPARENT)
            loadingView.hideLoading()
            tvProductTitle.text = productData.title?.htmlToSpanned()
            tvProductSubTitle.text = productData.desc?.htmlToSpanned()

            getPayController().bindProduct(productData)
        }
    }

    override fun onProductsLoaded(list: List<ProductDataV2>?): Boolean {
        // Only a list of exactly one product is bound here and reported as handled; an empty, null
        // or multi-item list goes to the base handling.
        if (!list.isNullOrEmpty() && list.size == 1) {
            bindProduct(list[0])
            return true
        }
        return super.onProductsLoaded(list)
    }

    override fun configureRequest(req: ProductQueryReq) {
        super.configureRequest(req)
        req.setSubscription(false)
        req.setPreloadEnabled(true)
        // With a null or blank id, the product ids set by the base request are left unchanged.
        if (!UninstallMenuDiscount.discountProductId.isNullOrBlank()) {
            req.setProductIds(mutableListOf(UninstallMenuDiscount.discountProductId!!))
        }
    }

    /**
     * These overrides give the base class the views it drives for the list, payment, closing,
     * restore and protocol parts of the screen.
     */
    override fun getProductRecyclerView(): RecyclerView {
        return getBinding().bgasRvProduct
    }

    override fun getPayButton(): MaterialButton {
        return getBinding().bgasBtnPay
    }

    override fun getReturnView(): ImageView {
        return getBinding().bgasIvClose
    }

    override fun getRestoreBrileTia(): TextView {
        return getBinding().bgasTvRestoreMem
    }

    override fun getCheckProtocolLayout(): LinearLayout {
        return getBinding().bgasLlCheckProtocol
    }

    override fun getProtocolCheckBox(): CheckBox {
        return getBinding().cbProtocol
    }

    override fun getPurchaseAgreementText(): TextView {
        return getBinding().bgasTvPaymentProtocol
    }

    override fun getServiceDescText(): TextView {
        return getBinding().bgasTvMemServiceDesc
    }

    override fun getSubTipText(): TextView {
        return getBinding().bgasTvSubInstructions
    }

    override fun getTipText(): TextView {
        return getBinding().bgasTvDesc
    }

    override fun getBackgroundColorRes(): Int {
        return R.color.bgas_mem_bg
    }

    override fun initUi() {
        super.initUi()

        // The lambda reads the property each time it is called, so it returns whichever product
        // was bound most recently.
        getPayController().productProvider = { productData }

        val showTime = UninstallMenuDiscount.showDiscountTime
        lifecycleScope.launch {
            val endTime = showTime + UninstallMenuDiscount.dayMillis
            // The loop ends when lifecycleScope is cancelled or when the deadline has passed.
            while (isActive) {
                val currentTime = System.currentTimeMillis()
                val remainMillis = endTime - currentTime
                // Once the deadline is reached the display shows 00:00:00 and the loop stops, so
                // the countdown runs down only once.
                if (remainMillis <= 0) {
                    withContext(Dispatchers.Main) {
                        getBinding().tvHours.text = "00"
                        getBinding().tvMinutes.text = "00"
                        getBinding().tvSeconds.text = "00"
                    }
                    break
                }
                // For example, remainMillis 3,725,000 gives hours 1, minutes 125,000 / 60,000 = 2
                // and seconds 5,000 / 1000 = 5, which shows as 01:02:05.
                val hours = (remainMillis / (1000 * 60 * 60)).toInt()
                val minutes = ((remainMillis % (1000 * 60 * 60)) / (1000 * 60)).toInt()
                val seconds = ((remainMillis % (1000 * 60)) / 1000).toInt()
                withContext(Dispatchers.Main) {
                    getBinding().tvHours.text = String.format("%02d", hours)
                    getBinding().tvMinutes.text = String.format("%02d", minutes)
                    getBinding().tvSeconds.text = String.format("%02d", seconds)
                }
                // Wait until the next full second
                val delayMillis = 1000 - (currentTime % 1000)
                // If currentTime ends in 250 ms, the delay is 750 ms, which keeps each tick
                // aligned to the wall-clock second.
                delay(delayMillis)
            }
        }

        // The discount value is shown as it is, and also multiplied by ten and converted to Int to
        // fill the content format string.
        UninstallMenuDiscount.discountPoint.let { point ->
            getBinding().tvDiscountPoint.text = point.toString()
            getBinding().tvDiscountContent.text = String.format(
                getString(R.string.bgas_uninstall_menu_discount_content_discount),
                (point * 10).toInt()
            )
        }

        // Binds the cached product right away when one exists, so the screen can be filled before
        // the query returns.
        UninstallMenuDiscount.discountProduct?.run {
            bindProduct(this)
        }
    }
}
