package com.ralbenex.accountservices.logic

import android.app.Activity
import android.content.Context

/**
 * @Description the permission activity launcher
 */
fun Activity.startPermissionActivity() {
    startActivity(PermissionHelper.getInstance().createPermissionIntent(this))
}

/**
 * Throws NullPointerException if no permission activity is configured.
 */
fun Context.startPermissionActivity() {
    startActivity(PermissionHelper.getInstance().createPermissionIntent(this))
}
