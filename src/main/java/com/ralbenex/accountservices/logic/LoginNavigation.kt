package com.ralbenex.accountservices.logic

import android.app.Activity
import android.content.Context
import android.content.Intent

/** Where a login request goes when the user is already logged in: the account settings page. */
object LoginNavigation {

    fun onLoggedIn(context: Context) {
        val intent = SettingLauncher.getInstance().createSettingIntent(context)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
