/*
 * Lazily created singleton that builds the Intent for the bind-phone Activity configured in
 * AccountConfig.
 */
package com.ralbenex.accountservices.logic

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import app.account.AccountConfig

class BindPhoneLauncher {

    companion object {

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: BindPhoneLauncher? = null

        @JvmStatic
        fun getInstance(): BindPhoneLauncher {
            if (instance == null) {
                synchronized(BindPhoneLauncher::class.java) {
                    if (instance == null) {
                        instance = BindPhoneLauncher()
                    }
                }
            }
            return instance!!
        }
    }

    fun buildIntent(context: Context, isBindAndLogin: Boolean): Intent {

        // Throws when no bind-phone Activity has been set, so it must be configured before
        // launching; the flag travels as the isBindAndLogin extra.
        val bindPhoneActivity =
            AccountConfig.getInstance().getLoginActivityConfigHolder().bindPhoneActivity
                ?: throw NullPointerException("BindPhoneActivity is null, please set BindPhoneActivity first ")

        return Intent(context, bindPhoneActivity)
            .putExtra("isBindAndLogin", isBindAndLogin)
    }
}
