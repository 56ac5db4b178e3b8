/*
 * show builds a new ATInterstitial for the configured interactionId on every call. It uses the
 * context given to the constructor and shows the ad from the load callback, on the activity passed
 * to show. The optional AdCallback gets onFail for a missing id or a failed load, and onAdShow and
 * onAdClose from the SDK.
 */
package com.ralbenex.toponads

import android.content.Context
import androidx.activity.ComponentActivity
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.belroro.ads.AdLogger
import com.belroro.ads.AdLogger.AdCallback

/** Loads the config's interstitial (interactionId) and shows it once loaded. */
internal class InterstitialAdLoader(private val context: Context) {

    fun show(activity: ComponentActivity, callback: AdCallback?) {
        val interactionId = TopOnAdsUtil.adsConfig.interactionId
        // A null or empty id fails at once, before any ad object is made.
        if (interactionId.isNullOrEmpty()) {
            AdLogger.log("警告：请先设置插屏广告id")
            callback?.onFail()
            return
        }
        val interstitial = ATInterstitial(context, interactionId)
        interstitial.setAdListener(object : ATInterstitialListener {
            override fun onInterstitialAdLoaded() {
                // The ad is shown as soon as it loads. No ad is kept for later calls.
                interstitial.show(activity)
            }

            override fun onInterstitialAdLoadFail(adError: AdError?) {
                AdLogger.log("插屏广告加载失败", adError.toString())
                callback?.onFail()
            }

            override fun onInterstitialAdShow(adInfo: ATAdInfo?) {
                callback?.onAdShow()
            }

            override fun onInterstitialAdClose(adInfo: ATAdInfo?) {
                callback?.onAdClose()
            }
        })
        interstitial.load()
    }
}
