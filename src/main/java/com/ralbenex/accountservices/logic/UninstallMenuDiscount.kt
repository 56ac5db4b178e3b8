/*
 * Decides whether a discount entry should appear as a dynamic launcher shortcut, and keeps that
 * shortcut and a one-day "show discount" flag in step with the decision.
 * autoManageUninstallMenuDiscount is the entry point: it checks for a payment method, then asks
 * judgeCanAddUninstallMenuDiscount, then adds the shortcut, or clears the flag and removes the
 * shortcut. Remote config values are copied into an MMKV store, so the label, point and product id
 * getters still answer when remote config is missing. discountProduct is shared state filled by
 * getDiscountProductData, and the purchase checks compare records against it.
 */
package com.ralbenex.accountservices.logic

import app.account.AccountConfig
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Build
import androidx.annotation.ChecksSdkIntAtLeast
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.ralbenex.accountservices.JniLib
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.proxy.req.ProductQueryReq
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.tencent.mmkv.MMKV
import account.manager.AccountManagerDispatcher2
import purchase2.PurchaseManager
import app.util.Logger
import java.text.SimpleDateFormat

object UninstallMenuDiscount {


    const val SHORTCUT_ID = "uninstall_menu_discount"

    /**
     * Written only by getDiscountProductData after a successful query, so it stays null until then
     * and keeps its previous value when a later lookup is skipped or throws.
     */
    var discountProduct: ProductDataV2? = null
        private set

    /**
     * Suspends because the decision waits for the product query. Without a payment method it
     * returns early and leaves both the shortcut and the flag as they were.
     */
    suspend fun autoManageUninstallMenuDiscount() {

        if (!AccountConfig.getInstance().uiConfig.hasPaymentMethod()) {
            Logger.d("当前没有支付方式，跳出")
            return
        }
        if (judgeCanAddUninstallMenuDiscount()) {
            addShortcut()
        } else {
            // The flag is cleared before the shortcut is removed, so the flag reads false even if
            // removal throws and is swallowed.
            disableShowDiscount()
            removeShortcut()
        }
    }

    fun disableShowDiscount() {
        // The stack depth is raised only for this one log line so the caller chain is printed,
        // then set back to 1.
        LogUtils.getConfig().setStackDeep(10)
        LogUtils.e("disableShowDiscount: " + store.decodeBool("enable_show_discount", false))
        LogUtils.getConfig().setStackDeep(1)
        // When the flag is already off, nothing is written.
        if (!store.decodeBool("enable_show_discount", false)) return
        store.encode("enable_show_discount", false)
        store.encode("enable_show_discount_time", 0)
    }

    fun enableShowDiscount() {
        // Only the first enable records a timestamp. Repeat calls do not refresh it, so the
        // one-day window counts from the first enabling.
        if (store.decodeBool("enable_show_discount", false)) return
        store.encode("enable_show_discount", true)
        store.encode("enable_show_discount_time", System.currentTimeMillis())
    }

    /**
     * Reading this can change state. If the flag was enabled at time T and is read at T +
     * 86,400,001 ms, the flag is disabled in the store and false is returned.
     */
    val isShowDiscountEnabled: Boolean
        get() {
            if (store.decodeBool("enable_show_discount", false)) {
                val showDiscountTime = this.showDiscountTime
                // The comparison is strict, so at exactly T + 86,400,000 ms the flag still counts
                // as enabled.
                if (System.currentTimeMillis() - showDiscountTime > dayMillis) {
                    disableShowDiscount()
                    return false
                }
            }
            return store.decodeBool("enable_show_discount", false)
        }

    /**
     * 0 when the flag was never enabled or after disableShowDiscount reset it.
     */
    val showDiscountTime: Long
        get() {
            return store.decodeLong("enable_show_discount_time", 0L)
        }

    /**
     * 判断是否可以添加并展示卸载菜单优惠
     */
    suspend fun  judgeCanAddUninstallMenuDiscount(): Boolean {
        // Checks run in order and the first decisive one wins: restriction, context, SDK level,
        // remote switch and product, login state, then three purchase-record sources.
        Logger.e("UninstallMenuDiscount", "开始判断是否可以添加卸载菜单优惠")

        if (AccountConfig.getInstance().appInfo.isRestricted()) {
            return false
        }
        val context: Context = AccountConfig.getInstance().context ?: return false
        if (!isShortcutSupported()) {
            Logger.e("UninstallMenuDiscount", "当前系统版本不支持卸载菜单优惠")
            return false
        }
        val iRemoteConfig = AccountConfig.getInstance().remoteConfig
        // When remote config is null, the switch and product lookup are skipped, and the decision
        // rests only on login state and purchase records.
        if (iRemoteConfig != null) {
            Logger.e(
                "UninstallMenuDiscount",
                "remote：" + iRemoteConfig.getUninstallMenuDiscount() + " " + iRemoteConfig.getUninstallMenuDiscountProductId() + " " + iRemoteConfig.getUninstallMenuDiscountPoint() + " " + iRemoteConfig.isUninstallMenuDiscount()
            )
            if (iRemoteConfig.isUninstallMenuDiscount()) {
                // Config is cached before the query, so the cached getters reflect the latest
                // remote values even when the product query fails.
                cacheRemoteConfig()
                // 触发查询商品数据
                getDiscountProductData()
            } else {
                Logger.e("UninstallMenuDiscount", "远程配置未开启卸载菜单优惠")
                return false
            }

            // This can pass with a product left over from an earlier successful query, because a
            // failed query does not reset discountProduct.
            if (discountProduct == null) {
                Logger.e("UninstallMenuDiscount", "未查询到卸载菜单优惠商品数据")
                return false
            }
        }

        // Logged-out users who are not in guest mode get the shortcut without any purchase checks.
        if (!LoginLauncher.getInstance().isLoggedIn() && !AccountConfig.getInstance().appInfo.isGuestMode()) {
            Logger.e("UninstallMenuDiscount", "当前未登录，允许添加卸载菜单优惠")
            return true
        }
        if (JniLib.c(context)) {
            Logger.e("UninstallMenuDiscount", "当前用户是永久会员，不允许添加卸载菜单优惠")
            return false
        }
        val accountManagerDispatcher2 = AccountManagerDispatcher2.getInstance()
        val queryRecords = accountManagerDispatcher2.queryRecords()
        // A null list skips this source. An empty list allows the shortcut at once and skips the
        // other two sources. A match forbids the shortcut, and anything else falls through.
        if (queryRecords != null) {
            if (queryRecords.isEmpty()) {
                Logger.e("UninstallMenuDiscount", "当前用户没有平台特定订单记录，允许添加卸载菜单优惠")
                return true
            } else {
                for (queryRecord in queryRecords) {
                    if (queryRecord.productId == discountProduct?.productId) {
                        Logger.e("UninstallMenuDiscount", "当前用户已经购买过卸载菜单优惠商品，禁止添加")
                        return false
                    }
                }
            }
        }
        val queryAccountServiceOrderRecord =
            accountManagerDispatcher2.queryAccountServiceOrderRecord()
        // Only the first matching record decides. An empty or null validTime gives false, a time
        // that parses later than now gives false, and a past or unparsable time gives true.
        for (accountServiceOrderRecord in queryAccountServiceOrderRecord!!) {
            if (accountServiceOrderRecord.productId == discountProduct?.productId) {
                Logger.e("UninstallMenuDiscount", "当前用户已经购买过卸载菜单优惠商品，禁止添加")
                val validTime = accountServiceOrderRecord.validTime

                if (validTime != null && validTime.isNotEmpty()) {
                    // 解析时间字符串，判断是否过了有效期
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    try {
                        val date = sdf.parse(validTime)
                        if (date != null && date.time > System.currentTimeMillis()) {
                            Logger.e(
                                "UninstallMenuDiscount",
                                "当前用户购买的卸载菜单优惠商品仍在有效期内，禁止添加"
                            )
                            return false
                        }
                    } catch (e: Exception) {
                        Logger.e("UninstallMenuDiscount", "解析购买记录时间失败：$validTime")
                    }
                    return true
                }
                return false
            }
        }

        // A match in this last source forbids the shortcut. A null, empty or non-matching list
        // allows it.
        val recordList = accountManagerDispatcher2.queryOrderRecord()
        if (null != recordList && recordList.isNotEmpty()) {
            for (record in recordList) {
                if (record.productId == discountProduct?.productId) {
                    Logger.e("UninstallMenuDiscount", "当前用户已经购买过卸载菜单优惠商品，禁止添加")
                    return false
                }
            }
            Logger.e("UninstallMenuDiscount", "当前用户没有购买过卸载菜单优惠商品，允许添加")
            return true
        }
        Logger.e("UninstallMenuDiscount", "当前用户没有订单记录，允许添加卸载菜单优惠")
        return true

    }

    /**
     * 缓存远程配置
     */
    fun cacheRemoteConfig() {
        // When config is missing or the switch is off, all three keys are cleared, so the cached
        // getters fall back to their defaults.
        val remoteConfig = AccountConfig.getInstance().remoteConfig
        if (remoteConfig == null || !remoteConfig.isUninstallMenuDiscount()) {
            store.removeValuesForKeys(
                arrayOf<String?>(
                    "uninstall_menu_discount",
                    "uninstall_menu_discount_product",
                    "uninstall_menu_discount_point"
                )
            )
            return
        }
        store.encode("uninstall_menu_discount", remoteConfig.getUninstallMenuDiscount())
        store.encode("uninstall_menu_discount_product", remoteConfig.getUninstallMenuDiscountProductId())
        // The point is written only when it is non-null, so an earlier cached point survives when
        // remote sends none.
        if (remoteConfig.getUninstallMenuDiscountPoint() !== null) store.encode("uninstall_menu_discount_point", remoteConfig
                .getUninstallMenuDiscountPoint()!!.toDouble())
    }

    // 缓存
    private var store: MMKV = MMKV.mmkvWithID("uninstall_menu_discount")


    /**
     * Null when nothing has been cached or after cacheRemoteConfig cleared the key.
     */
    val cachedProductId: String?
        get() {
            return store.decodeString("uninstall_menu_discount_product")
        }

    val cachedDiscount: String?
        get() {
            return store.decodeString("uninstall_menu_discount")
        }


    /**
     * Returns MMKV's default value when the key is missing.
     */
    val cachedDiscountPoint: Double
        get() {
            return store.decodeDouble("uninstall_menu_discount_point")
        }

    /**
     * Needs remote config with a non-null label, a context, and a launcher activity class that
     * loads. If Class.forName fails, the exception is caught and printed.
     */
    fun addShortcut() {
        try {
            val localRemoteConfig = AccountConfig.getInstance().remoteConfig
            if (localRemoteConfig == null) return
            val discount = localRemoteConfig.getUninstallMenuDiscount() ?: return
            val context = AccountConfig.getInstance().context ?: return
            val defaultLauncherClass = ActivityUtils.getLauncherActivity()
            var mainActivity: Class<*>? = null
            if (defaultLauncherClass != null && defaultLauncherClass.isNotEmpty()) {
                mainActivity = Class.forName(defaultLauncherClass)
            }
            if (mainActivity == null || !isShortcutSupported()) return
            val shortcuts = ShortcutManagerCompat.getDynamicShortcuts(context)
            val find: ShortcutInfoCompat? = shortcuts.firstOrNull { info ->
                info.id == SHORTCUT_ID
            }

            // An existing shortcut with this id stops a second add, so repeated calls are
            // idempotent, but a changed label is not applied to an existing shortcut.
            if (find != null) return

            // The intent's action is replaced with ACTION_VIEW, and the launch is marked with a
            // boolean extra under SHORTCUT_ID.
            val shortcutInfo = ShortcutInfoCompat.Builder(context, SHORTCUT_ID)
                .setShortLabel(discount)
                .setIcon(
                    IconCompat.createWithResource(
                        context,
                        R.drawable.bgas_uninstall_menu_icon
                    )
                )
                .setRank(1)
                .setIntent(
                    Intent(Intent.ACTION_MAIN, null, context, mainActivity)
                        .setAction(Intent.ACTION_VIEW)
                        .putExtra(SHORTCUT_ID, true)
                )
                .build()

            ShortcutManagerCompat.addDynamicShortcuts(context, arrayListOf(shortcutInfo))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun removeShortcut() {
        try {
            // Goes through the platform ShortcutManager directly, and any failure is printed and
            // ignored.
            if (isShortcutSupported()) {
                val context = AccountConfig.getInstance().context
                if (context != null) {
                    val shortcutIds = arrayListOf(SHORTCUT_ID)
                    val shortcutManager =
                        context.getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager

                    shortcutManager.removeDynamicShortcuts(shortcutIds)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tells lint that a true result guarantees API 25 (N_MR1), so shortcut calls guarded by it
     * need no separate version check.
     */
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.N_MR1)
    fun isShortcutSupported(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
    }

    val discountLabel: String?
        get() {
            val iRemoteConfig = AccountConfig.getInstance().remoteConfig
            // The remote label wins whenever it is non-null; otherwise the cached copy is used.
            return if (iRemoteConfig?.getUninstallMenuDiscount() != null) iRemoteConfig.getUninstallMenuDiscount()
            else this.cachedDiscount
        }
    val discountPoint: Double
        get() {
            // Falls back to the cached point when remote config or its point is null.
            val remoteConfig = AccountConfig.getInstance().remoteConfig?.getUninstallMenuDiscountPoint()
            return remoteConfig ?: cachedDiscountPoint
        }
    val discountProductId: String?
        get() {
            val remoteConfig = AccountConfig.getInstance().remoteConfig
            // Same remote-first, cache-second rule as discountLabel.
            return if (remoteConfig?.getUninstallMenuDiscountProductId() != null) remoteConfig.getUninstallMenuDiscountProductId()
            else this.cachedProductId
        }



    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, the lifetime of the show-discount flag.
     */
    val dayMillis: Long = 86400000L

    /**
     * Returns the current field unchanged when config is missing, the switch is off, or the
     * product id is null or empty. Otherwise it queries that single product with preload enabled.
     */
    suspend fun getDiscountProductData(): ProductDataV2? {
        try {
            val config = AccountConfig.getInstance().remoteConfig ?: return discountProduct
            if (!config.isUninstallMenuDiscount()) {
                return discountProduct
            }
            if (config.getUninstallMenuDiscountProductId().isNullOrEmpty()) {
                return discountProduct
            }
            val request = ProductQueryReq.createSimpleQuery(
                config.getUninstallMenuDiscountProductId()!!
            )
            request.setPreloadEnabled(true)
            val result = PurchaseManager.obtainProductInfo(request)
            if (result.isSuccess) {
                // A successful result with an empty list sets the field to null, because
                // getOrNull(0) finds no element.
                discountProduct = result.getOrNull()?.getOrNull(0)
            }
            return discountProduct
        } catch (e: Exception) {
            e.printStackTrace()
            // Returns null on an exception but leaves discountProduct as it was.
            return null
        }
    }

}
