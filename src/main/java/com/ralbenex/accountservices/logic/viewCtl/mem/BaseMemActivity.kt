/*
 * Joins a subclass's views to a BrileTiaController. The subclass supplies its binding type, views,
 * adapter and hooks, and this class wraps them in two objects the controller calls.
 * initContentView inflates VB and sets it as the content view. onCreate then hands the controller
 * the product hooks, binds the views and only after that calls initUi. The controller and both
 * view models are lazy, so the first controller use (in onCreate at the latest) creates all three
 * and calls createProductAdapter exactly once.
 */
package com.ralbenex.accountservices.logic.viewCtl.mem

import account.viewmodel.AccountViewModel
import account.viewmodel.PurchaseViewModel
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.briletia.BrileTia
import app.briletia.BrileTiaController
import app.briletia.ProductInfoUpdater
import app.memviews.ProductAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.proxy.req.ProductQueryReq
import com.ralbenex.commonbase.base.act.BaseActivity
import com.ralbenex.commonbase.utils.ViewBindingInflater

/**
 * 会员页基类: the page inflates its binding VB, supplies its views and product adapter, and the
 * page's logic (products, agreement, pay method, purchase) runs in a BrileTiaController built here.
 */
abstract class BaseMemActivity<VB : ViewBinding> : BaseActivity() {

    /**
     * lateinit: reading it before initContentView has run throws, so getBinding only works after
     * that.
     */
    private lateinit var binding: VB

    /**
     * Scoped to this activity through ViewModelProvider, so the same instance comes back after a
     * configuration change.
     */
    private val accountViewModel: AccountViewModel by lazy { ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))[AccountViewModel::class.java] }

    private val purchaseViewModel: PurchaseViewModel by lazy { ViewModelProvider(this)[PurchaseViewModel::class.java] }

    private val controller by lazy {
        BrileTiaController(this, createProductAdapter(), accountViewModel, purchaseViewModel)
    }

    fun getBinding(): VB = binding

    /**
     * A call before onCreate builds the lazy controller then, with whatever createProductAdapter
     * returns at that moment.
     */
    fun getPayController(): BrileTiaController = controller

    abstract fun getPayButton(): TextView

    abstract fun getPurchaseAgreementText(): TextView

    abstract fun getTipText(): TextView

    abstract fun getReturnView(): View

    abstract fun getSubTipText(): TextView

    abstract fun getProductRecyclerView(): RecyclerView

    abstract fun getCheckProtocolLayout(): LinearLayout

    abstract fun getProtocolCheckBox(): CheckBox

    abstract fun getServiceDescText(): TextView

    abstract fun createProductAdapter(): ProductAdapter

    /** The restore-purchase link; none by default. */
    open fun getRestoreBrileTia(): TextView? = null

    /** The page's background colour; 0 keeps the layout's own. */
    open fun getBackgroundColorRes(): Int = 0

    /** Sets up the page's own views once the controller is bound. */
    open fun initUi() {
    }

    /** Adjusts the product query before each request. */
    open fun configureRequest(req: ProductQueryReq) {
    }

    /** true: the page shows the loaded products itself, the product list is left as it is. */
    open fun onProductsLoaded(list: List<ProductDataV2>?): Boolean = false

    /**
     * 0 because the content view comes from the binding in initContentView, not from a layout id.
     */
    override fun getLayoutId(): Int = 0

    override fun initContentView() {
        binding = ViewBindingInflater.inflate(this, layoutInflater)
        setContentView(binding.root)
        // takeIf drops 0, so setBackgroundResource only runs for a real resource id.
        getBackgroundColorRes().takeIf { it != 0 }?.let { binding.root.setBackgroundResource(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        controller.setProductInfoUpdater(productInfoUpdater)
        controller.bindView(brileTia)
        initUi()
    }

    override fun onFirstResume() {
    }

    /**
     * Built during construction, but each getter calls the subclass only when the controller asks,
     * so no view is looked up before then.
     */
    private val brileTia = object : BrileTia {
        override fun getProductView(): RecyclerView = getProductRecyclerView()

        override fun getLayoutManager(): RecyclerView.LayoutManager? = null

        override fun getBuyButton(): TextView = getPayButton()

        override fun getBackView(): View = getReturnView()

        override fun getAgreementLayout(): View = getCheckProtocolLayout()

        override fun getAgreementCheckBox(): CheckBox = getProtocolCheckBox()

        override fun getAgreementText(): TextView = getPurchaseAgreementText()

        // The qualified call reaches the activity's method; an unqualified one would call this
        // object's own getServiceDescText and recurse.
        override fun getServiceDescText(): TextView = this@BaseMemActivity.getServiceDescText()

        override fun getRestoreView(): View? = getRestoreBrileTia()

        override fun getSubDescText(): TextView = getSubTipText()

        override fun getDescText(): TextView = getTipText()
    }

    private val productInfoUpdater = object : ProductInfoUpdater {
        override fun onRequest(req: ProductQueryReq) = configureRequest(req)

        // Products the server left empty (null) are not shown.
        override fun processProducts(products: MutableList<ProductDataV2?>): MutableList<ProductDataV2>? =
            products.filterNotNull().toMutableList()

        // The list may be null here; onProductsLoaded receives it unchanged.
        override fun interceptProducts(products: MutableList<ProductDataV2>?): Boolean =
            onProductsLoaded(products)

        // Item clicks are never intercepted, so every tap goes to the controller's own handling.
        override fun interceptItemClick(
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int,
            product: ProductDataV2?,
        ): Boolean = false
    }
}
