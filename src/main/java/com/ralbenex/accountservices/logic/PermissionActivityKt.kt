/*
 * Opens the permission screen through the intent that PermissionHelper builds. The Context variant
 * adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, which Android needs to start an
 * activity from outside an Activity.
 */
package com.ralbenex.accountservices.logic

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * @Description the permission activity launcher
 */
fun Activity.startPermissionActivity() {
    startActivity(PermissionHelper.getInstance().createPermissionIntent(this))
}

fun Context.startPermissionActivity() {
    val intent = PermissionHelper.getInstance().createPermissionIntent(this)
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}
