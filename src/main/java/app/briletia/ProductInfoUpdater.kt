package app.briletia

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.proxy.req.ProductQueryReq

/**
 * Lets a member page take part in BrileTiaController's product handling: adjust the product
 * query before it is sent, turn the loaded products into the list shown, and take over item clicks
 * or the loaded list.
 */
interface ProductInfoUpdater {

    /** Called with the request before each product query. */
    fun onRequest(req: ProductQueryReq)

    /** Called off the main thread with the loaded products; returns the list the adapter shows. */
    fun processProducts(products: MutableList<ProductDataV2?>): MutableList<ProductDataV2>?

    /** true: the page handles the processed list itself and the adapter is not updated. */
    fun interceptProducts(products: MutableList<ProductDataV2>?): Boolean

    /** true: the click is consumed, nothing is reported or bound. */
    fun interceptItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
        product: ProductDataV2?,
    ): Boolean
}
