/*
 * Holds purchase settings: member and discount Activity classes, product id lists, flags for ads,
 * purchasing and membership, and the configs for analytics, ad tracking and store products.
 * Several setters return this for chaining, and the add methods grow the id lists in place.
 * buildPurchaseTracker turns the stored buried-point config into a tracker. Two of the checks read
 * AccountConfig's singleton rather than this object's fields.
 */
package app.account

import analytics.AnalyticsHelp
import analytics.buriedpoint.PurchaseBuriedPointConfig
import analytics.buriedpoint.PurchaseTracker
import ads.track.AdsTrackConfig
import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.ralbenex.accountservices.GoogleProductConfig

/**
 * 购买配置
 */
class PurchaseConfig {
    private var memberActivity: Class<out Activity>? = null
    private var uninstallMenuDiscountActivity: Class<out Activity>? = null
    private var purchaseBuriedPointConfig: PurchaseBuriedPointConfig? = null

    private var adsTrackConfig: AdsTrackConfig? = null



    private var googleProductConfig: GoogleProductConfig? = null

    private var memberFlag: Boolean = false

    /**
     * Null until it is set or added to. setSubPdIds stores the caller's list itself, so later
     * addSubPdIds calls append to that same list, and getSubPdIds hands it out typed read-only.
     */
    private var subPdIds: MutableList<String>? = null

    private var prePdIds: MutableList<String>? = null

    /**
     * Filled only through setAllPdIds, since it has no add method.
     */
    private var allPdIds: MutableList<String>? = null

    /**
     * Ads and purchasing start enabled, and only their setters turn them off.
     */
    private var adsEnabled: Boolean = true

    private var purchaseEnabled: Boolean = true

    fun setAdsTrackConfig(adsTrackConfig: AdsTrackConfig) {
        this.adsTrackConfig = adsTrackConfig
    }

    fun getAdsTrackConfig(): AdsTrackConfig? {
        return this.adsTrackConfig
    }

    fun getAllPdIds(): List<String>? {
        return allPdIds
    }

    fun getGoogleProductConfig(): GoogleProductConfig? {
        return googleProductConfig
    }

    fun getMemberActivity(): Class<out Activity>? {
        return memberActivity
    }


    fun getPrePdIds(): List<String>? {
        return prePdIds
    }


    /**
     * Returns null when no buried-point config is set. Otherwise it fetches the tracker for owner
     * and sets its event id, every key name and both flags from the config, so the tracker reports
     * under the names that config supplies.
     */
    fun buildPurchaseTracker(owner: LifecycleOwner?): PurchaseTracker? =
        this.purchaseBuriedPointConfig?.let { config ->
            AnalyticsHelp.getTracker(owner).apply {
                eventId = config.eventName()
                setSourceKey(config.sourceName())
                setProductClickKey(config.productClickName())
                setProductKey(config.productKeyName())
                setOrderStateKey(config.orderStateName())
                setPayStateKey(config.payStateName())
                setDetailKey(config.detailName())
                setThirdPartyEnabled(config.isDaileAddChannelValue())
                setJniEnabled(config.isDaileAddMemValue())
            }
        }

    fun getPurchaseBuriedPointConfig(): PurchaseBuriedPointConfig? {
        return purchaseBuriedPointConfig
    }

    fun getSubPdIds(): List<String>? {
        return subPdIds
    }

    fun getUninstallMenuDiscountActivity(): Class<out Activity>? {
        return uninstallMenuDiscountActivity
    }

    fun isMemberFlag(): Boolean {
        return memberFlag
    }

    fun isAdsEnabled(): Boolean {
        return adsEnabled
    }

    fun isPurchaseEnabled(): Boolean {
        return purchaseEnabled
    }

    /**
     * Huawei's pay module is there (purchase class 16).
     */
    fun isHuaweiChannel(): Boolean {
        return AccountConfig.getInstance().getUiConfig().isHwAvailable()
    }

    /**
     * On a Huawei channel the Huawei purchase class 16 goes before the others.
     */
    fun prefersPurchaseClass16(): Boolean {
        return AccountConfig.getInstance().getAppInfo().isHuaweiChannel()
    }

    /**
     * Product ids are configured for subscriptions, so the member page queries them as such.
     */
    fun isSubscriptionEnabled(): Boolean {
        return !subPdIds.isNullOrEmpty()
    }

    fun setPurchaseBuriedPointConfig(purchaseBuriedPointConfig: PurchaseBuriedPointConfig) {
        this.purchaseBuriedPointConfig = purchaseBuriedPointConfig
    }

    /**
     * Replaces the list reference, and passing null clears it.
     */
    fun setAllPdIds(allPdIds: MutableList<String>?) {
        this.allPdIds = allPdIds
    }

    fun setGoogleProductConfig(googleProductConfig: GoogleProductConfig): PurchaseConfig {
        this.googleProductConfig = googleProductConfig
        return this
    }

    fun setMemberActivity(memActivity: Class<out Activity>): PurchaseConfig {
        memberActivity = memActivity
        return this
    }

    fun setMemberFlag(memberFlag: Boolean) {
        this.memberFlag = memberFlag
    }

    fun setPrePdIds(prePdIds: MutableList<String>?) {
        this.prePdIds = prePdIds
    }

    fun setAdsEnabled(adsEnabled: Boolean) {
        this.adsEnabled = adsEnabled
    }

    fun setSubPdIds(subPdIds: MutableList<String>?) {
        this.subPdIds = subPdIds
    }

    fun setPurchaseEnabled(purchaseEnabled: Boolean) {
        this.purchaseEnabled = purchaseEnabled
    }

    fun setUninstallMenuDiscountActivity(uninstallMenuDiscountMemActivity: Class<out Activity>): PurchaseConfig {
        this.uninstallMenuDiscountActivity = uninstallMenuDiscountMemActivity
        return this
    }

    fun addSubPdIds(vararg productId: String): PurchaseConfig {
        // The list is created on first use. Ids are appended as given, so an id added twice
        // appears twice: addSubPdIds("a", "b") then addSubPdIds("a") leaves [a, b, a].
        if (this.subPdIds == null) {
            this.subPdIds = ArrayList()
        }
        this.subPdIds?.addAll(productId)
        return this
    }

    /**
     * Same rule as addSubPdIds, applied to the prePdIds list.
     */
    fun addPrePdIds(vararg productId: String): PurchaseConfig {
        if (this.prePdIds == null) {
            this.prePdIds = ArrayList()
        }
        this.prePdIds?.addAll(productId)
        return this
    }

}
