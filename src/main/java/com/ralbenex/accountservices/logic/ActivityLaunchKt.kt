/*
 * Starts the bind-phone screen from any Activity, using the Intent that BindPhoneLauncher builds.
 */
package com.ralbenex.accountservices.logic

import android.app.Activity

fun Activity.launchBindPhone(isBindAndLogin: Boolean) {
    startActivity(BindPhoneLauncher.getInstance().buildIntent(this, isBindAndLogin))
}
