/*
 * Holds one mutable, process-wide privacy policy base URL, also static to Java.
 */
package app.remote

object PrivacyUrls {
    /**
     * 隐私政策 URL，默认为预置域名。
     */
    @JvmStatic
    var privacyBaseUrl: String = "https://privacy.vendor.example"
}
