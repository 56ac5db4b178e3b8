package com.ralbenex.accountservices.interfaces

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity

/**
 * A module of the account SDK, found through ServiceLoader and called at each stage of the start.
 */
interface IInit {
    fun init(context: Context)

    fun init(activity: Activity)

    fun needAgreePrivacyInit(application: Application?)

    fun requestRemoteConfig(forceRefresh: Boolean) {}

    /** Returns true when this module handled the update check. */
    fun checkUpdateApp(activity: ComponentActivity, showNotification: Boolean, callback: (Boolean) -> Unit): Boolean = false
}
