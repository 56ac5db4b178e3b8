/*
 * Drives a purchase and subscription screen. bindView connects a BrileTia view holder's widgets to
 * click handlers and observes the PurchaseViewModel's product list and failure LiveData. It also
 * re-issues the product query every time the activity reaches RESUMED. Loaded products pass
 * through an optional ProductInfoUpdater into the ProductAdapter, and bindProduct renders the
 * selected one. A buy tap passes the agreement check and then reaches startPurchase, which builds
 * a PurchaseReq off the main thread, picks a pay method from the UI config, and hands the request
 * to PurchaseManager with a listener that reports to the tracker and closes the screen on success.
 * backSource records which path closed the screen and is reported in onDestroy; bindProduct does
 * nothing until bindView has stored the view holder.
 */
package app.briletia

import android.text.Html
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbenex.accountservices.logic.Mem
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.logic.UninstallMenuDiscount
import com.ralbenex.accountservices.logic.awaitLogin
import com.ralbenex.accountservices.logic.viewCtl.mem.google.GoogleSubDescActivity
import com.ralbenex.accountservices.logic.web.agreement.SubAgreementAct
import com.ralbenex.accountservices.logic.web.servicesdesc.MbServiceDescAct
import com.ralbenex.accountservices.moudle.v2.OrderData
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.proxy.req.ProductQueryReq
import com.ralbenex.accountservices.proxy.req.PurchaseReq
import com.ralbenex.commonbase.base.act.BaseActivity
import com.ralbenex.commonbase.utils.htmlToSpanned
import com.chad.library.adapter.base.BaseQuickAdapter
import app.util.CheckFastClick
import account.dialog.ProtocolDialog
import account.viewmodel.AccountViewModel
import account.viewmodel.PurchaseViewModel
import account.manager.AccountManagerDispatcher2
import analytics.AnalyticsHelp
import analytics.buriedpoint.PurchaseTracker
import app.account.AccountConfig
import app.account.AccountUiConfig
import app.account2.AccountFacade
import app.dialog.ChooseDialog
import app.util.Logger
import app.memviews.ProductAdapter
import purchase.PurchaseKit
import purchase2.PurchaseManager
import purchase3.PurchaseListener
import purchase3.PurchaseResult
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 订阅页逻辑控制，如果有必要也可以拷贝到项目里，自定义
 */
class BrileTiaController(
    val activity: BaseActivity,
    private val productAdapter: ProductAdapter,
    private val accountViewModel: AccountViewModel,
    private val purchaseViewModel: PurchaseViewModel
) : DefaultLifecycleObserver {
    private val tag = "BrileTiaController"
    /**
     * Read once, when the controller is constructed. Later changes to the UI config do not affect
     * the branches that test it.
     */
    private val isGoogle = AccountConfig.getInstance().getUiConfig().isGoogle()
    /**
     * Stays null until bindView gets a tracker from the activity config. Every report uses a safe
     * call, so nothing is reported without one.
     */
    private var tracker: PurchaseTracker? = null
    /**
     * Coroutines launched here are cancelled with the activity's lifecycle.
     */
    val scope by lazy { activity.lifecycleScope }
    /**
     * Built on first access and reused for every updateRequest call, so its pay class, retry and
     * product-id settings stay fixed for the controller's lifetime.
     */
    val memRequest by lazy { newMemRequest() }
    /**
     * Set by bindView. bindProduct returns early while it is null.
     */
    private var brileTia: BrileTia? = null
    /**
     * Created only when a pay method has to be chosen by dialog, and then reused. chooseDialogShow
     * replaces its listeners on each call.
     */
    val chooseDialog by lazy { newChooseDialog() }

    /**返回按钮判断回调*/
    private var backCheck: (() -> Boolean)? = null

    /**购买结果回调*/
    private var purchaseResultCallback: (PurchaseResult) -> Unit = {}

    /**默认产品回调*/
    var productProvider: () -> ProductDataV2? = { currentProduct() }
    /**
     * Returns the pay method for a product. 0 aborts the purchase. When unset, startPurchase falls
     * back to chooseDialogShow.
     */
    private var productPicker: ((ProductDataV2) -> Int)? = null

    /**用于查看返回来源*/
    var backSource = "SideslipBack"

    /**
     * When set, it can rewrite the loaded product list, take over list handling, consume item
     * clicks, and see each product request before the ViewModel runs it.
     */
    private var productInfoUpdater: ProductInfoUpdater? = null

    /**
     * Used as the query request's callback. It shows a toast, then suspends on awaitLogin, and any
     * result other than 888 closes the screen with backSource "LoginBack". The try covers only the
     * toast and the launch call itself; failures inside the launched coroutine fall outside it.
     */
    private fun promptLogin() {
        try {
            activity.showToastResource(R.string.bgas_please_login)
            activity.lifecycleScope.launch {
                val showed = activity.awaitLogin(activity, activity.activityResultRegistry)
                if (showed != 888) {
                    backSource = "LoginBack"
                    Logger.instance.info("activity.finish() LoginBack")
                    activity.finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Default productProvider. A failure in the adapter yields null, which every caller treats as
     * "no product".
     */
    private fun currentProduct(): ProductDataV2? {
        return try {
            productAdapter.getSelectedProduct()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Builds the product query with preloading off and promptLogin as its callback. Pay classes 64
     * and 2 enable retry. Class 16 restricts the query to the configured subscription product IDs,
     * but only when isHuaweiChannel holds and the list is non-null. For example, class 16 with
     * that check false keeps all products. The subscription flag always comes from the activity
     * config.
     */
    private fun newMemRequest(): ProductQueryReq {
        val req = ProductQueryReq.createQuery()
            .setPreloadEnabled(false)
            .setCallback { promptLogin() }
        val conf = AccountConfig.getInstance()
        if (req.purchaseClass == 64
            || req.purchaseClass == 2
        ) {
            req.setRetryEnabled(true)
        }
        if (req.purchaseClass == 16) {
            if (conf.getActivityConfig().isHuaweiChannel()) {
                val enabledSubs = conf.getActivityConfig().getSubPdIds()
                if (enabledSubs != null) req.setProductIds(enabledSubs)
            }
        }
        req.setSubscription(conf.getActivityConfig().isSubscriptionEnabled())
        return req
    }

    private fun newChooseDialog() = ChooseDialog(activity)

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The updater gets the click first. A true result consumes it, with no tracking and no
        // rebind.
        if (productInfoUpdater?.interceptItemClick(adapter, view, position, productProvider()) == true) {
            return
        }
        // The selected product's subject is reported, or "null" without one. bindProduct runs even
        // when the provider gives null, and then simply returns.
        val info = productProvider()?.also {
            tracker?.reportProductClick(it.getSubject() ?: "null")
        }
        bindProduct(info)
    }

    /**
     * Debounced, and a no-op without a product. Only a subscription product with the box unchecked
     * and isGoogle false takes the dialog route; for example, a one-time product buys at once
     * whatever the checkbox state.
     */
    private fun onBuyClick(mem: BrileTia, view: View) {
        if (CheckFastClick.isFastClick()) {//防快速
            return
        }
        val product = productProvider()
        if (product != null) {
            if (product.isSub() &&//订阅
                !mem.getAgreementCheckBox().isChecked &&//未勾选
                !isGoogle//非google
            ) {
                activity.showToastResource(R.string.bgas_mem_please_read_confirm_protocol)
                try {
                    // Confirming the dialog ticks the box and buys. If the dialog fails to show,
                    // the error is only printed and no purchase starts.
                    ProtocolDialog(activity) {
                        confirmProtocol(mem, product)
                    }.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                startPurchase(product)
            }
        }
    }

    /**
     * Ticking the box here means a later buy tap on the same product skips the dialog, until
     * bindProduct resets it.
     */
    private fun confirmProtocol(mem: BrileTia, product: ProductDataV2) {
        mem.getAgreementCheckBox().isChecked = true
        startPurchase(product)
    }

    /**
     * A backCheck returning true consumes the tap. Otherwise the screen closes with result 2,
     * overriding the 1 set in bindView.
     */
    private fun onBackClick(view: View) {
        if (CheckFastClick.isFastClick()) {//防快速
            return
        }
        if (backCheck?.invoke() == true) {
            return
        }
        activity.setResult(2)
        backSource = "BtnBack"
        Logger.instance.info("CheckFastClick!!")
        activity.finish()
    }

    /**
     * Flips the current state. bindProduct sets it back to false whenever a product is bound.
     */
    private fun toggleAgreement(mem: BrileTia, view: View) {
        mem.getAgreementCheckBox().isChecked = !mem.getAgreementCheckBox().isChecked
    }

    private fun openAgreement(view: View) {
        if (CheckFastClick.isFastClick()) {//防快速
            return
        }
        // A configured agreement action replaces the built-in agreement page. The return inside
        // also leaves the method, so SubAgreementAct is not opened.
        AccountConfig.getInstance().getEnabledFlags().getAgreementAction()?.also {
            it()//自定义协议页面
            return
        }
        activity.startActivity(SubAgreementAct::class.java)
    }

    /**
     * Debounced. isGoogle picks which description activity opens.
     */
    private fun openServiceDesc(view: View) {
        if (CheckFastClick.isFastClick()) {//防快速
            return
        }
        if (isGoogle) {
            activity.startActivity(GoogleSubDescActivity::class.java)
            return
        }
        activity.startActivity(MbServiceDescAct::class.java)
    }

    /** 恢复订阅 */
    private fun restorePurchase(view: View) {
        if (CheckFastClick.isFastClick()) {//防快速
            return
        }
        scope.launch {
            val result = AccountManagerDispatcher2.getInstance().restoreMem() ?: return@launch
            if (result.ifSuccess) {
                activity.showToastResource(R.string.bgas_restore_mem_success)
            } else {
                Logger.instance.info("getRestoreVipView: ${result.message}")
                activity.showMessage(result.message)
            }
        }
    }

    /**接收订阅产品信息*/
    private fun onProductsLoaded(products: List<ProductDataV2?>?) {
        activity.lifecycleScope.launch(Dispatchers.Default) {
            // collected is null when the list is null or no updater is set. Otherwise it is
            // whatever processProducts returns for a mutable copy that still contains nulls.
            val collected = products?.takeIf { productInfoUpdater != null }
                ?.let {
                    productInfoUpdater?.processProducts(
                        products.toMutableList(),
                    )
                }
            withContext(Dispatchers.Main) {
                //被接管时不再继续处理
                if (productInfoUpdater?.let {
                    it.interceptProducts(
                        collected//上一步的collected
                    )
                } == true) {
                    return@withContext
                }
                productAdapter.run {
                    if (products != null) {
                        // With an updater, the adapter receives the updater's output even if that
                        // is null. Without one, it receives the non-null products.
                        setNewInstance(if (productInfoUpdater != null) collected else products.filterNotNull().toMutableList())
                        if (products.isNotEmpty() && isSelectedPosition(-1)) {
                            setSelectedPosition(0)
                            val productNow = getSelectedProduct()
                            //上报默认的，其他重选再上报
                            productNow?.also { i ->
                                tracker?.reportProductClick(i.getSubject() ?: "null")
                                tracker?.reportProductClick("默认-" + (i.getSubject() ?: "null"))
                            }
                        }
                        bindProduct(getSelectedProduct())
                    }
                }
            }
        }
    }

    /**
     * The emitted value is ignored. Any emission from the failed LiveData closes the screen, but
     * only when isGoogle is set.
     */
    private fun onLoggedInChanged(b: Boolean?) {
        if (isGoogle) {
            Logger.instance.info("activity.finish() isGoogle")
            activity.finish()
        }
    }

    /**
     * The request is built on IO. A null result from that block (no pay method chosen) ends the
     * coroutine before logging, tracking or purchasing. Everything after that runs in the
     * lifecycle scope.
     */
    fun startPurchase(productData: ProductDataV2) {
        scope.launch {
            val req = withContext(Dispatchers.IO) {
                val uiConf: AccountUiConfig = AccountConfig.getInstance().getUiConfig()
                val req = PurchaseReq()
                req.setShowLoadDialog(true)
                req.setShowToast(true)
                req.setProductDataV2(productData)
                productData.getPid()?.also {
                    req.setProductId(it.toInt().toString())
                }
                req.setProductName("${productData.getSubject()}-${productData.getTitle()}")
                req.setProductPrice(productData.getPrice())
                // 设置priceType
                val priceType = when (productData.getProductType()) {
                    1001, 1002 -> 0
                    1201 -> 1
                    1101 -> 2
                    else -> 0
                }
                req.setPriceType(priceType)
                productData.getPayType()?.also {
                    req.setPayType(it.toInt())
                }
                //单独选择支付方式
                when {
                    // The first matching branch wins, so the order decides. A config that is both
                    // isGoogle and a store channel gets 9. If no branch matches, no pay method is
                    // set.
                    uiConf.isGoogle() -> {
                        req.setPayMethod(9)
                    }

                    uiConf.isStoreChannel() -> {
                        // A store channel uses 10 only for types other than 1101 and 1001 when
                        // supportsStoreSub holds. For example, type 1201 with support gets 10,
                        // while type 1001 always gets 7.
                        if (productData.getProductType() != 1101 &&
                            productData.getProductType() != 1001 &&
                            uiConf.supportsStoreSub()
                        ) {
                            req.setPayMethod(10)
                        } else {
                            req.setPayMethod(7)
                        }
                    }

                    uiConf.isSinglePayChannel() -> {
                        req.setPayMethod(3)
                    }

                    productData.getPayType()?.toInt() == 12 -> {
                        req.setPayMethod(8)
                    }

                    // Reached only when none of the earlier channel checks and no pay type 12
                    // apply. The picker runs on the IO thread. chooseDialogShow moves to Main
                    // itself and suspends until the user acts.
                    uiConf.hasFirstPayOption() && uiConf.hasSecondPayOption() -> {
                        val picker = productPicker
                        val pickedMethod = if (picker != null) {
                            picker.invoke(productData)
                        } else chooseDialogShow(productData)
                        if (pickedMethod == 0) {
                            Logger.instance.warn("no choose method")
                            return@withContext null
                        }
                        req.setPayMethod(pickedMethod)
                    }

                    uiConf.isHostAppChannel() -> {
                        req.setPayMethod(4)
                    }

                    uiConf.isPartnerChannel() -> {
                        req.setPayMethod(5)
                    }

                    uiConf.hasFirstPayOption() -> {
                        req.setPayMethod(1)
                    }

                    uiConf.hasSecondPayOption() -> {
                        req.setPayMethod(2)
                    }
                }
                return@withContext req
            } ?: return@launch
            Logger.instance.logAll(
                "req.setPayMethod: ",
                "${req.payMethod}",
                "${req.getPurchaseClassV2()}",
                "${req.productName}",
            )
            //上报订单
            tracker?.reportProductOrder(productData.getSubject() ?: "null")

            withContext(Dispatchers.Main) {
                // Started on Main. The listener below carries all tracking and screen handling for
                // the result.
                PurchaseManager.startPurchase(activity, purchaseReq = req, callback = object :
                    PurchaseListener {
                    override suspend fun onNeedLogin(code: Int, msg: String): Deferred<Boolean> {
                        // Code -3 hands the login decision to checkQuickLogin. Any other code
                        // shows the message and then defers to the interface's default.
                        if (code == -3) {
                            return PurchaseKit.checkQuickLogin(activity)
                        } else {
                            activity.showMessage(msg)
                        }
                        return super.onNeedLogin(code, msg)
                    }

                    override fun onPlaceOrderError(code: Int, errorMsg: String) {
                        tracker?.reportOrderFail("$code", errorMsg)
                    }

                    // The external callback sees every result first, before the code-based
                    // handling below.
                    override fun onPurchaseResult(purchaseResult: PurchaseResult) {
                        purchaseResultCallback.invoke(purchaseResult)
                        when (purchaseResult.code) {
                            1001 -> {
                                //支付取消
                                tracker?.reportPayCancel()
                            }

                            1000,
                            3001 -> {
                                // For types other than 1001, it waits 1 s, refreshes user info and
                                // awaits membership. A true result closes with result 0. Otherwise
                                // it waits another 1.5 s (3 × 500 ms), refreshes again and closes
                                // anyway. Type 1001 reports success and sets result 0 but keeps
                                // the screen open.
                                activity.lifecycleScope.launch {
                                    activity.showLoading()
                                    //stop分析
                                    AnalyticsHelp.createBuilder().stop()
                                    if (productData.getProductType() != 1001) {
                                        delay(1_000)
                                        accountViewModel.refreshUserInfo()
                                        UninstallMenuDiscount.autoManageUninstallMenuDiscount()
                                        val r1 = Mem.awaitMemResult(activity)
                                        if (r1) {
                                            Logger.instance.info("onPurchase: 会员，不次查询")
                                            activity.hideLoading()
                                            activity.setResult(0)
                                            tracker?.reportPaySuccess()
                                            backSource = "PayBack"
                                            activity.finish()
                                            return@launch
                                        }
                                        delay(3 * 500)
                                        accountViewModel.refreshUserInfo()
                                    } else {
                                        activity.hideLoading()
                                        tracker?.reportPaySuccess()
                                        backSource = "PayBack"
                                        activity.setResult(0)
                                        return@launch
                                    }
                                    activity.hideLoading()
                                    activity.setResult(0)
                                    tracker?.reportPaySuccess()
                                    backSource = "PayBack"
                                    activity.finish()
                                }
                            }

                            // These codes only re-run the uninstall menu discount management.
                            // Nothing is reported.
                            1006,
                            2005 -> {
                                activity.lifecycleScope.launch {
                                    UninstallMenuDiscount.autoManageUninstallMenuDiscount()
                                }
                            }

                            else -> {
                                // Any other code is reported as a payment failure, with "null"
                                // standing in for a missing message.
                                tracker?.reportPayFail(
                                    purchaseResult.code.toString(), purchaseResult.msg ?: "null"
                                )
                                purchaseResult.msg?.also {

                                }
                            }
                        }
                    }

                    override fun onPurchaseDone() {
                    }

                    // Each created order is reported to the tracker and to analytics. Missing
                    // account, order number or subject are sent as "null".
                    override fun onOrderCreated(orderData: OrderData) {
                        tracker?.reportOrderSuccess()
                        val account = AccountFacade.userNo
                        AnalyticsHelp.createBuilder().reportOrder(
                            account ?: "null",
                            orderData.orderNo ?: "null",
                            productData.getSubject() ?: "null",
                            "${productData.getPrice()}",
                        )
                    }
                })
            }
        }
    }

    /**
     * Suspends until the shared dialog reports a selection (the method) or a dismissal (0).
     * CompletableDeferred keeps only its first completion, so a dismiss after a selection cannot
     * turn the result into 0.
     */
    suspend fun chooseDialogShow(productData: ProductDataV2): Int {
        val choosed = CompletableDeferred<Int>()
        withContext(Dispatchers.Main) {
            chooseDialog.setProduct(productData)
            chooseDialog.show()
            chooseDialog.dismissListener = {
                choosed.complete(0)
            }
            chooseDialog.selectListener = {
                choosed.complete(it)
            }
        }
        return choosed.await()
    }

    /**
     * Registers this controller as a lifecycle observer so onDestroy can report the exit source.
     * It then wires every widget of the view holder and starts observing data.
     */
    fun bindView(
        mem: BrileTia,
    ) {
        activity.lifecycle.addObserver(this)
        val conf = AccountConfig.getInstance()
        // Replaces the tracker only when the config builds one. The source page is then attached
        // to it.
        conf.getActivityConfig().buildPurchaseTracker(activity)?.also { tracker = it }
        //设置来源等信息
        tracker?.setSource(Mem.getInstance().fromSourcePage)

        // Default result for any exit that does not set its own. The back button sets 2 and
        // payment success sets 0.
        activity.setResult(1)

        brileTia = mem

        mem.getProductView().apply {
            // 设置RecyclerView的LayoutManager
            layoutManager = mem.getLayoutManager() ?: LinearLayoutManager(
                activity,
                RecyclerView.HORIZONTAL,
                false
            )
            adapter = productAdapter
            productAdapter.setOnItemClickListener { adapter, view, i ->
                onItemClick(
                    adapter,
                    view,
                    i
                )
            }
        }
        //点击购买
        mem.getBuyButton().setOnClickListener { view: View ->
            onBuyClick(
                mem,
                view
            )
        }
        //返回按钮
        if (conf.getEnabledFlags().isBackBtnForceVisible()) {
            // The force flag wins over remote config. Otherwise remote config chooses VISIBLE or
            // INVISIBLE, which keeps the button's space. With no remote config, the button is
            // visible.
            mem.getBackView().visibility = View.VISIBLE
        } else {
            conf.getRemoteConfig()?.also {
                mem.getBackView().visibility =
                    if (it.getMemBackBtnVisible()) View.VISIBLE else View.INVISIBLE
            } ?: run {
                mem.getBackView().visibility =
                    View.VISIBLE
            }
        }
        mem.getBackView().setOnClickListener { view: View ->
            onBackClick(
                view
            )
        }
        //勾选框
        mem.getAgreementLayout().setOnClickListener { view: View ->
            toggleAgreement(
                mem,
                view
            )
        }
        mem.getAgreementText().text = (activity.getString(R.string.bgas_mem_read_confirm_protocol)).htmlToSpanned()
        mem.getAgreementText().setOnClickListener { view: View ->
            openAgreement(
                view
            )
        }
        //订阅说明
        mem.getServiceDescText().apply {
            text = if (isGoogle) {
                activity.getString(R.string.bgas_subscribe_explain_text_7)
            } else {
                (activity.getString(R.string.bgas_mem_services_desc)).htmlToSpanned()
            }
            setOnClickListener { view -> openServiceDesc(view) }
        }

        mem.getRestoreView()?.let { v ->
            if (v is TextView) {
                v.text = Html.fromHtml(
                    "<u>${activity.getString(R.string.bgas_restore_mem)}</u>",
                    Html.FROM_HTML_MODE_LEGACY,
                )
            }
            v.visibility = if (isGoogle) View.VISIBLE else View.GONE //google才有恢复订阅
            v.setOnClickListener {
                restorePurchase(it)
            }
        }

        //接入ViewModel，并处理数据
        purchaseViewModel.products.observe(activity) { products ->
            onProductsLoaded(products, )
        }
        purchaseViewModel.failed.observe(activity) { value ->
            onLoggedInChanged(value)
        }
        // 按请求的购买渠道显示订阅提示
        when (memRequest.purchaseClass) {
            // Reading memRequest here creates the query on first access. Pay classes other than
            // 32, 4, 16 and 64 leave the sub description text as the layout defines it.
            32 -> {
                mem.getSubDescText().visibility = View.VISIBLE
                mem.getSubDescText().setText(R.string.bgas_mem_sub_desc_ali_sub)
            }

            4 -> {
                mem.getSubDescText().visibility = View.VISIBLE
                mem.getSubDescText().setText(R.string.bgas_mem_sub_desc_xiaomi)
            }

            16 -> {
                mem.getSubDescText().visibility = View.VISIBLE
                mem.getSubDescText().setText(R.string.bgas_mem_sub_desc_huawei)
            }

            64 -> {
                mem.getSubDescText().visibility = View.VISIBLE
                mem.getSubDescText().text =
                    activity.getString(R.string.bgas_mem_sub_subscribe_tip) + "\n" + activity.getString(
                        R.string.bgas_mem_sub_desc_google,
                    )
            }
        }

        activity.lifecycleScope.launch {
            // The block runs again on every return to RESUMED. VIP status and the product list are
            // therefore re-queried on each resume, and each re-query re-runs onProductsLoaded.
            activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {//防止在pause和stop的时候还在执行
                accountViewModel.queryVipStatus {}
                //发起product请求
                updateRequest()
            }
        }
    }

    /**
     * The updater receives the same request object before the ViewModel uses it.
     */
    fun updateRequest() {
        productInfoUpdater?.onRequest(memRequest)
        purchaseViewModel.obtainProductInfo(memRequest)
    }

    /**
     * Feeds a result from elsewhere to the external callback only. The code-based handling in
     * startPurchase's listener does not run.
     */
    fun dispatchPurchaseResult(purchaseResult: PurchaseResult) {
        purchaseResultCallback.invoke(purchaseResult)
    }

    fun setOnBackCheck(callback: () -> Boolean) {
        backCheck = callback
    }

    /**
     * Takes effect for the next product emission or item click, because both read this field each
     * time.
     */
    fun setProductInfoUpdater(productInfoReqUpdate: ProductInfoUpdater) {
        productInfoUpdater = productInfoReqUpdate
    }

    fun setProductPicker(call: (ProductDataV2) -> Int) {
        productPicker = call
    }

    fun setPurchaseResultCallback(callback: (PurchaseResult) -> Unit) {
        purchaseResultCallback = callback
    }

    /**
     * Description text prefers a non-empty discount description when the product has a discount,
     * and otherwise uses the product description. Button text, in priority order: the discount
     * button text, the product button text, the pay label for one-time products, then the
     * subscribe label.
     */
    fun bindProduct(productData: ProductDataV2?) {
        val product = productData
        // Null or empty products are ignored, as is any call before bindView sets brileTia.
        if (product == null || product.isEmpty()) {
            return
        }
        val mem = brileTia ?: return

        product.getDiscount().let { discount ->
            mem.getDescText().text = (if (product.isHasDiscount()) {
                discount?.discountDesc
                    ?.takeIf { it2 -> it2.length > 0 }
            } else null) ?: product.getDesc()

            mem.getBuyButton().text = (if (product.isHasDiscount()
                && discount != null
                && discount.buttonDesc?.isNotBlank() == true
            ) {
                discount.buttonDesc?.htmlToSpanned()
            } else if (product.getButtonDesc()?.isNotBlank() == true) {
                product.getButtonDesc()?.htmlToSpanned()
            } else if (!product.isSub()) {
                activity.getString(R.string.bgas_mem_btn_pay)
            } else {
                val buttonStr = activity.getString(R.string.bgas_mem_btn_sub)
                if (isGoogle) {
                    val str = mem.getDescText().text
                    if (str.isNotBlank()) {
                        // The span starts at the length minus the description's length. For
                        // example, "Sub" plus "\n" plus "abcd" is 8 characters, so indices 4 to 8
                        // cover only the description, shown at half size on the second line.
                        SpannableString("$buttonStr\n${mem.getDescText().text}").apply {
                            setSpan(
                                RelativeSizeSpan(0.5f), this.length - mem.getDescText().text.length, this.length,
                                0
                            )
                        }
                    } else {
                        buttonStr
                    }
                } else {
                    buttonStr
                }
            })
        }
        //订阅默认显示协议
        mem.getAgreementLayout().visibility =
            if (product.isSub() && !isGoogle) View.VISIBLE else View.GONE
        //订阅提示是否显示
        mem.getSubDescText().visibility =
            if (product.isSub()) View.VISIBLE else View.GONE
        // Every rebind clears the confirmation, so switching products means the subscription
        // agreement has to be ticked again.
        mem.getAgreementCheckBox().isChecked = false
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Reports the exit path. It is "SideslipBack" unless the back button, login or payment
        // path changed it first.
        tracker?.reportSubscriptionExit(backSource)
        super.onDestroy(owner)
    }
}
