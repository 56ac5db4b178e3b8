package com.belroro.ads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ads.AdsConfig

/**
 * Base of a provider's splash ad page: a full container for the ad and a skip button, shown once
 * an ad has loaded, that ends the splash. Subclasses load the ad in [initAdContent].
 */
abstract class BaseSplashAdsFragment : Fragment() {

    @JvmField
    var listener: AdLogger.SplashListener? = null

    /** The config the splash was opened with and the ad's placement id. */
    val adsConfig = SplashAdsConfig()

    lateinit var splashContainer: FrameLayout
    lateinit var closeText: TextView

    class SplashAdsConfig {
        var placementId: String? = null
        var config: AdsConfig? = null
    }

    fun setAdId(adId: String?) {
        adsConfig.placementId = adId
    }

    fun setAdsConfig(config: AdsConfig) {
        adsConfig.config = config
    }

    fun setListener(listener: AdLogger.SplashListener?) {
        this.listener = listener
    }

    abstract fun initAdContent(rootLayout: View)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.ads_fragment_splash, container, false)
        splashContainer = root.findViewById(R.id.ads_splash_container)
        closeText = root.findViewById(R.id.ads_splash_skip)
        closeText.setOnClickListener { listener?.onAdDismissed() }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdContent(view)
    }
}
