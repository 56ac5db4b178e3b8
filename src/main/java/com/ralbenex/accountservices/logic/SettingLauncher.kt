/*
 * Lazily created singleton, guarded by double-checked locking, that builds an Intent for the
 * settings activity class configured in AccountConfig.
 */
package com.ralbenex.accountservices.logic

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import app.account.AccountConfig

class SettingLauncher {
    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: SettingLauncher? = null

        @JvmStatic
        fun getInstance(): SettingLauncher {
            if (instance == null) {
                synchronized(SettingLauncher::class.java) {
                    if (instance == null) {
                        instance = SettingLauncher()
                    }
                }
            }

            return instance!!
        }
    }

    /**
     * Throws NullPointerException when no settings activity is configured, so it has to be set
     * before this is called.
     */
    fun createSettingIntent(context: Context): Intent {
        return Intent(context,
            AccountConfig.instance.settingConfig.settingActivity
                ?: throw NullPointerException("SettingActivity is null, please set SettingActivity first ")
        )
    }
}
