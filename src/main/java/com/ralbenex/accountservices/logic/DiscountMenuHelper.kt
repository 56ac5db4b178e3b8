/*
 * Reads a boolean flag from an incoming intent and, when it is true, enables the uninstall
 * discount, records the source page and reopens that same intent against the configured discount
 * activity. It also copies the flag onto another intent.
 */
package com.ralbenex.accountservices.logic

import android.content.Intent
import androidx.activity.ComponentActivity
import app.account.AccountConfig

object DiscountMenuHelper {
    /**
     * 检查Intent，需要时启动折扣弹窗页
     * @param activity 当前Activity
     * @param intent 启动Intent
     * @return Intent 是否带有折扣标记
     */
    fun launchDiscountMenuIfNeeded(activity: ComponentActivity, intent: Intent): Boolean {
        try {
            if (intent.getBooleanExtra("uninstall_menu_discount", false)) {
                // 激活卸载折扣弹窗页逻辑
                UninstallMenuDiscount.enableShowDiscount()
                Mem.getInstance().fromSourcePage = "溢出菜单"
                // 获取折扣弹窗页并启动
                AccountConfig.getInstance().activityConfig.getUninstallMenuDiscountActivity()?.let {
                    // The incoming intent is reused, so its extras, including the flag, reach the
                    // discount activity. If no activity is configured, nothing starts but true is
                    // still returned.
                    intent.setClass(activity, it)
                    activity.startActivity(intent)
                }
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun transferDiscountIntent(activityIntent: Intent, needTransferIntent: Intent) {
        // A missing flag is copied as an explicit false.
        needTransferIntent.putExtra("uninstall_menu_discount", activityIntent.getBooleanExtra("uninstall_menu_discount", false))
    }
}
