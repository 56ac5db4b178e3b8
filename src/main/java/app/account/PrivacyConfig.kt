/*
 * Keeps company details and a privacy name, and builds an AppConfig2 helper from them when init
 * runs. Details given through setCompanyInfo before init are held in fields and copied into the
 * helper during init; after init they go to the helper directly. The four string getters read from
 * the helper, so calling any of them before init throws.
 */
package app.account

import android.app.Application
import java.util.Locale

/**
 * 隐私配置
 */
class PrivacyConfig {
    private var privacyHelper: AppConfig2? = null

    private var companyName: String = ""
    private var signContractName: String = ""
    private var email: String = ""
    private var serviceDesc: List<String> = mutableListOf()
    private var privacyName: String? = null

    /**
     * Computed on first read and fixed from then on, so later locale changes are not seen.
     */
    private val isChineseLocale: Boolean by lazy {
        Locale.getDefault().language == Locale.CHINESE.language ||
                Locale.getDefault().language == Locale.SIMPLIFIED_CHINESE.language ||
                Locale.getDefault().language == Locale.TRADITIONAL_CHINESE.language
    }

    fun getPrivacyHelper(): AppConfig2 {
        // The !! makes any call before init fail with a NullPointerException.
        return privacyHelper!!
    }

    fun getCompanyName(): String {
        return getPrivacyHelper().buildUserInfoUrl()
    }

    fun getEmail(): String {
        return getPrivacyHelper().buildPrivacyUrl()
    }

    fun getSignContractName(): String {
        return getPrivacyHelper().buildThirdSdkUrl()
    }

    fun getServiceDesc(): String {
        return getPrivacyHelper().buildUserAgreementUrl()
    }
    fun init(appCtx: Application, privacyName: String) {
        privacyHelper = AppConfig2(isChineseLocaleValue(), appCtx, privacyName)
        // The stored details are copied only when all three strings are non-blank; if any one is
        // blank, none of them is copied.
        if (this.companyName.isNotBlank() && this.signContractName.isNotBlank() && this.email.isNotBlank()) {
            getPrivacyHelper().companyName = this.companyName
            getPrivacyHelper().signContractName = this.signContractName
            getPrivacyHelper().email = this.email
            getPrivacyHelper().descriptions = this.serviceDesc.toMutableList()
        }
    }

    fun isChineseLocaleValue(): Boolean {
        return isChineseLocale
    }

    fun requirePrivacyName(): String = privacyName
        ?: throw IllegalArgumentException("privacyName must be set before calling AccountConfig.init(). Call setPrivacyName(...) first.")

    fun setCompanyInfo(
        companyName: String,
        signContractName: String,
        email: String,
        mServiceDesc: List<String>
    ) {
        // Before init the helper is null, so only the fields below are written, and init copies
        // them later.
        privacyHelper?.let { p ->
            p.companyName = companyName
            p.signContractName = signContractName
            p.email = email
            p.descriptions = mServiceDesc.toMutableList()
        }
        this.companyName = companyName
        this.signContractName = signContractName
        this.email = email
        this.serviceDesc = mServiceDesc
    }

    fun setPrivacyName2(name: String) {
        this.privacyName = name
    }
}
