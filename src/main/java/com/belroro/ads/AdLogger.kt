package com.belroro.ads

import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.ads.AdsBannerConfig
import app.ads.AdsConfig
import app.ads.AdsConfigParser
import app.ads.AdsTypeConfig
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull
import privacy.LocationSource
import privacy.PrivacyConfigSource

/**
 * Core of the ad library: holds the ad provider ([AdInfo]) and the config it was started with,
 * the remote ad switch, and hands banners and full-screen ads to the provider.
 */
object AdLogger {

    private const val TAG = "AdLogger"

    private var debug = false
    private var adInfo: AdInfo? = null
    private var currentConfig: AdsConfig? = null
    private var remoteConfig: RemoteConfig? = null
    private val adInfoMap = LinkedHashMap<String, AdInfo>()

    /** The app's channel (meta-data UMENG_CHANNEL), sent with the remote config request. */
    var channel: String = ""
        private set

    fun setDebug(debug: Boolean) {
        this.debug = debug
    }

    fun isDebug(): Boolean = debug

    fun log(vararg contents: Any?) {
        if (debug) Log.d(TAG, contents.joinToString(" "))
    }

    /**
     * Starts the provider with the config; banners and full-screen ads go to it from then on. A
     * provider of the same tag that already started keeps running: a later call changes nothing.
     */
    fun init(context: Context, config: AdsConfig, adInfo: AdInfo) {
        if (adInfoMap[adInfo.getTag()]?.getInitStatus() == 1) {
            log("init: already started", adInfo.getTag())
            return
        }
        channel = readChannel(context)
        currentConfig = config
        this.adInfo = adInfo
        adInfoMap[adInfo.getTag()] = adInfo
        adInfo.initSdk(context.applicationContext, config)
    }

    private fun readChannel(context: Context): String = try {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("UMENG_CHANNEL") ?: ""
    } catch (e: Exception) {
        ""
    }

    /** The provider that was started, whether or not the remote switch turned ads off. */
    fun getAdInfo(): AdInfo? = adInfo

    /** The provider in use: null before init and when the remote config turned ads off. */
    fun currentAdInfo(): AdInfo? = if (currentConfig != null) adInfo else null

    fun getAdInfoMap(): Map<String, AdInfo> = adInfoMap

    /** A null config turns the ads off. */
    fun setCurrentConfig(config: AdsConfig?) {
        currentConfig = config
    }

    /** The app hands the ad library no privacy settings, so the ad SDKs' own defaults apply. */
    fun getPrivacyInfo(): PrivacyInfo? = null

    /** The providers supply no banner delegate of their own. */
    fun getAdDelegate(): AdBannerView.AdDelegate? = currentAdInfo()?.getAdDelegate()

    /**
     * Pulls the ad channel config of [privacyName] in the background; [version] defaults to the
     * app's version name. onSuccess/onFailure run on the main thread.
     */
    fun setRemoteConfig(
        context: Context,
        privacyName: String,
        version: String?,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        val appContext = context.applicationContext
        val appVersion = version ?: try {
            appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
        // The pull runs in the background; its callbacks come back on the main thread.
        val main = Handler(Looper.getMainLooper())
        val thread = Thread {
            PullRemoteConfigCoroutine(
                privacyName, appVersion, { main.post(onSuccess) }, { main.post(onFailure) }, appContext
            ).execute()
        }
        thread.isDaemon = true
        thread.start()
    }

    fun saveRemoteConfig(json: String) {
        remoteConfig = RemoteConfig(json)
    }

    fun getRemoteConfig(): RemoteConfig? = remoteConfig

    fun showBanner(activity: FragmentActivity, container: FrameLayout, listener: AdsListener) {
        val info = currentAdInfo()
        if (info == null || !info.isBannerEnabled()) {
            log("showBanner: no ads")
            listener.onError("no ads")
            return
        }
        info.showBannerAd(activity, container, listener)
    }

    fun showFullScreen(activity: FragmentActivity, @IdRes containerId: Int, listener: FullScreenListener) {
        val info = currentAdInfo()
        if (info == null) {
            log("showFullScreen: no ads")
            listener.onError("no ads")
            return
        }
        info.showSplash(activity, containerId, object : SplashListener {
            override fun onAdLoaded() = listener.onAdLoaded()
            override fun onAdFailed() = listener.onError("no ad")
            override fun onTimeout() = listener.onTimeout()
            override fun onAdDismissed() = listener.onAdDismissed()
        })
    }

    /** The remote ad channel config; ads stay on only while it holds an ad config. */
    class RemoteConfig(val json: String) {
        val adsTypeConfig: AdsTypeConfig? = AdsConfigParser.parseAdsConfig(json)

        fun isEnabled(): Boolean = adsTypeConfig != null
    }

    /** What the app lets the ad SDKs read. */
    interface PrivacyInfo {
        fun alist(): Boolean
        fun isCanUseLocation(): Boolean
        fun getLocationSource(): LocationSource?
        fun isCanUsePhoneState(): Boolean
        fun getDevImei(): String?
        fun isCanUseWifiState(): Boolean
        fun getMacAddress(): String?
        fun isCanUseWriteExternal(): Boolean
        fun getDevOaid(): String?
        fun isCanUseAndroidId(): Boolean
        fun getAndroidId(): String?
        fun isCanUsePermissionRecordAudio(): Boolean
        fun getPrivacyConfigSource(): PrivacyConfigSource?
    }

    /** Banner events. */
    interface AdsListener {
        fun onAdLoaded() {}
        fun onAdShow() {}
        fun onAdClosed() {}
        fun onAdClick() {}
        fun onError(vararg error: Any?) {}
    }

    /** Full-screen (splash) ad events, as the app sees them. */
    interface FullScreenListener {
        fun onAdShow() {}
        fun onAdLoaded() {}
        fun onAdDismissed() {}
        fun onTimeout() {}
        fun onError(vararg error: Any?) {}
    }

    /** Splash ad events, as a provider reports them. */
    interface SplashListener {
        fun onAdLoaded() {}
        fun onAdFailed() {}
        fun onTimeout() {}
        fun onAdDismissed() {}
    }

    /** Interstitial and other one-shot ad events. */
    interface AdCallback {
        fun onFail() {}
        fun onAdShow() {}
        fun onAdClose() {}
    }

    /** Reward video events. */
    interface AdListener {
        fun onFail() {}
        fun onReward(info: Any?) {}
        fun onAdLoaded() {}
        fun onAdLoadFailed(error: String) {}
        fun onAdError(error: String) {}
        fun onAdShow() {}
        fun onAdClose() {}
    }

    interface AdNativeListener

    interface NativeListener

    interface FeedListener

    interface FragmentAdListener

    interface AdsApi

    /**
     * An ad provider. Every kind of ad a provider does not override answers "failed" (or false).
     * The init status is 0 while pending, 1 once started, -1 when starting failed.
     */
    abstract class AdInfo {
        var initConfig: AdsConfig? = null
        var initObserver: Observer<Int>? = null
        var initDeferred: CompletableDeferred<Int>? = null
        private val initStatus = MutableLiveData(0)

        open fun init(context: Context) {}

        open fun initSdk(context: Context, config: AdsConfig?) {
            initConfig = config
            try {
                init(context)
                setInitStatus(1)
            } catch (e: Exception) {
                log("init failed", getTag(), e.message)
                setInitStatus(-1)
            }
        }

        private fun setInitStatus(status: Int) {
            if (Looper.myLooper() == Looper.getMainLooper()) initStatus.value = status else initStatus.postValue(status)
            initDeferred?.complete(status)
        }

        fun config(): AdsConfig = initConfig!!

        open fun getTag(): String = javaClass.simpleName

        open fun getVersion(): String = ""

        open fun getAdDelegate(): AdBannerView.AdDelegate? = null

        fun isRewardIdEmpty(rewardId: String?): Boolean = rewardId.isNullOrEmpty()

        open fun isWelcomeEnabled(): Boolean = false
        open fun isBannerEnabled(): Boolean = false
        open fun isInterstitialEnabled(): Boolean = false
        open fun isNativeEnabled(): Boolean = false
        open fun isRewardEnabled(): Boolean = false

        open fun isSdkReady(): Boolean = getInitStatus() == 1
        open fun isBannerReady(): Boolean = false
        open fun isSplashReady(): Boolean = false
        open fun isRewardReady(): Boolean = false
        open fun isInteractionReady(): Boolean = false
        open fun isFeedReady(): Boolean = false
        open fun isDrawReady(): Boolean = false

        open fun getInitStatus(): Int = initStatus.value ?: 0

        /** The observer sees the status until it is final (1 or -1). */
        open fun observeInitStatus(owner: LifecycleOwner, observer: Observer<Int>) {
            val once = OnceObserver(observer, initStatus, this)
            initObserver = once
            initStatus.observe(owner, once)
        }

        /** The final init status, or null when it is not there within [timeout] ms. */
        open suspend fun awaitResult(timeout: Long): Int? {
            val status = getInitStatus()
            if (status == 1 || status == -1) return status
            val deferred = AwaitSdkInitializedCoroutine(this).execute()
            return withTimeoutOrNull(timeout) { deferred.await() }
        }

        open fun loadAds() {}

        open fun createTask(context: Context, key: String?): AdTask? = null

        open fun showBannerAd(
            activity: ComponentActivity, mExpressContainer: FrameLayout,
            bannerConfig: AdsBannerConfig, listener: AdsListener?
        ) {
            listener?.onError("no banner")
        }

        open fun showBannerAd(activity: ComponentActivity, mExpressContainer: FrameLayout, listener: AdsListener?) {
            listener?.onError("no banner")
        }

        open fun loadBannerAd(
            activity: ComponentActivity, mExpressContainer: FrameLayout,
            bannerConfig: AdsBannerConfig, listener: AdsListener?
        ) {
            listener?.onError("no banner")
        }

        open fun loadExpressAd(activity: ComponentActivity, mExpressContainer: FrameLayout, listener: AdsListener?) {
            listener?.onError("no express ad")
        }

        open fun loadInterstitial(
            activity: ComponentActivity, codeId: String, callback: AdCallback?, vararg params: Any
        ): Boolean {
            callback?.onFail()
            return false
        }

        open fun showInterstitialAd(activity: ComponentActivity, callback: AdCallback?, vararg params: Any): Boolean {
            callback?.onFail()
            return false
        }

        open fun showInteractionAd(activity: ComponentActivity, listener: AdListener, vararg params: Any): Boolean {
            listener.onFail()
            return false
        }

        open fun showSplashWithId(
            activity: FragmentActivity, @IdRes containerId: Int, codeId: String,
            listener: SplashListener, vararg params: Any
        ): Boolean {
            listener.onAdFailed()
            return false
        }

        open fun showSplash(
            activity: FragmentActivity, @IdRes containerId: Int, listener: SplashListener, vararg params: Any
        ): Boolean {
            listener.onAdFailed()
            return false
        }

        open fun showSplashAd(
            activity: ComponentActivity, viewGroup: ViewGroup, callback: AdCallback?, vararg params: Any
        ): Boolean {
            callback?.onFail()
            return false
        }

        open fun preloadSplashAd(activity: ComponentActivity, callback: AdCallback?, vararg params: Any): Boolean {
            callback?.onFail()
            return false
        }

        open fun loadFullScreenAd(activity: ComponentActivity, listener: FullScreenListener, vararg params: Any) {
            listener.onError("no full-screen ad")
        }

        open fun showFragmentAd(
            activity: FragmentActivity, @IdRes containerId: Int, codeId: String,
            listener: FragmentAdListener, vararg params: Any
        ): Boolean = false

        open fun showFragmentSplashAd(
            activity: FragmentActivity, @IdRes containerId: Int, listener: FragmentAdListener, vararg params: Any
        ): Boolean = false

        open fun showFeedAd(
            activity: ComponentActivity, viewGroup: ViewGroup, codeId: String,
            callback: AdCallback?, vararg params: Any
        ): Boolean {
            callback?.onFail()
            return false
        }

        open fun showFeedExpressAd(
            activity: ComponentActivity, mExpressContainer: FrameLayout, listener: FeedListener?, vararg params: Any
        ): Boolean = false

        open fun createNativeAd(activity: ComponentActivity, listener: AdNativeListener): Any = false

        open fun requestNativeAd(activity: ComponentActivity, listener: NativeListener): Any = false

        open fun showDrawAd(activity: ComponentActivity, codeId: String, listener: AdListener, vararg params: Any): Boolean {
            listener.onFail()
            return false
        }

        open fun showRewardAd(
            activity: ComponentActivity, codeId: String, callback: AdCallback?, vararg params: Any
        ): Boolean {
            callback?.onFail()
            return false
        }

        open fun showRewardVideo(activity: ComponentActivity, listener: AdListener, vararg params: Any): Boolean {
            listener.onFail()
            return false
        }

        open fun showRewardVideoWithCode(
            activity: ComponentActivity, codeId: String, listener: AdListener, vararg params: Any
        ): Boolean {
            listener.onFail()
            return false
        }
    }
}
