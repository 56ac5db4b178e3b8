/*
 * Starts the screen whose intent the SettingLauncher singleton builds for this Activity.
 */
package com.ralbenex.accountservices.logic

import android.app.Activity

fun Activity.startLoginActivity() {
    startActivity(SettingLauncher.getInstance().createSettingIntent(this))
}
