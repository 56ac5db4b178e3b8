/*
 * Sets up the mediation ad SDK and several network SDKs at startup and routes their privacy
 * questions through custom controllers. initSdk picks debug or quiet logging from AdLogger.isDebug
 * and sets personalization flags. It registers the two controllers before calling ATSDK.init, then
 * optionally initializes one more SDK without starting it. The controllers read
 * AdLogger.getPrivacyInfo() on every call, so answers follow whatever it returns at query time.
 * When it returns null, each flag falls back to a fixed default.
 */
package com.ralbenex.toponads

import android.content.Context
import android.util.Log

import com.anythink.core.api.ATSDK
import com.anythink.network.ks.KSATCustomController
import com.anythink.network.ks.KSATInitManager
import com.anythink.network.toutiao.TTATInitManager
import com.beizi.fusion.BeiZis
import com.bytedance.sdk.openadsdk.LocationProvider
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig
import com.kwad.sdk.api.KsCustomController
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting

import com.belroro.ads.AdLogger

import privacy.PrivacyConfigSource

import ui.splash.KsCustomControllerImpl

internal object TopOnAdManager {

    val TAG = "TopOnAdManagerHolder"

    /**
     * Receives the test-mode device info callback, which is requested only in debug builds, and
     * logs it at info level under TAG.
     */
    private fun logDeviceInfo(deviceInfo: String?) {
        Log.i(TAG, "deviceInfo: $deviceInfo")
    }

    private fun setupKsController() {
        KSATInitManager.getInstance().setKSATCustomController(KsCustomControllerAdapter())
    }

    private fun setupTtController() {
        TTATInitManager.getInstance().ttCustomController = TtCustomControllerAdapter()
    }

    /**
     * Call once with a valid context and keys; a null gdtAppId simply skips the last SDK's
     * initialization.
     */
    fun initSdk(
        context: Context,
        appId: String,
        appKey: String,
        gdtAppId: String?
    ) {
        val debug = AdLogger.isDebug()
        // In debug builds this enables network logs, runs the integration check and asks for test
        // device info; otherwise only network logging is turned off.
        if (debug) {
            ATSDK.setNetworkLogDebug(true)
            ATSDK.integrationChecking(context)
            ATSDK.testModeDeviceInfo(context) { logDeviceInfo(it) }
        } else {
            ATSDK.setNetworkLogDebug(false)
        }
        ATSDK.setPersonalizedAdStatus(2)
        // This flag follows TopOnAdsUtil.isPersonalizedAllowed(), while the personalized status
        // above is a fixed value.
        BeiZis.setSupportPersonalized(TopOnAdsUtil.isPersonalizedAllowed())

        // Both controllers are registered ahead of ATSDK.init, so they are in place when init
        // runs.
        setupTtController()
        setupKsController()

        ATSDK.init(context, appId, appKey)
        // Turns off app-install-status collection in this SDK's global settings before it is
        // initialized.
        GlobalSetting.setEnableCollectAppInstallStatus(false)
        if (gdtAppId != null) {
            GDTAdSdk.initWithoutStart(context, gdtAppId)
        }
        AdLogger.log("项目将使用TopOn聚合广告================", "文档地址：https://docs.toponad.com/#/zh-cn/android/android_doc/android_sdk_init_access")
    }

    /**
     * Each override queries the privacy info afresh. When it is null, phone state, wifi and
     * external write default to allowed; location, Android id, audio recording and alist default
     * to denied; every id and address getter returns null.
     */
    private class TtCustomControllerAdapter : TTCustomController() {
        override fun isCanUsePhoneState(): Boolean = AdLogger.getPrivacyInfo()?.isCanUsePhoneState() ?: true

        override fun getDevImei(): String? = AdLogger.getPrivacyInfo()?.getDevImei()

        override fun isCanUseLocation(): Boolean = AdLogger.getPrivacyInfo()?.isCanUseLocation() ?: false

        /**
         * Returns null when there is no privacy info or no location source; otherwise the wrapper
         * reads latitude and longitude from the source on each call.
         */
        override fun getTTLocation(): LocationProvider? = AdLogger.getPrivacyInfo()?.getLocationSource()?.let { locationSource ->
            object : LocationProvider {
                override fun getLatitude(): Double = locationSource.getLatitude()

                override fun getLongitude(): Double = locationSource.getLongitude()
            }
        }

        override fun isCanUseWifiState(): Boolean = AdLogger.getPrivacyInfo()?.isCanUseWifiState() ?: true

        override fun getMacAddress(): String? = AdLogger.getPrivacyInfo()?.getMacAddress()

        override fun isCanUseWriteExternal(): Boolean = AdLogger.getPrivacyInfo()?.isCanUseWriteExternal() ?: true

        override fun alist(): Boolean = AdLogger.getPrivacyInfo()?.alist() ?: false

        override fun getDevOaid(): String? = AdLogger.getPrivacyInfo()?.getDevOaid()

        override fun getAndroidId(): String? = AdLogger.getPrivacyInfo()?.getAndroidId()

        override fun isCanUseAndroidId(): Boolean = AdLogger.getPrivacyInfo()?.isCanUseAndroidId() ?: false

        /**
         * With no privacy config source this returns null; otherwise the source is wrapped in
         * PrivacyConfigAdapter.
         */
        override fun getMediationPrivacyConfig(): IMediationPrivacyConfig? = AdLogger.getPrivacyInfo()?.getPrivacyConfigSource()?.let { privacyConfigSource -> PrivacyConfigAdapter(privacyConfigSource) }

        override fun isCanUsePermissionRecordAudio(): Boolean = AdLogger.getPrivacyInfo()?.isCanUsePermissionRecordAudio() ?: false

        /**
         * Returns the same fixed entry whatever the privacy info holds, as a new map on each call.
         */
        override fun userPrivacyConfig(): MutableMap<String, Any?>? = mutableMapOf("mcod" to "0")

        /**
         * Passes each query straight through to the wrapped source, unchanged.
         */
        private class PrivacyConfigAdapter(
            private val privacyConfigSource: PrivacyConfigSource
        ) : IMediationPrivacyConfig {
            override fun isLimitPersonalAds(): Boolean =
                privacyConfigSource.isLimitPersonalAds()

            override fun isProgrammaticRecommend(): Boolean =
                privacyConfigSource.isProgrammaticRecommend()

            override fun getCustomAppList(): MutableList<String>? =
                privacyConfigSource.getCustomAppList()

            override fun getCustomDevImeis(): MutableList<String>? =
                privacyConfigSource.getCustomDevImeis()

            override fun isCanUseOaid(): Boolean =
                privacyConfigSource.isCanUseOaid()
        }
    }

    /**
     * The three read-permission overrides only return the base class values; the one real change
     * is handing out a new KsCustomControllerImpl on each call.
     */
    internal class KsCustomControllerAdapter : KSATCustomController() {
        override fun getCanReadICCID(): Boolean = super.getCanReadICCID()

        override fun getCanReadMacAddress(): Boolean = super.getCanReadMacAddress()

        override fun getCanReadNearbyWifiList(): Boolean = super.getCanReadNearbyWifiList()

        override fun getKsCustomeController(): KsCustomController = KsCustomControllerImpl()
    }
}
