package app.permission

/**
 * Receives the outcome of a permission request made through
 * com.ralbenex.permissions.PermissionsDispatcher; PermissionDispatcher calls exactly one of
 * onPermissionGranted, onPermissionDenied or onNeverAskAgain per result.
 */
interface PermissionCallback {
    fun onPermissionGranted()

    /**
     * @param shouldRetry true when the permission may still be asked for again.
     */
    fun onPermissionDenied(shouldRetry: Boolean)

    fun onNeverAskAgain()

    /**
     * The system advises explaining the request first; call request.request() to go on.
     */
    fun onShowRationale(request: PermissionAction)

    /**
     * The held-back request was cancelled through PermissionAction.cancel().
     */
    fun onCancelled() {}

    fun onRequestFinished() {}
}
