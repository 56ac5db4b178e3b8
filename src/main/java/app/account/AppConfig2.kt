package app.account

import android.app.Application
import android.content.pm.PackageManager

class AppConfig2(isChinese: Boolean, application: Application, val appName: String) {
    var agreeCallback: (() -> Unit)? = null

    val privacyUrlBase = "https://privacy.example/app/privacy?name="
    val userAgreementUrlBase = "https://privacy.example/app/userAgreement?name="
    val userInfoUrlBase = "https://privacy.example/app/userInfo?name="
    val thirdSdkUrlBase = "https://privacy.example/app/thirdSDK?name="
    val language = if (isChinese) "zh" else "en"
    var channel: String
    var companyName = ""
    var signContractName = ""
    var email = ""
    var otherInfo = ""

    var descriptions: MutableList<String> = mutableListOf()

    /** Set by the host app: no purchase offers (such as the uninstall-menu discount) are made. */
    var restricted = false
    fun isRestricted() = restricted

    /** Set by the host app: a user may buy without logging in. */
    var guestMode = false
    fun isGuestMode() = guestMode

    /** Set by the host app: a platform account is bound as type 1 (Xiaomi) rather than 0 (Huawei). */
    var xiaomiBinding = false
    fun bindTypeFlag() = xiaomiBinding

    companion object {
        // Each vendor matches either a name or a numeric code, because the channel may come from
        // an integer metadata value.
        val huaweiChannels = setOf("huawei", "8")
        val xiaomiChannels = setOf("xiaomi", "4")
        val vivoChannels = setOf("vivo", "13")
        val oppoChannels = setOf("oppo", "6")
        val domesticChannels =
            setOf("360", "1", "qq", "2", "pp", "3", "flyme", "5", "coolapk", "15", "lenovo", "7", "douyin", "baidu", "9")
    }

    init {
        val ai = application.packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
        val meta = ai.metaData

        // If metadata exists but lacks this key, Bundle.getInt returns 0, so channel becomes "0".
        // "qq" is used only when the metadata bundle itself is null.
        channel = meta?.getString("UMENG_CHANNEL") ?: meta?.getInt("UMENG_CHANNEL")?.toString() ?: "qq"
    }

    fun addDescription(desc: String) {
        descriptions.add(desc)
    }

    fun buildUserInfoUrl(): String {
        // appName is inserted unencoded. With appName "Foo", language "en" and channel "qq", the
        // query is name=Foo&os=android&language=en&channelNo=qq.
        return "$userInfoUrlBase$appName&os=android&language=$language&channelNo=$channel"
    }

    fun buildPrivacyUrl(): String {
        return "$privacyUrlBase$appName&os=android&language=$language&channelNo=$channel"
    }

    fun buildThirdSdkUrl(): String {
        return "$thirdSdkUrlBase$appName&os=android&language=$language&channelNo=$channel"
    }

    fun buildUserAgreementUrl(): String {
        return "$userAgreementUrlBase$appName&os=android&language=$language&channelNo=$channel"
    }

    fun isDouyinChannel() = channel == "douyin"

    fun isGoogleChannel() = channel == "google"

    // Device identifiers (mac, androidID, aaid) are left out of the server headers on Google Play.
    fun isDeviceInfoRestricted() = isGoogleChannel()

    fun isHuaweiChannel() = huaweiChannels.contains(channel)

    fun isOppoChannel() = oppoChannels.contains(channel)

    /**
     * && binds tighter than ||, so "umeng" alone is enough. Otherwise the channel must be domestic
     * and AccountConfig.instance.activityConfig must report Huawei, rather than this object.
     */
    fun isUmengChannel() = channel == "umeng" || AccountConfig.instance.activityConfig.isHuaweiChannel() && domesticChannels.contains(channel)

    fun isVivoChannel() = vivoChannels.contains(channel)

    fun isXiaomiChannel() = xiaomiChannels.contains(channel)

    // Which store's billing a channel brings: 3 Xiaomi, 4 Oppo, 5 Vivo, 7 Huawei, 9 Google Play.
    fun supportsPayMethod3() = isXiaomiChannel()

    fun supportsPayMethod4() = isOppoChannel()

    fun supportsPayMethod5() = isVivoChannel()

    fun supportsPayMethod7() = isHuaweiChannel()

    fun supportsPayMethod9() = isGoogleChannel()
}
