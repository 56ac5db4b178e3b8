/*
 * Each call to load replaces any earlier banner: it destroys the old one, creates a new
 * ATBannerView, makes it the only child of the container and then starts loading. The SDK listener
 * passes load, failure, click, show and close on to the optional AdsListener. bannerView is the
 * one state shared by every path. release destroys a banner only while it is still that current
 * banner. So the ON_DESTROY observer, the close view and the SDK close callback can all release an
 * older banner without touching one from a later load.
 */
package com.ralbenex.toponads

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import ads.utils.BannerCloseView
import app.ads.AdsBannerConfig
import com.anythink.banner.api.ATBannerListener
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.belroro.ads.AdLogger
import com.belroro.ads.AdLogger.AdsListener

/** Loads a TopOn banner into a container, with the close button and divider its config asks for. */
internal class BannerAdLoader {

    /**
     * Set on each load and cleared by release. release compares against it by identity, not
     * equality.
     */
    private var bannerView: ATBannerView? = null

    fun load(
        activity: ComponentActivity,
        container: FrameLayout,
        bannerConfig: AdsBannerConfig,
        listener: AdsListener?
    ) {
        // Destroys the banner from the previous call. From here on, release calls for that older
        // banner find that bannerView no longer matches, so they do nothing.
        bannerView?.destroy()
        val banner = ATBannerView(activity)
        bannerView = banner
        // Releases this banner when the activity is destroyed, unless a later load has already
        // replaced it.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) release(banner)
        })
        banner.setPlacementId(bannerConfig.codeId)
        // Empties the container before the banner goes in, so BannerCloseView lays out around this
        // banner alone.
        container.removeAllViews()
        container.addView(
            banner,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        // The close view is built only when the config wants a close button or a divider. Its
        // click empties the whole container, releases this banner and reports onAdClosed.
        if (bannerConfig.showCloseButton || bannerConfig.showDivider) {
            BannerCloseView(activity, bannerConfig) {
                container.removeAllViews()
                release(banner)
                listener?.onAdClosed()
            }.layoutBanner(activity, container, banner)
        }
        banner.setBannerAdListener(object : ATBannerListener {
            override fun onBannerLoaded() {
                AdLogger.log("banner广告加载完成")
                listener?.onAdLoaded()
            }

            // The failed banner is only taken out of the container here. bannerView still holds it
            // until the next load or ON_DESTROY destroys it.
            override fun onBannerFailed(adError: AdError?) {
                AdLogger.log("banner广告加载失败", adError.toString())
                container.removeView(banner)
                listener?.onError(adError.toString())
            }

            override fun onBannerClicked(adInfo: ATAdInfo?) {
                listener?.onAdClick()
            }

            override fun onBannerShow(adInfo: ATAdInfo?) {
                AdLogger.log("banner广告显示", adInfo.toString())
                listener?.onAdShow()
            }

            // Unlike the close view's click, this removes only the banner view, so a close view or
            // divider can stay in the container.
            override fun onBannerClose(adInfo: ATAdInfo?) {
                AdLogger.log("banner广告关闭", adInfo.toString())
                container.removeView(banner)
                release(banner)
                listener?.onAdClosed()
            }
        })
        // The listener is set before loading starts, so load results reach it.
        banner.loadAd()
    }

    /** The banner of the started config; without one the listener hears an error. */
    fun load(activity: ComponentActivity, container: FrameLayout, listener: AdsListener?) {
        val bannerConfig = TopOnAdsUtil.adsConfig.bannerConfig
        // With no banner config, the container is left as it is and nothing is created.
        if (bannerConfig == null) {
            AdLogger.log("警告：请先设置banner广告id")
            listener?.onError("no banner id")
            return
        }
        load(activity, container, bannerConfig, listener)
    }

    /**
     * The identity check makes repeated calls for the same banner harmless: after the first call
     * bannerView is null and the check fails.
     */
    private fun release(banner: ATBannerView) {
        if (bannerView === banner) {
            banner.destroy()
            bannerView = null
        }
    }
}
