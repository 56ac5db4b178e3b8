package app.ads

/** The remote ad channel config ([AdsConfigParser]): one entry per store channel. */
class AdsTypeConfig {
    var xiaomi: String? = null
    var oppo: String? = null
    var hw: String? = null
    var vivo: String? = null
    var flyme: String? = null
    var umeng: String? = null
    var interstitialAdsConfigJsonStr: String? = null
    var interstitialAdsConfig: InterstitialAdsConfig? = null
}

/** How interstitials load, from the remote ad channel config. */
class InterstitialAdsConfig {
    var loadProgram: Int = 0
    var notLoadAfterSeveralTimesClose: Int = 0
}
