package app.remote

import com.ralbenex.accountservices.interfaces.IRemoteConfig
import kotlinx.coroutines.CoroutineScope
import com.google.auto.service.AutoService

@AutoService(value = [IRemoteConfig::class])
class RemoteConfigImpl : IRemoteConfig {
    override fun getBaseRoot(): String? {
        return RemoteConfig.getBaseRoot()
    }

    /**
     * Pure delegation; the result arrives only through callBack.
     */
    override fun init(
        appName: String,
        channelName: String,
        useCache: Boolean,
        scope: CoroutineScope,
        callBack: (Boolean) -> Unit
    ) {
        RemoteConfig.init(appName, channelName, useCache, scope, callBack)
    }

    /**
     * Reports only whether RemoteConfig currently holds an app config bean.
     */
    override fun isQueryAppConfig(): Boolean = RemoteConfig.getAppConfigBean() != null

    override fun initGoodReputation(
        appName: String,
        scope: CoroutineScope,
        callBack: (String?) -> Unit
    ) {
        RemoteConfig.initGoodReputation(appName, scope, callBack)
    }

    /**
     * The discount getters below each re-read RemoteConfig and return null when no discount is
     * set, so values may differ between calls.
     */
    override fun isUninstallMenuDiscount(): Boolean = RemoteConfig.getUninstallMenuDiscount() != null

    override fun getUninstallMenuDiscount(): String? {
        return RemoteConfig.getUninstallMenuDiscount()?.discount
    }

    override fun getUninstallMenuDiscountProductId(): String? {
        return RemoteConfig.getUninstallMenuDiscount()?.discountProductId
    }

    override fun getUninstallMenuDiscountPoint(): Double? {
        return RemoteConfig.getUninstallMenuDiscount()?.discountPoint
    }

    /** 获取自动转入会员页开关 */
    override fun getMemAutoOpen(): Int = RemoteConfig.getAutoOpen()

    /** 获取是否转入会员前必须登录账号 */
    override fun getLoginBeforeMemPage(): Boolean = RemoteConfig.isLoginBeforeMemPage()

    /** 获取是否显示会员页返回按钮 */
    override fun getMemBackBtnVisible(): Boolean = RemoteConfig.isBackBtnVisible()


    /**
     * Product id lists may be null; callers must handle that.
     */
    override fun getHwAllPds(): List<String>? {
        return RemoteConfig.getAllProductIds()
    }

    override fun getHwPrePds(): List<String>? {
        return RemoteConfig.getPrePdsIds()
    }

    override fun getHwSubPds(): List<String>? {
        return RemoteConfig.getSubPdsIds()
    }
}
