package app.permission

/**
 * A permission request held back while its rationale is shown: request() goes on with the system
 * request, cancel() drops it.
 */
interface PermissionAction {
    fun request()

    fun cancel()
}
