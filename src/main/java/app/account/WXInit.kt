/*
 * Registered through AutoService as an IInit provider for Weixin login and sharing. The Context
 * init passes 3 to AccountConfig.withProcessMode. needAgreePrivacyInit runs only when
 * AccountConfig has a payProvider. It hands that provider's app id and secret to PlatformConfig,
 * then checks that the host package both declares and contains the two wxapi entry activities. It
 * throws IllegalStateException when any check fails.
 */
package app.account

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import app.util.Logger
import com.ralbenex.accountservices.interfaces.IInit
import com.umeng.socialize.PlatformConfig
import com.google.auto.service.AutoService

@AutoService(IInit::class)
class WXInit : IInit {
    override fun init(activity: Activity) {
        Logger.info("WXInit activity init")
    }

    override fun init(context: Context) {
        Logger.info("WXInit init")

        AccountConfig.instance.withProcessMode(3)
    }

    override fun needAgreePrivacyInit(application: Application?) {
        Logger.info("WXInit needAgreePrivacyInit")

        // 微信登陆和分享配置
        AccountConfig.instance.payProvider?.let { payProvider ->
            PlatformConfig.setWeixin(payProvider.appId, payProvider.appSecret)
            // The file provider authority is the package name plus .fileprovider. With no
            // application, this step and every check below are skipped.
            application?.let { PlatformConfig.setWXFileProvider(it.packageName + ".fileprovider") }
            // 检查微信登录所需的 Activity 配置
            // 检查包名和异常处理
            try {
                // Returns from the let block only, so a null application ends needAgreePrivacyInit
                // without an error.
                application ?: return@let

                val packageName = application.packageName
                // Example: for package com.x, the expected classes are com.x.wxapi.WXEntryActivity
                // and com.x.wxapi.WXPayEntryActivity.
                val weiXinEntry = "$packageName.wxapi.WXEntryActivity"
                val weiXinPayEntry = "$packageName.wxapi.WXPayEntryActivity"
                val pm: PackageManager = application.packageManager
                val packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
                // A null activities array counts as missing, and names must match exactly.
                val existsWXEntryActivity = packageInfo.activities?.any { it.name == weiXinEntry } ?: false
                val existsWXPayEntryActivity = packageInfo.activities?.any { it.name == weiXinPayEntry } ?: false

                if (!existsWXEntryActivity) {
                    val message = "WXEntryActivity not found in manifest! Please add $weiXinEntry to your AndroidManifest.xml"

                    Logger.info(message)

                    throw IllegalStateException(message)
                }

                if (!existsWXPayEntryActivity) {
                    val message = "WXPayEntryActivity not found in manifest! Please add $weiXinPayEntry to your AndroidManifest.xml"

                    Logger.info(message)

                    throw IllegalStateException(message)
                }

                // A manifest entry is not enough: each class must also load through Class.forName,
                // entry first, then pay.
                if (!classExists(weiXinEntry)) {
                    val message = "WXEntryActivity class does not exist: $weiXinEntry, Please create it and inherit BaseWXEntryActivity\""

                    Logger.info(message)

                    throw IllegalStateException(message)
                }

                Logger.warn("WXEntryActivity class exists: $weiXinEntry")

                if (!classExists(weiXinPayEntry)) {
                    val message = "WXPayEntryActivity class does not exist: $weiXinPayEntry, Please create it and inherit BaseWXPayEntryActivity"

                    Logger.info(message)

                    throw IllegalStateException(message)
                }

                Logger.warn("WXPayEntryActivity class exists: $weiXinPayEntry")
                Logger.info("WXEntryActivity found: $weiXinEntry  and WXPayEntryActivity found: $weiXinPayEntry")
            } catch (e: PackageManager.NameNotFoundException) {
                Logger.info("Package not found when checking WXEntryActivity configuration")
                // A lookup failure for the app's own package is rethrown as IllegalStateException,
                // with the cause kept.
                throw IllegalStateException("Package not found when checking WXEntryActivity configuration", e)
            }
        }
    }

    /**
     * Class.forName also initializes a class it finds; only ClassNotFoundException yields false.
     */
    fun classExists(className: String): Boolean {
        try {
            Class.forName(className)
            return true
        } catch (e: ClassNotFoundException) {
            return false
        }
    }
}
