/*
 * A lazily created, process-wide singleton that builds the intent for the permission screen.
 * getInstance uses double-checked locking on a volatile field, so concurrent first calls still
 * create only one instance. createPermissionIntent reads the target activity class from
 * AccountConfig's permission config and throws NullPointerException when none is set. That config
 * must therefore be filled in before any permission screen is opened.
 */
package com.ralbenex.accountservices.logic

import app.account.AccountConfig
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred

/**
 * @Description 账号权限 helper
 */
@StabilityInferred(parameters = 1)
class PermissionHelper {

    companion object {
        @Volatile
        @SuppressLint("StaticFieldLeak")
        private var instance: PermissionHelper? = null

        @JvmStatic
        fun getInstance(): PermissionHelper {
            if (instance == null) {
                synchronized(PermissionHelper::class.java) {
                    if (instance == null) {
                        instance = PermissionHelper()
                    }
                }
            }
            return instance!!
        }
    }

    fun createPermissionIntent(context: Context): Intent {
        val privacyActivity = AccountConfig.getInstance().getPermissionConfig().getPermissionActivity() ?: throw NullPointerException("PermissionActivity is null, please set PermissionActivity first ")
        return Intent(context, privacyActivity)
    }
}
