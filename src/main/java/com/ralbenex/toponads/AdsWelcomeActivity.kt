/*
 * Shows a full-screen splash ad over a logo layout, then closes itself once the ad ends, fails or
 * times out. onCreate inflates the layout and posts showSplashAd. That method either shows a
 * cached ad at once or starts a load with a 5000 ms timeout. The activity is its own listener, so
 * load, dismiss and error callbacks all come back here. The flags isForeground, showPending and
 * hasResumed are shared by the lifecycle and ad callbacks: a load that finishes while paused waits
 * for onResume to show it, and a second onResume closes the screen.
 */
package com.ralbenex.toponads

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashExListener

import com.belroro.ads.AdLogger

import ui.splash.LogoConfig

import databinding.WelcomeBinding

internal class AdsWelcomeActivity : AppCompatActivity(), ATSplashExListener {

    private lateinit var binding: WelcomeBinding
    /**
     * Stays false until the first onResume; after that, any later return to the foreground is
     * taken as the end of the ad and finishes the activity.
     */
    private var hasResumed = false
    private var isForeground = false
    /**
     * Set when a load completes while paused; the next onResume clears it and shows the ad if it
     * is still ready.
     */
    private var showPending = false
    private val timeoutMs = 5_000

    /**
     * Assigned only in showSplashAd; if the placement id lookup throws first, it stays unassigned,
     * and onDestroy's try block absorbs that.
     */
    private lateinit var splashAd: ATSplashAd


    /**
     * Every callback is empty, so attaching this listener in showSplashAd changes no behaviour
     * here; onDestroy detaches it again.
     */
    class AdSourceStatusListener() : ATAdSourceStatusListener {
        // 当前广告源开始加载
        override fun onAdSourceAttempt(adInfo: ATAdInfo) {
        }

        // 当前开始匹配上的bidding广告源，进行价格比较，选择出胜出的广告
        override fun onAdSourceBiddingAttempt(adInfo: ATAdInfo) {
        }

        // 所有的bidding广告源匹配失败
        override fun onAdSourceBiddingFail(adInfo: ATAdInfo, adError: AdError) {
        }

        // 竞价匹配成功的bidding广告源
        override fun onAdSourceBiddingFilled(adInfo: ATAdInfo) {
        }

        // 广告源加载失败
        override fun onAdSourceLoadFail(adInfo: ATAdInfo, adError: AdError) {
        }

        // 广告源加载成功
        override fun onAdSourceLoadFilled(adInfo: ATAdInfo) {
        }
    }

    override fun onAdClick(atAdInfo: ATAdInfo?) {
    }

    /**
     * Finishes only while in the foreground; a dismiss that arrives while paused leaves the
     * closing to the next onResume through hasResumed.
     */
    override fun onAdDismiss(atAdInfo: ATAdInfo?, extraInfo: ATSplashAdExtraInfo?) {
        AdLogger.log("开屏广告关闭${atAdInfo}  ${extraInfo}  关闭类型：${extraInfo?.dismissType}")
        if (isForeground) {
            finish()
        }
    }

    override fun onAdLoadTimeout() {
        finish()
        AdLogger.log("开屏广告加载超时")
    }

    /**
     * When reason is false, the ad is shown now or deferred until resume; when reason is true, the
     * screen closes and logs a timeout.
     */
    override fun onAdLoaded(reason: Boolean) {
        if (!reason) {
            AdLogger.log("开屏广告加载完成")
            // 不在前台时，等回到前台再展示
            if (!isForeground) {
                showPending = true
                return
            }
            // A completed load can still leave no ready ad; in that case the screen closes instead
            // of calling show.
            if (!splashAd.isAdReady) {
                finish()
                AdLogger.log("开屏广告加载失败")
                return
            }
            splashAd.show(this, binding.splashContainer,"splash_ad_show_1")
        } else {
            finish()
            AdLogger.log("开屏广告加载超时")
        }
    }

    override fun onAdShow(atAdInfo: ATAdInfo?) {
        AdLogger.log("开屏广告显示" + atAdInfo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A resource id of 0 means no custom logo, so the layout's default image is kept.
        if (LogoConfig.logoResId() != 0) {
            binding.logoImage.setImageResource(LogoConfig.logoResId())
        }
        // Posting runs showSplashAd from the container's message queue after onCreate returns,
        // rather than inside it.
        binding.splashContainer.post {
            showSplashAd()
        }
    }


    private fun showSplashAd() {
        try {
            // The !! throws when no placement id is configured; the catch below turns that into
            // finish().
            val splashDirectToParent = TopOnAdsUtil.getInstance().splashPlacementId!!
            splashAd = ATSplashAd(this, splashDirectToParent, this, timeoutMs)
            splashAd.setAdSourceStatusListener(AdSourceStatusListener())
            // A cached ad is shown straight away, so loadAd and its onAdLoaded callback are
            // skipped.
            if (splashAd.isAdReady) {
                AdLogger.log("开屏广告----使用缓存广告")
                splashAd.show(
                    this,
                    binding.splashContainer,
                    "splash_ad_show_1"
                )
            } else {
                AdLogger.log("开屏广告----使用广告加载")
                splashAd.loadAd()
            }

        } catch (e: Exception) {
            finish()
        }

    }


    override fun onDeeplinkCallback(atAdInfo: ATAdInfo?, isSuccess: Boolean) {

    }

    override fun onDownloadConfirm(
        context: Context?,
        atAdInfo: ATAdInfo?,
        networkConfirmInfo: ATNetworkConfirmInfo?
    ) {

    }

    /**
     * No ad from any source ends the splash screen immediately.
     */
    override fun onNoAdError(adError: AdError?) {
        finish()
        AdLogger.log("无开屏广告错误：" + adError)
    }

    override fun onSplashAdReward(atAdInfo: ATAdInfo?) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Listeners are cleared so the ad object stops calling back into a destroyed activity; the
        // catch also covers an unassigned splashAd.
        try {
            splashAd.setAdListener(null)
            splashAd.setAdDownloadListener(null)
            splashAd.setAdSourceStatusListener(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    override fun onPause() {
        super.onPause()
        isForeground = false
    }

    /**
     * Example trace: the first resume sets hasResumed to true; the ad opens another screen, the
     * activity pauses, and on the return a second resume finishes it.
     */
    override fun onResume() {
        super.onResume()
        isForeground = true
        // 再次回到前台说明广告已处理完，关闭开屏页
        if (hasResumed) {
            finish()
            AdLogger.log("开屏广告关闭onResume")
        }
        hasResumed = true
        if (showPending) {
            showPending = false
            // If the deferred ad is no longer ready, nothing is shown here and the flag is already
            // cleared.
            if (splashAd.isAdReady) {
                splashAd.show(
                    this,
                    binding.splashContainer,
                    "splash_ad_show_1"
                )
            }
        }
    }
}
