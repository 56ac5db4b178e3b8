/*
 * Collects login settings for third-party providers: one credential object per provider, a Huawei
 * UI config, an app name, a debug flag and the set of enabled login type codes. Each credential
 * setter builds a new object of a nested class and replaces the old one. Every nested class
 * returns an empty string for the fields its provider does not use. Fields start null, empty or
 * false until they are set.
 */
package app.account

import account.manager.LoginUiConfig

/**
 * 第三方配置
 */
class ThirdPartyConfig(enabledFlags: MutableSet<Int>) {
    /**
     * Each stays null until its setter runs, so callers must handle a provider that is missing.
     */
    private var qqCredentials: ThirdPartyCredentials? = null
    private var weChatCredentials: ThirdPartyCredentials? = null
    private var appCredentials: ThirdPartyCredentials? = null
    private var oppoCredentials: ThirdPartyCredentials? = null
    private var xiaomiCredentials: ThirdPartyCredentials? = null

    private var huaweiConfig: LoginUiConfig? = null

    private var debugEnabled = false
    /**
     * The enabled login types, AccountConfig's enabledFlags. A set, so adding the same code twice
     * keeps one entry. The getter hands out this live set, typed read-only.
     */
    private val permissionCodes = enabledFlags

    /**
     * Empty until setAppName runs. Every nested credential class also returns an empty string from
     * its own getAppName.
     */
    private var appName: String = ""

    fun getHuaweiConfig(): LoginUiConfig? = huaweiConfig

    fun getAppName(): String = appName


    /**
     * The getters return the object the matching setter built last, or null.
     */
    fun getOppoCredentials(): ThirdPartyCredentials? {
        return oppoCredentials
    }

    fun getQqCredentials(): ThirdPartyCredentials? {
        return qqCredentials
    }

    fun getPermissionCodes(): Set<Int> {
        return this.permissionCodes
    }

    fun getAppCredentials(): ThirdPartyCredentials? {
        return appCredentials
    }

    fun getWeChatCredentials(): ThirdPartyCredentials? {
        return weChatCredentials
    }

    fun getXiaomiCredentials(): ThirdPartyCredentials? {
        return xiaomiCredentials
    }

    fun isDebugEnabled(): Boolean {
        return debugEnabled
    }

    /**
     * Accepts null, which clears the Huawei config.
     */
    fun setHuaweiConfig(huaweiConfig: LoginUiConfig?) {
        this.huaweiConfig = huaweiConfig
    }

    fun setAppName(name: String) {
        this.appName = name
    }


    fun setDebugEnabled(debugEnabled: Boolean) {
        this.debugEnabled = debugEnabled
    }

    /**
     * OppoCredentials carries only a secret, so its id, name and key read as empty.
     */
    fun setOppoAppSecret(oppoAppSecret: String) {
        oppoCredentials = OppoCredentials(oppoAppSecret)
    }

    /**
     * Calling again replaces the earlier QQ pair. Nothing is checked, so blank strings are stored
     * as given.
     */
    fun setQqCredentials(qqID: String, qqSecret: String) {
        qqCredentials = QqCredentials(qqID, qqSecret)
    }

    fun setAppCredentials(appID: String, appKey: String) {
        appCredentials = AppIdCredentials(appID, appKey)
    }

    fun setWeChatCredentials(wxID: String, wxSecret: String) {
        weChatCredentials = WeChatCredentials(wxID, wxSecret)
    }

    fun setXiaomiCredentials(xmAppID: String, xmAppKey: String) {
        xiaomiCredentials = XiaomiCredentials(xmAppID, xmAppKey)
    }

    fun addPermissionCode(code: Int) {
        permissionCodes.add(code)
    }

    /**
     * 小米凭证
     *
     * @param xmAppId XM应用程序ID
     * @param xmAppKey XM应用程序键
     */
    class XiaomiCredentials(private val xmAppId: String, private val xmAppKey: String) :
        ThirdPartyCredentials {
        /**
         * Holds an id and a key, while name and secret are empty.
         */
        override fun getAppId(): String {
            return xmAppId
        }

        override fun getAppName(): String {
            return ""
        }

        override fun getAppKey(): String {
            return xmAppKey
        }

        override fun getAppSecret(): String {
            return ""
        }
    }


    /**
     * OppoCredentials
     * @param appSecret appSecret
     */
    class OppoCredentials(private val appSecret: String) : ThirdPartyCredentials {
        /**
         * Only the secret is held, and the other three getters return empty strings.
         */
        override fun getAppId(): String {
            return ""
        }

        override fun getAppName(): String {
            return ""
        }

        override fun getAppKey(): String {
            return ""
        }

        override fun getAppSecret(): String {
            return this.appSecret
        }
    }

    /**
     * QqCredentials
     *
     * @param qqId qqId
     * @param qqSecret qqSecret
     */
    class QqCredentials(private val qqId: String, private val qqSecret: String) : ThirdPartyCredentials {
        /**
         * The id maps to getAppId and the secret to getAppSecret, while name and key are empty.
         */
        override fun getAppId(): String {
            return this.qqId
        }

        override fun getAppName(): String {
            return ""
        }

        override fun getAppKey(): String {
            return ""
        }

        override fun getAppSecret(): String {
            return this.qqSecret
        }
    }

    /**
     * AppIdCredentials
     *
     * @param appId appId
     * @param appKey appKey
     */
    class AppIdCredentials(private val appId: String, private val appKey: String) : ThirdPartyCredentials {
        /**
         * Carries an id and a key like XiaomiCredentials, with name and secret empty.
         */
        override fun getAppId(): String {
            return this.appId
        }

        override fun getAppName(): String {
            return ""
        }

        override fun getAppKey(): String {
            return this.appKey
        }

        override fun getAppSecret(): String {
            return ""
        }
    }

    /**
     * weChat Credentials
     *
     * @param wxId wxId
     * @param wxSecret wxSecret
     */
    class WeChatCredentials(private val wxId: String, private val wxSecret: String) : ThirdPartyCredentials {
        /**
         * Same layout as QqCredentials: id and secret are set, and name and key are empty.
         */
        override fun getAppId(): String {
            return this.wxId
        }

        override fun getAppName(): String {
            return ""
        }

        override fun getAppKey(): String {
            return ""
        }

        override fun getAppSecret(): String {
            return this.wxSecret
        }
    }
}
