/*
 * Shows an ATSplashAd inside the base fragment's splashContainer and reports outcomes to an
 * AdLogger.SplashListener. Loading starts from initAdContent once the root view has been laid out,
 * and SDK callbacks then decide whether to show the ad, report a failure, or report a timeout. A
 * show only happens while the fragment is resumed: a load that finishes while paused sets
 * pendingShow, and the next onResume shows it. Any onResume after the first is reported as a
 * dismissal, and onDestroy detaches the listeners from the ad.
 */
package ui.splash

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashExListener
import com.belroro.ads.AdLogger
import com.belroro.ads.BaseSplashAdsFragment
import java.util.HashMap

class SplashAdFragment : BaseSplashAdsFragment(), ATSplashExListener {

    /**
     * Stays null until the posted block in initAdContent runs. Every use goes through ?., so
     * earlier lifecycle calls do nothing to it.
     */
    private var splashAd: ATSplashAd? = null

    /**
     * Set by the first onResume. From then on, each later onResume is treated as a return to the
     * screen.
     */
    private var wasResumed = false
    /**
     * True between onResume and onPause. onAdLoaded only shows the ad while this is true.
     */
    private var resumed = false
    /**
     * Set when a load completes while paused. The next onResume clears it and shows the ad if it
     * is still ready.
     */
    private var pendingShow = false

    /**
     * Passed to ATSplashAd as its timeout. Expiry arrives through onAdLoadTimeout or through
     * onAdLoaded(true).
     */
    private val timeoutMs = 5000

    companion object {
        @JvmStatic
        fun newInstance(listener: AdLogger.SplashListener): SplashAdFragment {
            return SplashAdFragment().apply {
                this.listener = listener
            }
        }
    }

    override fun initAdContent(rootLayout: View) {
        // Posting runs after the layout pass, so the width and height put into the local extras
        // are the container's laid-out size.
        rootLayout.post {
            try {

                // A null placementId makes !! throw. That exception, like one from requireContext,
                // is caught below and reported as onAdFailed.
                splashAd = ATSplashAd(
                    requireContext(),
                    adsConfig.placementId!!,
                    this,
                    timeoutMs
                )

                splashAd?.setLocalExtra(HashMap<String, Any>().apply {
                    put("key_width", splashContainer.width)
                    put("key_height", splashContainer.height)
                })
                splashAd?.setAdSourceStatusListener(AdSourceStatusLogger())

                // loadAd is also called in this branch before the cached ad is shown, so
                // onAdLoaded can still arrive afterwards.
                if (splashAd?.isAdReady == true) {
                    splashAd?.loadAd()
                    AdLogger.log("开屏广告----使用缓存广告")
                    splashAd?.show(
                        requireActivity(),
                        splashContainer,
                        "splash_ad_show_1"
                    )
                } else {
                    AdLogger.log("开屏广告----使用广告加载")
                    splashAd?.loadAd()
                }
            } catch (e: Exception) {
                listener?.onAdFailed()
                e.printStackTrace()
            }
        }
    }

    override fun onNoAdError(adError: AdError?) {
        listener?.onAdFailed()
        AdLogger.log("无开屏广告错误：" + adError)
    }


    override fun onAdLoaded(isTimeout: Boolean) {
        if (!isTimeout) {
            listener?.onAdLoaded()
            AdLogger.log("开屏广告加载完成")
            closeText.isVisible = true
            // While paused, the show is deferred to onResume. closeText has already been made
            // visible at this point.
            if (!resumed) {
                pendingShow = true
                return
            }
            // Only an explicit false counts as failure. A null splashAd falls through, and show
            // does nothing.
            if (splashAd?.isAdReady == false) {
                listener?.onAdFailed()
                AdLogger.log("开屏广告加载失败")
                return
            }
            splashAd?.show(
                requireActivity(),
                splashContainer,
                "splash_ad_show_1"
            )

        } else {
            // A load that finishes after the timeout is reported as a timeout and never shown.
            listener?.onTimeout()
            AdLogger.log("开屏广告加载超时")
        }
    }

    override fun onAdLoadTimeout() {
        listener?.onTimeout()
        AdLogger.log("开屏广告加载超时")
    }

    override fun onAdShow(adInfo: ATAdInfo?) {
        AdLogger.log("开屏广告显示" + adInfo)
    }

    override fun onAdClick(adInfo: ATAdInfo?) {
    }

    override fun onAdDismiss(adInfo: ATAdInfo?, extraInfo: ATSplashAdExtraInfo?) {
        AdLogger.log("开屏广告关闭${adInfo}  $extraInfo  关闭类型：${extraInfo?.dismissType}")
        // Asks for another ad immediately after the current one is dismissed.
        splashAd?.loadAd()
        // If paused, the dismissal is not reported here. Because wasResumed is set, the next
        // onResume reports it instead.
        if (resumed) {
            listener?.onAdDismissed()
        }
    }

    override fun onDeeplinkCallback(adInfo: ATAdInfo?, isSuccess: Boolean) {

    }

    override fun onDownloadConfirm(
        context: Context?,
        adInfo: ATAdInfo?,
        networkConfirmInfo: ATNetworkConfirmInfo?
    ) {

    }

    override fun onSplashAdReward(adInfo: ATAdInfo?) {
    }

    /**
     * Only logs each ad-source event. The ad info and errors passed in are not used.
     */
    class AdSourceStatusLogger : ATAdSourceStatusListener {

        override fun onAdSourceAttempt(adInfo: ATAdInfo) {
            AdLogger.log("开屏广告----onAdSourceAttempt")
        }

        override fun onAdSourceBiddingAttempt(adInfo: ATAdInfo) {
            AdLogger.log("开屏广告----onAdSourceBiddingAttempt")
        }

        override fun onAdSourceBiddingFail(adInfo: ATAdInfo, adError: AdError) {
            AdLogger.log("开屏广告----onAdSourceBiddingFail")
        }

        override fun onAdSourceBiddingFilled(adInfo: ATAdInfo) {
            AdLogger.log("开屏广告----onAdSourceBiddingFilled")
        }

        override fun onAdSourceLoadFail(adInfo: ATAdInfo, adError: AdError) {
            AdLogger.log("开屏广告----onAdSourceLoadFail")
        }

        override fun onAdSourceLoadFilled(adInfo: ATAdInfo) {
            AdLogger.log("开屏广告----onAdSourceLoadFilled")
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // For example, if the user opens the ad, leaves the app, and comes back, this second
        // onResume reports onAdDismissed.
        if (wasResumed) {
            listener?.onAdDismissed()
            AdLogger.log("开屏广告关闭onResume")
        }
        wasResumed = true
        if (pendingShow) {
            pendingShow = false
            // A deferred ad that is no longer ready is dropped silently; no failure is reported.
            if (splashAd?.isAdReady == true) {
                splashAd?.show(
                    requireActivity(),
                    splashContainer,
                    "splash_ad_show_1"
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The SDK calls are wrapped so that an exception while clearing listeners only prints a
        // stack trace and does not disturb onDestroy.
        try {
            splashAd?.setAdListener(null)
            splashAd?.setAdDownloadListener(null)
            splashAd?.setAdSourceStatusListener(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
