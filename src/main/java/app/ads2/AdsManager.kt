package app.ads2

import android.content.Context
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ads.AdsConfig
import com.belroro.ads.AdLogger
import com.belroro.ads.AdLogger.AdsListener
import com.belroro.ads.AdLogger.FullScreenListener
import com.ralbenex.toponads.TopOnAdsUtil
import com.blankj.utilcode.util.LogUtils
import com.qq.e.R

object AdsManager {
    // 初始化基础配置参数
    fun initAds(context: Context) {
        val adsConfig = AdsConfig.Builder()
            .withAppInfo(context.getString(R.string.app_name), R.string.app_name, com.belroro.tarotcard.R.mipmap.app_logo)
            .withAdsAppId("YOUR_APP_ID")
            .withOsId("YOUR_OS_ID")
            .withBannerCodeId("YOUR_BANNER_CODE_ID")
            .withAdsAppKey("YOUR_APP_KEY")
            .build()

        // Debug output is switched off before init, so startup messages follow this setting.
        AdLogger.setDebug(false)
        // Init needs the built config, and must run before any banner or full-screen call.
        AdLogger.init(context, adsConfig, TopOnAdsUtil())

        // Both callbacks only log, so a failed pull does not stop ads from working.
        AdLogger.setRemoteConfig(context, "lyy-ppt", null, { onRemotePullSuccess() }, { onRemotePullFailure() })
    }

    private fun onRemotePullSuccess() {
        LogUtils.e("test_", "pullRemoteConfig--拉去成功")
    }

    private fun onRemotePullFailure() {
        LogUtils.e("test_", "pullRemoteConfig--拉去失败")
    }

    fun showBannerAd(activity: FragmentActivity, frameLayout: FrameLayout) {
        // Banner errors are only logged, and the caller gets no callback.
        AdLogger.showBanner(activity, frameLayout, LoggingAdListener())
    }

    fun showFullScreenAd(activity: FragmentActivity, position: Int, adsListener: AdCallback) {
        // Full-screen events reach the caller's callback through ForwardingAdListener.
        AdLogger.showFullScreen(activity, position, ForwardingAdListener(adsListener))
    }

    private class LoggingAdListener : AdsListener {
        override fun onError(vararg error: Any?) {
            // Only the first error value is logged.
            LogUtils.e("error: ${error[0]}")
        }
    }

    private class ForwardingAdListener(
        private val adCallback: AdCallback
    ) : FullScreenListener {
        override fun onAdShow() {
            // The library's default handling runs first, then the event goes to the caller.
            super.onAdShow()
            adCallback.onAdShow()
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            adCallback.onAdLoaded()
        }

        override fun onAdDismissed() {
            super.onAdDismissed()
            adCallback.onAdDismissed()
        }

        override fun onTimeout() {
            super.onTimeout()
            adCallback.onTimeout()
        }

        override fun onError(vararg error: Any?) {
            super.onError(*error)
            // 整个数组作为单个参数转发
            adCallback.onError(error)
        }
    }
}
