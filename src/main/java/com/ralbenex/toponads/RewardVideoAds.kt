/*
 * Wraps the TopOn reward video SDK for one placement, `TopOnAdsUtil.adsConfig.rewardedId`, through
 * two separate paths: a manually loaded `ATRewardVideoAd` and the SDK's `ATRewardVideoAutoAd`. The
 * constructor starts the first manual load and registers the auto-load placement, but only when
 * the id is non-empty. `showRewardVideo` plays the manual ad or reloads it, then attaches a
 * `RewardVideoEventListener` that forwards SDK events to the caller's `AdLogger.AdListener`.
 * `showAutoAd` plays the auto ad with a fresh `RewardAutoEventListener`. Every SDK event is also
 * written to `AdLogger`.
 */
package com.ralbenex.toponads

import android.content.Context
import androidx.activity.ComponentActivity
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.belroro.ads.AdLogger

class RewardVideoAds(context: Context) {

    /**
     * Stays null when the id is null or empty at construction; the safe calls in `showRewardVideo`
     * then do nothing with it.
     */
    private var rewardVideoAd: ATRewardVideoAd? = null
    /**
     * Only logs auto-load progress; callers are never told about it.
     */
    private val autoLoadListener = RewardAutoLoadListener()


    /**
     * With no id, neither the manual ad nor the auto-load registration is created.
     */
    init {
        if (!TopOnAdsUtil.adsConfig.rewardedId.isNullOrEmpty()) {
            rewardVideoAd = ATRewardVideoAd(context, TopOnAdsUtil.adsConfig.rewardedId)
            // Loading at construction gives the ad time to become ready before the first show
            // request.
            rewardVideoAd?.load()
            AdLogger.log("激励视频广告加载${TopOnAdsUtil.adsConfig.rewardedId}")
            initAutoLoad(context)
        }
    }

    private fun initAutoLoad(context: Context) {
        ATRewardVideoAutoAd.init(context, arrayOf(TopOnAdsUtil.adsConfig.rewardedId), autoLoadListener)
    }

    /**
     * Returns true only when the auto ad is ready and show was requested; otherwise it reports
     * `onAdError` and returns false.
     */
    fun showAutoAd(activity: ComponentActivity, listener: AdLogger.AdListener): Boolean {
        return if (ATRewardVideoAutoAd.isAdReady(TopOnAdsUtil.adsConfig.rewardedId)) {
            ATRewardVideoAutoAd.show(activity, TopOnAdsUtil.adsConfig.rewardedId, "scenarioID", RewardAutoEventListener(listener))
            true
        } else {
            listener.onAdError("激励视频广告广告未准备好")
            AdLogger.log("激励视频广告广告未准备好")
            false
        }
    }

    /**
     * Returns false only when `AdLogger`'s ad info reports the id as empty. If `getAdInfo()` is
     * null, `null == true` is false, so the call goes on and returns true whether or not an ad
     * played.
     */
    fun showRewardVideo(activity: ComponentActivity, listener: AdLogger.AdListener, vararg ads: Any): Boolean {
        if (AdLogger.getAdInfo()?.isRewardIdEmpty(TopOnAdsUtil.adsConfig.rewardedId) == true) {
            AdLogger.log("警告：请先设置ADS_REWARDED_ID")
            return false
        }
        // When no ad is ready, the `load()` in the else branch lets a later call find one ready.
        // `onAdShow` fires right after the show request, not when the SDK reports play start.
        if (rewardVideoAd?.isAdReady == true) {
            rewardVideoAd?.show(activity)
            listener.onAdShow()
            AdLogger.log("激励视频广告广告显示")
        } else {
            listener.onAdError("激励视频广告广告未准备好")
            AdLogger.log("激励视频广告广告未准备好")
            rewardVideoAd?.load()
        }
        // Each call wraps this call's listener, so SDK callbacks go to the caller that most
        // recently asked to show.
        rewardVideoAd?.setAdListener(RewardVideoEventListener(listener, this))
        return true
    }

    /**
     * 激励视频广告监听
     */
    class RewardVideoEventListener(private val listener: AdLogger.AdListener, private val rewardVideoAds: RewardVideoAds) : ATRewardVideoListener {
        override fun onReward(atAdInfo: ATAdInfo) {
            //激励下发
            AdLogger.log(" 激励视频发放奖励 ： $atAdInfo")
            listener.onReward(atAdInfo)
        }

        /**
         * 视屏加载完成
         */
        override fun onRewardedVideoAdLoaded() {
            listener.onAdLoaded()
            AdLogger.log("激励视频广告广告加载完成")
        }


        /**
         * 广告加载失败
         * @param adError
         */
        override fun onRewardedVideoAdFailed(adError: AdError) {
            // Load failures go to `onAdLoadFailed`, which is kept apart from the `onAdError` used
            // for play failures.
            listener.onAdLoadFailed(adError.toString())
            AdLogger.log("激励视频广告广告播放失败", adError.toString())
        }


        override fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo) {
            // Fetches the next ad while this one plays. The `!!` holds because this listener is
            // only attached through a non-null `rewardVideoAd`.
            rewardVideoAds.rewardVideoAd!!.load()
            AdLogger.log("激励视频广告广告开始播放", adInfo.toString())
        }


        override fun onRewardedVideoAdPlayEnd(atAdInfo: ATAdInfo) {
            AdLogger.log("激励视频广告广告视频播放结束", atAdInfo.toString())
        }


        override fun onRewardedVideoAdPlayFailed(adError: AdError, info: ATAdInfo?) {
            listener.onAdError(adError.toString())
            AdLogger.log("激励视频广告广告播放失败", adError.toString())
        }


        override fun onRewardedVideoAdClosed(atAdInfo: ATAdInfo) {
            listener.onAdClose()
            AdLogger.log("激励视频广告广告关闭", atAdInfo.toString())
        }


        override fun onRewardedVideoAdPlayClicked(atAdInfo: ATAdInfo) {
            AdLogger.log("激励视频广告广告被点击", atAdInfo.toString())
        }
    }


    class RewardAutoLoadListener : ATRewardVideoAutoLoadListener {
        override fun onRewardVideoAutoLoadFail(placementId: String?, adError: AdError?) {
            AdLogger.log("激励视频广告自动加载失败 $placementId", adError.toString())
        }

        override fun onRewardVideoAutoLoaded(s: String?) {
            AdLogger.log("激励视频广告自动加载完成$s")
        }

    }

    /**
     * Unlike the manual listener, it reports `onAdShow` at play start and makes no `load()` call.
     */
    class RewardAutoEventListener(private val listener: AdLogger.AdListener) : ATRewardVideoAutoEventListener() {
        override fun onReward(info: ATAdInfo) {
            //激励下发
            AdLogger.log(" 激励视频发放奖励 ： $info")
            listener.onReward(info)
        }


        override fun onRewardedVideoAdPlayStart(info: ATAdInfo?) {
            AdLogger.log("激励视频广告广告开始播放", info.toString())
            listener.onAdShow()
        }


        override fun onRewardedVideoAdPlayEnd(info: ATAdInfo?) {
            AdLogger.log("激励视频广告广告视频播放结束", info.toString())
        }


        override fun onRewardedVideoAdPlayFailed(adError: AdError?, info: ATAdInfo?) {
            AdLogger.log("激励视频广告广告播放失败", adError.toString())
            // Play failures reach the caller as `onAdError`, the same callback `showAutoAd` uses
            // when no ad is ready.
            listener.onAdError(adError.toString())
        }

        override fun onRewardedVideoAdClosed(info: ATAdInfo?) {
            AdLogger.log("激励视频广告广告关闭", info.toString())
            listener.onAdClose()
        }

        override fun onRewardedVideoAdPlayClicked(info: ATAdInfo?) {
            AdLogger.log("激励视频广告广告被点击", info.toString())
        }
    }
}
