package com.belroro.tarotcard

import android.app.Application
import android.content.Context
import app.account.AccountConfig
import app.settings.AppPrefs
import com.blankj.utilcode.util.Utils

/**
 * The app's Application: sets up the account SDK at start, and its privacy-agreed part when the
 * user agreed on an earlier launch.
 */
class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        Utils.init(this)
        AccountConfig.instance.setPrivacyName(getString(R.string.app_name))
        AccountConfig.instance.init(this)
        AccountConfig.instance.loginActivityConfigHolder.setLoginActivity(com.ralbenex.accountservices.ui.login.LoginActivity::class.java)
            .setBindPhoneActivity(com.ralbenex.accountservices.ui.login.LoginActivity::class.java)
        AccountConfig.instance.settingConfig.withSettingActivity(com.ralbenex.accountservices.ui.login.SettingActivity::class.java)
        if (!AppPrefs.isFirstApp) {
            AccountConfig.instance.agreePrivacy(this)
        }
    }

    companion object {
        var instance: BaseApplication? = null

        fun getAppContext(): Context? = instance?.applicationContext
    }
}
