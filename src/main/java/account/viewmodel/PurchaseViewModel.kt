/*
 * Fetches product data for a query in the view model's coroutine scope and publishes it to
 * observers through products, with failed as a separate signal.
 */
package account.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.proxy.req.ProductQueryReq
import kotlinx.coroutines.launch
import purchase2.PurchaseManager

class PurchaseViewModel : ViewModel() {

    val products = MutableLiveData<List<ProductDataV2>?>()
    val failed = MutableLiveData<Boolean?>()

    /**
     * 获取商品信息
     * @param productInfoReq 商品查询请求
     */
    fun obtainProductInfo(productInfoReq: ProductQueryReq) {

        viewModelScope.launch {

            // Subscription queries may publish twice: this lookup's non-null list first, then the
            // full query's result below.
            if (productInfoReq.isSubscription) {
                PurchaseManager.queryProductInfo(productInfoReq.purchaseClass)?.apply {
                    products.value = this
                }
            }

            val result = PurchaseManager.obtainProductInfo(productInfoReq)

            if (result.isSuccess) {
                products.value = result.getOrNull()
            } else {
                // products keeps its previous value here, and this method never resets failed to
                // false.
                failed.value = true
            }
        }
    }
}
