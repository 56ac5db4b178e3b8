/*
 * Holds one optional Activity class for permission handling; its setter returns this for chaining,
 * and the getter gives null until it is set.
 */
package app.account

import android.app.Activity

/**
 * 权限配置
 */
class PermissionConfig {
    private var permissionActivity: Class<out Activity>? = null

    fun getPermissionActivity(): Class<out Activity>? {
        return permissionActivity
    }

    fun setPermissionActivity(permissionActivity: Class<out Activity>): PermissionConfig {
        this.permissionActivity = permissionActivity
        return this
    }
}
