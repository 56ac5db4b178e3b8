/*
 * Gathers app identity, ad ids and per-format settings into one mutable AdsConfig, made either
 * through its constructor or through AdsConfigBuilder, whose public fields and chained
 * with-methods collect values and whose build hands them to the constructor. personalAdsType and
 * priority are not constructor parameters, so build sets them on the new object afterwards. The
 * splash, interaction and reward settings are objects, and build passes the builder's own
 * instances, so the built config and the builder share them.
 */
package app.ads

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.belroro.ads.ADSInteractionConfig

class AdsConfig {
    var appName: String?
    var appNameResId: Int
    var appIconResId: Int
    var adsAppId: String?
    var adsAppKey: String?
    var osId: String?
    var rewardedId: String?
    var interactionId: String?
    var splashOsConfig: AdsSplashOsConfigBean
    var bannerConfig: AdsBannerConfig?
    var interactionAdsConfig: ADSInteractionConfig
    var rewardConfig: AdsRewardConfig
    var fullScreenId: String?
    var expressId: String?
    var nativeNotificationId: String?
    var personalAdsType: String = "1"
    var priority: Int = 0

    /**
     * appNameResId and appIconResId have no defaults and are the only required arguments;
     * personalAdsType and priority keep their field defaults.
     */
    constructor(
        appName: String? = null, @StringRes appNameResId: Int, @DrawableRes appIconResId: Int,
        adsAppId: String? = null, osId: String? = null, rewardedId: String? = null,
        interactionId: String? = null, nativeNotificationId: String? = null,
        splashOsConfig: AdsSplashOsConfigBean = AdsSplashOsConfigBean(),
        bannerConfig: AdsBannerConfig? = null, interactionConfig: ADSInteractionConfig = ADSInteractionConfig(),
        rewardConfig: AdsRewardConfig = AdsRewardConfig(),
        fullScreenId: String? = null, expressId: String? = null, adsAppKey: String? = null
    ) {
        this.appName = appName
        this.appNameResId = appNameResId
        this.appIconResId = appIconResId
        this.adsAppId = adsAppId
        this.adsAppKey = adsAppKey
        this.osId = osId
        this.rewardedId = rewardedId
        this.interactionId = interactionId
        this.nativeNotificationId = nativeNotificationId
        this.splashOsConfig = splashOsConfig
        this.bannerConfig = bannerConfig
        this.interactionAdsConfig = interactionConfig
        this.rewardConfig = rewardConfig
        this.fullScreenId = fullScreenId
        this.expressId = expressId
    }

    class AdsConfigBuilder {
        var appName: String? = null

        @StringRes
        var appNameResId: Int = 0

        @DrawableRes
        var appIconResId: Int = 0
        var adsAppId: String? = null
        var adsAppKey: String? = null
        var osId: String? = null
        var rewardedId: String? = null
        var interactionId: String? = null
        var nativeNotificationId: String? = null
        /**
         * A fresh instance per builder; the withSplash methods change it in place rather than
         * replacing it.
         */
        var splashOsConfig: AdsSplashOsConfigBean = AdsSplashOsConfigBean()
        var bannerConfig: AdsBannerConfig? = null
        var interactionAdsConfig: ADSInteractionConfig = ADSInteractionConfig()
        var rewardConfig: AdsRewardConfig = AdsRewardConfig()
        var fullScreenId: String? = null
        var expressId: String? = null
        /**
         * Defaults to an empty string, unlike the "1" AdsConfig gives its own field, and build
         * always copies it over.
         */
        var personalAdsType: String = ""
        var priority: Int = 0

        /**
         * Passes arguments by position in the constructor's parameter order, so adding or
         * reordering a parameter there needs the same change here; adsAppKey goes last because it
         * is the constructor's last parameter.
         */
        fun build(): AdsConfig {
            val adsConfig = AdsConfig(
                appName, appNameResId, appIconResId,
                adsAppId, osId, rewardedId,
                interactionId, nativeNotificationId, splashOsConfig,
                bannerConfig, interactionAdsConfig, rewardConfig,
                fullScreenId, expressId, adsAppKey
            )
            // Must follow construction, as these two fields are not constructor parameters; for
            // example withPriority(3) yields priority 3 only through this line.
            adsConfig.personalAdsType = personalAdsType
            adsConfig.priority = priority
            return adsConfig
        }

        fun withAdsAppId(adsAppId: String): AdsConfigBuilder {
            this.adsAppId = adsAppId
            return this
        }

        fun withAdsAppKey(adsAppKey: String): AdsConfigBuilder {
            this.adsAppKey = adsAppKey
            return this
        }

        fun withBannerConfig(adsBannerConfigBean: AdsBannerConfig): AdsConfigBuilder {
            bannerConfig = adsBannerConfigBean
            return this
        }

        /**
         * Replaces any earlier banner setting with a new AdsBannerConfig whose second argument is
         * 0; withBannerCode lets the caller pick that value.
         */
        fun withBannerCodeId(codeId: String): AdsConfigBuilder {
            bannerConfig = AdsBannerConfig(codeId, 0)
            return this
        }

        fun withBannerCode(codeId: String, value: Int): AdsConfigBuilder {
            bannerConfig = AdsBannerConfig(codeId, value)
            return this
        }

        fun withExpressId(expressId: String): AdsConfigBuilder {
            this.expressId = expressId
            return this
        }

        fun withFullScreenId(fullScreenId: String): AdsConfigBuilder {
            this.fullScreenId = fullScreenId
            return this
        }

        fun withInteractionId(interactionId: String): AdsConfigBuilder {
            this.interactionId = interactionId
            return this
        }

        fun withNativeNotificationId(nativeNotificationId: String): AdsConfigBuilder {
            this.nativeNotificationId = nativeNotificationId
            return this
        }

        fun withOsId(osId: String): AdsConfigBuilder {
            this.osId = osId
            return this
        }

        fun withRewardedId(rewardedId: String): AdsConfigBuilder {
            this.rewardedId = rewardedId
            return this
        }

        /**
         * Sets the name and both resource ids together, overwriting earlier values.
         */
        fun withAppInfo(
            appName: String,
            @StringRes appNameResId: Int,
            @DrawableRes appIconResId: Int
        ): AdsConfigBuilder {
            this.appName = appName
            this.appNameResId = appNameResId
            this.appIconResId = appIconResId
            return this
        }

        fun withPriority(priority: Int): AdsConfigBuilder {
            this.priority = priority
            return this
        }

        fun withPersonalAdsType(personalAdsType: String): AdsConfigBuilder {
            this.personalAdsType = personalAdsType
            return this
        }

        /**
         * Changes the shared splash bean, so calling this after build also changes the splash
         * setting of a config already built.
         */
        fun withSplashIsFullScreen(fullScreen: Boolean): AdsConfigBuilder {
            splashOsConfig.splashIsFullScreen = fullScreen
            return this
        }

        fun withSplashIsShowCustomSkipBtn(showCustomSkipBtn: Boolean): AdsConfigBuilder {
            splashOsConfig.splashIsShowCustomSkipBtn = showCustomSkipBtn
            return this
        }
    }

}
