/*
 * Wraps another AdInfo and forwards every AdsApi call to it, with the same arguments and the same
 * return value. Because the class is open, a subclass can override single calls while all other
 * calls still reach the wrapped instance unchanged. Readiness checks, init-status queries,
 * loading, showing and awaiting all come from the wrapped instance's state, not from the AdInfo
 * fields this wrapper inherits. The one call that is not a plain pass-through is init: it calls
 * initSdk on the wrapped instance and hands it the initConfig seen from this wrapper.
 */
package com.belroro.ads

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.ads.AdsBannerConfig
import com.belroro.ads.AdLogger.AdCallback
import com.belroro.ads.AdLogger.AdInfo
import com.belroro.ads.AdLogger.AdListener
import com.belroro.ads.AdLogger.AdsApi
import com.belroro.ads.AdLogger.AdsListener
import com.belroro.ads.AdLogger.FeedListener
import com.belroro.ads.AdLogger.FragmentAdListener
import com.belroro.ads.AdLogger.FullScreenListener
import com.belroro.ads.AdLogger.NativeListener

/**
 * 将所有调用转发给 [baseAds] 的代理实现。
 */
open class DelegatingBaseAds(val baseAds: AdInfo) : AdInfo(), AdsApi {

    /**
     * Each readiness check asks the wrapped instance on every call, so this wrapper caches no
     * readiness of its own.
     */
    override fun isSdkReady(): Boolean = baseAds.isSdkReady()

    override fun isBannerReady(): Boolean = baseAds.isBannerReady()

    override fun isSplashReady(): Boolean = baseAds.isSplashReady()

    override fun isRewardReady(): Boolean = baseAds.isRewardReady()

    override fun isInteractionReady(): Boolean = baseAds.isInteractionReady()

    /**
     * The observer is registered on the wrapped instance, so the status values it receives come
     * from that instance's init state.
     */
    override fun observeInitStatus(owner: LifecycleOwner, observer: Observer<Int>) {
        baseAds.observeInitStatus(owner, observer)
    }

    /**
     * The status is read from the wrapped instance on each call, and no value is kept here.
     */
    override fun getInitStatus(): Int {
        return baseAds.getInitStatus()
    }

    override fun isFeedReady(): Boolean = baseAds.isFeedReady()

    override fun isDrawReady(): Boolean = baseAds.isDrawReady()

    override fun showSplashAd(
        activity: ComponentActivity,
        viewGroup: ViewGroup,
        callback: AdCallback?,
        vararg params: Any
    ): Boolean {
        // The spread operator passes each extra argument separately. Without it, the whole array
        // would arrive as one single vararg element, and the wrapped method would see different
        // parameters.
        return baseAds.showSplashAd(activity, viewGroup, callback, *params)
    }

    override fun loadBannerAd(
        activity: ComponentActivity,
        mExpressContainer: FrameLayout,
        bannerConfig: AdsBannerConfig,
        listener: AdsListener?
    ) {
        baseAds.loadBannerAd(activity, mExpressContainer, bannerConfig, listener)
    }

    override fun showRewardAd(
        activity: ComponentActivity,
        codeId: String,
        callback: AdCallback?,
        vararg params: Any
    ): Boolean {
        return baseAds.showRewardAd(activity, codeId, callback, *params)
    }

    override fun loadFullScreenAd(
        activity: ComponentActivity,
        listener: FullScreenListener,
        vararg params: Any
    ) {
        baseAds.loadFullScreenAd(activity, listener, *params)
    }

    override fun showFragmentAd(
        activity: FragmentActivity,
        @IdRes containerId: Int,
        codeId: String,
        listener: FragmentAdListener,
        vararg params: Any
    ): Boolean {
        return baseAds.showFragmentAd(activity, containerId, codeId, listener, *params)
    }

    override fun showFeedAd(
        activity: ComponentActivity,
        viewGroup: ViewGroup,
        codeId: String,
        callback: AdCallback?,
        vararg params: Any
    ): Boolean {
        return baseAds.showFeedAd(activity, viewGroup, codeId, callback, *params)
    }

    /**
     * Loading is started on the wrapped instance, so any ads it loads are held there and not in
     * this wrapper.
     */
    override fun loadAds() {
        baseAds.loadAds()
    }

    override fun requestNativeAd(activity: ComponentActivity, listener: NativeListener): Any {
        return baseAds.requestNativeAd(activity, listener)
    }

    override fun showInteractionAd(
        activity: ComponentActivity,
        listener: AdListener,
        vararg params: Any
    ): Boolean {
        return baseAds.showInteractionAd(activity, listener, *params)
    }

    /**
     * Unlike the other members, this calls initSdk rather than init on the wrapped instance. It
     * supplies the initConfig read through this wrapper, so the configuration set on the wrapper
     * is the one the wrapped SDK starts with.
     */
    override fun init(context: Context) {
        baseAds.initSdk(context,initConfig)
    }

    /**
     * A null key is passed on as it is. Whether a task gets created is decided by the wrapped
     * instance, and a null result is returned unchanged.
     */
    override fun createTask(context: Context, key: String?): AdTask? {
        return baseAds.createTask(context, key)
    }

    override fun showFragmentSplashAd(
        activity: FragmentActivity,
        @IdRes containerId: Int,
        listener: FragmentAdListener,
        vararg params: Any
    ): Boolean {
        return baseAds.showFragmentSplashAd(activity, containerId, listener, *params)
    }

    override fun preloadSplashAd(
        activity: ComponentActivity,
        callback: AdCallback?,
        vararg params: Any
    ): Boolean {
        return baseAds.preloadSplashAd(activity, callback, *params)
    }

    override fun showDrawAd(
        activity: ComponentActivity,
        codeId: String,
        listener: AdListener,
        vararg params: Any
    ): Boolean {
        return baseAds.showDrawAd(activity, codeId, listener, *params)
    }

    override fun loadExpressAd(
        activity: ComponentActivity,
        mExpressContainer: FrameLayout,
        listener: AdsListener?
    ) {
        baseAds.loadExpressAd(activity, mExpressContainer, listener)
    }

    override fun showFeedExpressAd(
        activity: ComponentActivity,
        mExpressContainer: FrameLayout,
        listener: FeedListener?,
        vararg params: Any
    ): Boolean {
        return baseAds.showFeedExpressAd(activity, mExpressContainer, listener, *params)
    }

    /**
     * This reports the wrapped instance's version, not anything held by the wrapper.
     */
    override fun getVersion(): String {
        return baseAds.getVersion()
    }

    /**
     * Suspends for as long as the wrapped awaitResult does, using the same timeout. A null result,
     * for example when no status arrives in time, is returned unchanged.
     */
    override suspend fun awaitResult(timeout: Long): Int? {
        return baseAds.awaitResult(timeout)
    }

}
