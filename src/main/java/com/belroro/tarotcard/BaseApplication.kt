package com.belroro.tarotcard

import analytics.buriedpoint.PurchaseBuriedPointConfig
import android.app.Application
import android.content.Context
import app.account.AccountConfig
import app.ads2.AdsManager
import app.settings.AppPrefs
import com.belroro.tarotcard.ui.activity.VipActivity
import com.blankj.utilcode.util.Utils
import com.ralbenex.accountservices.ui.PermissionActivity
import com.ralbenex.accountservices.ui.login.LoginActivity
import com.ralbenex.accountservices.ui.login.SettingActivity
import com.ralbenex.accountservices.ui.mem.uninstall.UninstallMenuDiscountActivity

/**
 * The app's Application: sets up the account SDK at start, and, when the user agreed to the
 * privacy policy on an earlier launch, what waits for that consent (as the splash's agree button
 * does on the first launch): the SDK's privacy-agreed part and the ads.
 */
class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        Utils.init(this)
        AccountConfig.instance.setPrivacyName(getString(R.string.app_name))
        AccountConfig.instance.init(this)
        AccountConfig.instance.thirdPartyConfig.addPermissionCode(3) // WeChat login (wxapi.WXEntryActivity)
        AccountConfig.instance.getPermissionConfig().setPermissionActivity(PermissionActivity::class.java)
        AccountConfig.instance.loginActivityConfigHolder.setLoginActivity(LoginActivity::class.java)
            .setBindPhoneActivity(LoginActivity::class.java)
        AccountConfig.instance.settingConfig.withSettingActivity(SettingActivity::class.java)
        AccountConfig.instance.activityConfig.setMemberActivity(VipActivity::class.java)
            .setUninstallMenuDiscountActivity(UninstallMenuDiscountActivity::class.java)
        AccountConfig.instance.activityConfig.setPurchaseBuriedPointConfig(PurchaseBuriedPointConfig("purchase",
            "source", "product_click", "product", "order_state", "pay_state", "detail", false, false))
        AccountConfig.instance.privacyConfig.setCompanyInfo("Example Corp", "Example Corp", "contact@company.example",
            listOf(getString(R.string.member_vip_tip1), getString(R.string.member_vip_tip2)))
        if (!AppPrefs.isFirstApp) {
            AccountConfig.instance.agreePrivacy(this)
            AdsManager.initAds(this)
        }
    }

    companion object {
        var instance: BaseApplication? = null

        fun getAppContext(): Context? = instance?.applicationContext
    }
}
