/*
 * Runtime exception carrying a numeric error code and optional message, both included in its
 * message text.
 */
package app.error

class ErrorCodeException(
    var errCode: Int,
    var errMsg: String?,
    var throwable: Throwable? = null
) : RuntimeException("errCode:$errCode, errMsg:$errMsg", throwable) {

}
