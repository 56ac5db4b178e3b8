/*
 * Serves as an ad provider for the AdLogger facade, passing banner, interstitial, splash and
 * reward requests to loader objects and to the mediation SDK. init must run first: it installs the
 * privacy controllers, calls the base init, caches the config, builds the loaders, starts the SDK
 * and sets the shared initialized flag. Every show and load method checks that flag before it
 * delegates. A lifecycle watcher registered through setMinSplashInterval opens AdsWelcomeActivity
 * when the app returns to the foreground after enough time away. PrivacyController answers the
 * SDK's privacy queries from AdLogger's privacy info, with fixed fallbacks when no info is set.
 */
package com.ralbenex.toponads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import app.ads.AdsBannerConfig
import app.ads.AdsConfig
import com.anythink.network.ks.KSATInitManager
import com.anythink.network.toutiao.TTATInitManager
import com.belroro.ads.AdLogger
import com.belroro.ads.AdLogger.AdCallback
import com.belroro.ads.AdLogger.AdInfo
import com.belroro.ads.AdLogger.AdListener
import com.belroro.ads.AdLogger.AdNativeListener
import com.belroro.ads.AdLogger.AdsListener
import com.belroro.ads.AdLogger.SplashListener
import com.bytedance.sdk.openadsdk.LocationProvider
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig
import com.qq.e.comm.managers.setting.GlobalSetting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import privacy.LocationSource
import privacy.PrivacyConfigSource
import ui.splash.LogoConfig
import ui.splash.SplashAdFragment

/**
 * Setters return this so calls can be chained before the instance is handed to the ad library; the
 * loaders stay null until init runs.
 */
class TopOnAdsUtil : AdInfo() {

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance: once any instance has run
         * init, later init calls on any instance return at once.
         */
        var initialized: Boolean = false
        /**
         * Assigned only in init; reading it earlier, for example through isPersonalizedAllowed,
         * throws UninitializedPropertyAccessException.
         */
        lateinit var adsConfig: AdsConfig
        var splashEnabled = true
        var welcomeActivityClass: Class<out Activity>? = null

        /** The provider the ad library was started with. */
        fun getInstance(): TopOnAdsUtil = AdLogger.getAdInfo() as TopOnAdsUtil

        /** Personalised ads only where the config's personalAdsType is "1". */
        fun isPersonalizedAllowed(): Boolean = adsConfig.personalAdsType == "1"
    }

    /** The splash ("open screen") placement of the config. */
    val splashPlacementId: String?
        get() = config().osId

    /**
     * Each loader is created in init and used through a safe call, so before init the matching
     * show method does nothing past its initialized check.
     */
    private var bannerAd: BannerAdLoader? = null
    private var interstitialAd: InterstitialAdLoader? = null
    /**
     * Despite the name, this field holds the reward video loader that both reward methods use.
     */
    private var splashAd: RewardVideoAds? = null
    private var nativeAd: NativeAdLoader? = null
    /**
     * Activity class the foreground watcher skips, alongside AdsWelcomeActivity itself, so a
     * splash is not stacked on a welcome screen.
     */
    private var customWelcomeActivity: Class<out Activity>? = null
    private var appId: String? = null

    /**
     * The foreground watcher reads this through AdLogger.currentAdInfo(), so it governs the splash
     * only when this instance is the current provider.
     */
    override fun isWelcomeEnabled(): Boolean = showWelcome

    override fun getTag(): String = "TOPON_ADS"

    /**
     * These four flags are constant, so turning a format off is done in the loaders or the config,
     * not here.
     */
    override fun isBannerEnabled(): Boolean = true
    override fun isInterstitialEnabled(): Boolean = true
    override fun isNativeEnabled(): Boolean = true
    override fun isRewardEnabled(): Boolean = true


    fun setCustomWelcomeActivity(customWelComeActivity: Class<out Activity>): TopOnAdsUtil {
        this.customWelcomeActivity = customWelComeActivity
        return this
    }

    fun setAppId(appId: String): TopOnAdsUtil {
        this.appId = appId
        return this
    }

    private var showWelcome = true

    fun setShowWelcome(showWelcome: Boolean): TopOnAdsUtil {
        this.showWelcome = showWelcome
        return this
    }

    /**
     * Each call registers a new watcher with its own counters, so calling it twice can open the
     * welcome screen twice on one return to the foreground.
     */
    fun setMinSplashInterval(
        application: Application,
        minInterval: Long = 3000,
        checkCondition: suspend () -> Boolean
    ): TopOnAdsUtil {
        val watcher = ActivityStartWatcher(checkCondition, minInterval, this)
        application.registerActivityLifecycleCallbacks(watcher)
        return this
    }

    // 内部使用的生命周期回调类
    private class ActivityStartWatcher(
        private val checkCondition: suspend () -> Boolean,
        private val minInterval: Long,
        private val outer: TopOnAdsUtil
    ) : Application.ActivityLifecycleCallbacks {

        /**
         * Stays 0 until the app first goes to the background, so on a cold start now - 0 exceeds
         * any normal minInterval and the splash check goes ahead.
         */
        private var lastStopTime = 0L
        /**
         * Started minus stopped activities; a move from 0 to 1 marks the app coming to the
         * foreground.
         */
        private var activityCount = 0
        private var splashShown = false

        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {
            // The post-increment compares the old value, so only the first activity to start after
            // all were stopped triggers the check.
            if (activityCount++ == 0 && !splashShown) {
                // Runs on the main thread because checkCondition is suspending and startActivity
                // must be called from the UI thread.
                GlobalScope.launch(Dispatchers.Main) {
                    val disableWelcome = checkCondition()
                    // A true result from checkCondition means skip the splash, and with no current
                    // provider there is nothing to ask isWelcomeEnabled.
                    if (disableWelcome || AdLogger.currentAdInfo() == null) {
                        return@launch
                    }

                    if (AdLogger.currentAdInfo()!!.isWelcomeEnabled()) {
                        val now = System.currentTimeMillis()
                        // Example with minInterval 3000: the last activity stops at t=10000; a
                        // restart at 12000 gives 2000 and is skipped, while one at 14000 gives
                        // 4000 and opens the welcome screen.
                        if (now - lastStopTime >= minInterval) {
                            // Starting AdsWelcomeActivity itself fires onActivityStarted, but it
                            // comes with the count above 0; this check also covers the case where
                            // it is the activity that brought the app forward.
                            if (activity is AdsWelcomeActivity) {
                                return@launch
                            }
                            if (outer.customWelcomeActivity != null && outer.customWelcomeActivity == activity.javaClass) {
                                return@launch
                            }
                            // Failures to start the activity are printed and swallowed, so the app
                            // keeps running without the splash.
                            try {
                                val intent = Intent(activity, AdsWelcomeActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                                // NEW_TASK allows the start from any activity context, and the
                                // "ads" extra is set for AdsWelcomeActivity to read.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                intent.putExtra("ads", true)
                                activity.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                }
            }
        }

        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        /**
         * Records when the app went fully to the background; this is the time the next foreground
         * check measures against.
         */
        override fun onActivityStopped(activity: Activity) {
            if (--activityCount == 0) lastStopTime = System.currentTimeMillis()
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }


    override fun init(context: Context) {
        // The flag is checked first, so a second call never sets the controllers again or rebuilds
        // the loaders.
        if (initialized) {
            Log.e("AdsUtils", "Initialized ToponAds")
            return
        }
        // The privacy settings and SDK controllers are set before super.init and before the SDK is
        // started, so they are in place when the networks initialise.
        GlobalSetting.setEnableCollectAppInstallStatus(false)
        TTATInitManager.getInstance().setTtCustomController(PrivacyController())
        KSATInitManager.getInstance().setKSATCustomController(TopOnAdManager.KsCustomControllerAdapter())
        super.init(context)
        // The config is read only after super.init has run.
        adsConfig = config()
        LogoConfig.setLogoResId(config().appIconResId)
        bannerAd = BannerAdLoader()
        interstitialAd = InterstitialAdLoader(context)
        splashAd = RewardVideoAds(context)
        nativeAd = NativeAdLoader(context)
        val adsAppId = config().adsAppId
        // The SDK is started only when both adsAppId and adsAppKey are non-null; otherwise init
        // still completes and marks itself initialized.
        if (adsAppId != null) {
            val adsAppKey = config().adsAppKey
            if (adsAppKey != null) {
                TopOnAdManager.initSdk(context, adsAppId, adsAppKey, appId)
            }
        }

        AdLogger.log(
            "项目将使用TAKU广告================",
            "文档地址：https://app.takuad.com/m/sdk/download"
        )
        // Set even when the SDK was not started for lack of an id or key, so the show methods
        // still pass their check and go to the loaders.
        initialized = true
    }

    override fun showBannerAd(
        activity: ComponentActivity,
        mExpressContainer: FrameLayout,
        bannerConfig: AdsBannerConfig,
        listener: AdsListener?
    ) {
        // Each entry point follows the same pattern: without init, log, report failure through the
        // listener, and return false where a result is expected.
        if (!initialized) {
            AdLogger.log("topon no init")
            listener?.onError()
            return
        }
        bannerAd?.load(activity, mExpressContainer, bannerConfig, listener)
    }

    override fun showBannerAd(
        activity: ComponentActivity,
        mExpressContainer: FrameLayout,
        listener: AdsListener?
    ) {
        if (!initialized) {
            AdLogger.log("topon no init")
            listener?.onError()
            return
        }
        bannerAd?.load(activity, mExpressContainer, listener)
    }

    override fun loadInterstitial(
        activity: ComponentActivity,
        codeId: String,
        callback: AdCallback?,
        vararg params: Any
    ): Boolean {
        if (!initialized) {
            AdLogger.log("topon no init")
            callback?.onFail()
            return false
        }
        // Both interstitial methods call the same loader show with only the activity and callback,
        // and return true once the call is made.
        interstitialAd?.show(activity, callback)
        return true
    }

    override fun showInterstitialAd(
        activity: ComponentActivity,
        callback: AdCallback?,
        vararg params: Any
    ): Boolean {
        if (!initialized) {
            AdLogger.log("topon no init")
            callback?.onFail()
            return false
        }
        interstitialAd?.show(activity, callback)
        return true
    }

    override fun showSplashWithId(
        activity: FragmentActivity,
        containerId: Int,
        codeId: String,
        listener: SplashListener,
        vararg params: Any
    ): Boolean {
        if (!initialized) {
            AdLogger.log("topon no init")
            listener.onAdFailed()
            return false
        }
        // Builds a fresh fragment on every call; the id, config and listener are set before the
        // transaction so the fragment has them when it attaches.
        val splashAdFragment = SplashAdFragment()
        splashAdFragment.setAdId(codeId)
        splashAdFragment.setAdsConfig(config())
        splashAdFragment.setListener(listener)
        // replace swaps out whatever is in the container, addToBackStack("os") lets the back stack
        // pop it, and commitAllowingStateLoss avoids the exception a commit throws after
        // onSaveInstanceState, at the cost of losing the change if state is restored.
        activity.supportFragmentManager.beginTransaction()
            .replace(containerId, splashAdFragment)
            .addToBackStack("os")
            .commitAllowingStateLoss()
        return true
    }

    override fun showSplash(
        activity: FragmentActivity,
        containerId: Int,
        listener: SplashListener,
        vararg params: Any
    ): Boolean {
        if (!initialized) {
            AdLogger.log("topon no init")
            listener.onAdFailed()
            return false
        }
        val splashAdFragment = SplashAdFragment()
        splashAdFragment.setAdsConfig(config())
        splashAdFragment.setListener(listener)
        // Unlike showSplashWithId, the ad id here comes from the config's splash placement.
        splashAdFragment.setAdId(splashPlacementId)
        activity.supportFragmentManager.beginTransaction()
            .replace(containerId, splashAdFragment)
            .addToBackStack("os")
            .commitAllowingStateLoss()
        return true
    }

    override fun createNativeAd(activity: ComponentActivity, listener: AdNativeListener): Any {
        return false
    }

    override fun showRewardVideo(
        activity: ComponentActivity,
        listener: AdListener,
        vararg params: Any
    ): Boolean {
        if (!initialized) {
            AdLogger.log("topon no init")
            listener.onFail()
            return false
        }
        // Returns false if the loader is null, otherwise whatever showAutoAd reports; the
        // code-based variant below does the same call.
        return splashAd?.showAutoAd(activity, listener) ?: false
    }

    override fun showRewardVideoWithCode(
        activity: ComponentActivity,
        codeId: String,
        listener: AdListener,
        vararg params: Any
    ): Boolean {
        if (!initialized) {
            AdLogger.log("topon no init")
            listener.onFail()
            return false
        }
        return splashAd?.showAutoAd(activity, listener) ?: false
    }


    /**
     * Each answer is read from AdLogger.getPrivacyInfo() at call time, so privacy changes take
     * effect on the SDK's next query.
     */
    class PrivacyController : TTCustomController() {

        /**
         * Using == true means a missing privacy info answers false here, as for location, Android
         * ID and audio recording.
         */
        override fun alist(): Boolean {
            return AdLogger.getPrivacyInfo()?.alist() == true
        }

        override fun isCanUseLocation(): Boolean {
            return AdLogger.getPrivacyInfo()?.isCanUseLocation() == true
        }

        override fun getTTLocation(): LocationProvider? {
            return AdLogger.getPrivacyInfo()?.getLocationSource()?.let {
                LocationAdapter(it)
            }
        }

        /**
         * Using != false means a missing privacy info answers true, as for Wi-Fi state and
         * external writes; for example, null?.isCanUsePhoneState() is null, and null != false is
         * true.
         */
        override fun isCanUsePhoneState(): Boolean {
            return AdLogger.getPrivacyInfo()?.isCanUsePhoneState() != false
        }

        override fun getDevImei(): String? {
            return AdLogger.getPrivacyInfo()?.getDevImei()
        }

        override fun isCanUseWifiState(): Boolean {
            return AdLogger.getPrivacyInfo()?.isCanUseWifiState() != false
        }

        override fun getMacAddress(): String? {
            return AdLogger.getPrivacyInfo()?.getMacAddress()
        }

        override fun isCanUseWriteExternal(): Boolean {
           return AdLogger.getPrivacyInfo()?.isCanUseWriteExternal() != false
        }

        override fun getDevOaid(): String? {
            return AdLogger.getPrivacyInfo()?.getDevOaid()
        }

        override fun isCanUseAndroidId(): Boolean {
            return AdLogger.getPrivacyInfo()?.isCanUseAndroidId() == true
        }

        override fun getAndroidId(): String? {
            return AdLogger.getPrivacyInfo()?.getAndroidId()
        }

        override fun isCanUsePermissionRecordAudio(): Boolean {
            return AdLogger.getPrivacyInfo()?.isCanUsePermissionRecordAudio() == true
        }

        override fun getMediationPrivacyConfig(): IMediationPrivacyConfig? {
            return AdLogger.getPrivacyInfo()?.getPrivacyConfigSource()?.let {
                PrivacyConfigAdapter(it)
            }
        }

        /**
         * Returns a new map on each call with a single fixed entry.
         */
        override fun userPrivacyConfig(): MutableMap<String, Any> {
            return mutableMapOf(
                "mcod" to 0
            )
        }


        // 内部适配器类
        private class PrivacyConfigAdapter(private val source: PrivacyConfigSource) :
            IMediationPrivacyConfig {
            /**
             * Each getter reads the wrapped source on every call, so the SDK sees the source's
             * current values rather than a copy.
             */
            override fun isLimitPersonalAds(): Boolean {
                return source.isLimitPersonalAds
            }

            override fun isProgrammaticRecommend(): Boolean {
                return source.isProgrammaticRecommend
            }

            override fun getCustomAppList(): List<String>? {
                return source.customAppList
            }

            override fun getCustomDevImeis(): MutableList<String>? {
                return source.customDevImeis
            }

            override fun isCanUseOaid(): Boolean {
                return source.isCanUseOaid
            }
        }

        // 位置信息适配器
        private class LocationAdapter(private val source: LocationSource) : LocationProvider {
            /**
             * Both coordinates are read from the source each time the SDK asks.
             */
            override fun getLatitude(): Double {
                return source.latitude
            }

            override fun getLongitude(): Double {
                return source.longitude
            }

        }
    }
}
