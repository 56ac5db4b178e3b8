package app.account

import account.services.v2.OrderServicesV2
import com.ralbenex.accountservices.moudle.ProductData
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.proxy.req.ProductQueryReq
import purchase3.PurchaseScope

/**
 * The product side of a purchase class: products come from the server's product list (all of
 * them, or those of the request's product ids), are kept per class and handed to the member page.
 */
abstract class ProductProvider : PurchaseScope {

    private val products = HashMap<Int, List<ProductDataV2>>()

    private var lastReq: ProductQueryReq? = null

    abstract fun getProviderType(): Int

    override fun purchaseClass(): Int = getProviderType()

    override fun getProducts(productClass: Int): List<ProductDataV2>? = productsByType(productClass)

    override suspend fun obtainProductInfo(req: ProductQueryReq): Result<List<ProductDataV2>> = queryProducts(req)

    /** Queries the products of the last request again. */
    open suspend fun refresh() {
        lastReq?.also { queryProducts(it) }
    }

    /** Keeps the products the server shows, and of those the request's ids when it names some. */
    open suspend fun filterProducts(products: List<ProductDataV2>): List<ProductDataV2> {
        val ids = lastReq?.productIds
        if (ids.isNullOrEmpty()) return products
        return products.filter { it.getPid() in ids || it.productId in ids }
    }

    open fun productsByType(type: Int): List<ProductDataV2>? = products[type]

    open suspend fun queryProducts(req: ProductQueryReq): Result<List<ProductDataV2>> {
        lastReq = req
        val ids = req.productIds
        val result = if (ids.isNullOrEmpty() || req.isQueryAll) {
            OrderServicesV2.getProducts(isToast = false)
        } else {
            OrderServicesV2.getProductByProductIds(ids.joinToString(","), isToast = false)
        }
        return result.map { model ->
            filterProducts(model.data.orEmpty().filter { it.isShow() }.map { toV2(it) })
                .also { onProductsChanged(getProviderType(), it) }
        }
    }

    open fun onProductsChanged(type: Int, products: List<ProductDataV2>) {
        this.products[type] = products
    }

    companion object {
        fun toV2(data: ProductData) = ProductDataV2().apply {
            setPid(data.pid)
            productId = data.productId
            setSubject(data.subject)
            setTitle(data.title)
            setDesc(data.subtitle)
            setPrice(data.getPrice())
            setProductType(data.productType)
            setPayType(data.payType)
            setSub(data.isRalreVo())
        }
    }
}
