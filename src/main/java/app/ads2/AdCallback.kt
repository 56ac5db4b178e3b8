package app.ads2

/** What the app hears of a full-screen ad ([AdsManager.showFullScreenAd]); every event is optional. */
interface AdCallback {
    fun onAdLoaded() {}
    fun onAdShow() {}
    fun onAdDismissed() {}
    fun onAdClose() {}
    fun onTimeout() {}
    fun onRewardVerify() {}
    fun onError(vararg error: Any?) {}
    fun onAdFailedToLoad(vararg error: Any?) {}
    fun onEvent(vararg args: Any?) {}
}
