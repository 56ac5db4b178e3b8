/*
 * Runs a permission request for a PermissionsDispatcher target. request resolves the target's
 * activity, asks PermissionUtils for all of its permissions, and then passes the all-granted flag,
 * the listener and the permissions to PermissionDispatcher.dispatch. cancel only notifies the
 * listener.
 */
package app.permission

import androidx.activity.ComponentActivity
import com.ralbenex.permissions.PermissionDispatcher
import com.ralbenex.permissions.PermissionsDispatcher

/**
 * 权限请求器
 */
class PermissionRequester(val target: PermissionsDispatcher) : PermissionAction {

    companion object {
        private fun handleResult(
            activity: ComponentActivity,
            requester: PermissionRequester,
            allGranted: Boolean
        ) {
            val listener = requester.target.listener
            val permissions = requester.target.permissions
            PermissionDispatcher.dispatch(allGranted, true, activity, listener, *permissions)
        }
    }

    override fun request() {
        // If get() yields null, request returns at once, without requesting anything or calling
        // the listener.
        val activity = (target.activity.get() as ComponentActivity?) ?: return

        PermissionUtils.requestAllPermissions(
            activity,
            target.permissions
        ) { allGranted ->
            handleResult(activity, this, allGranted)
        }
    }

    override fun cancel() {
        target.listener.onCancelled()
    }
}
