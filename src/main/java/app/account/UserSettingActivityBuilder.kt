/*
 * Stores one caller-chosen Activity class; withSettingActivity sets it and returns this builder
 * for chaining.
 */
package app.account

import android.app.Activity

class UserSettingActivityBuilder {
    var settingActivity: Class<out Activity>? = null
        private set

    fun withSettingActivity(userSettingActivity: Class<out Activity>): UserSettingActivityBuilder {
        this.settingActivity = userSettingActivity

        return this
    }
}
