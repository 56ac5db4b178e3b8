/*
 * Exception carrying an error code, an optional message and an optional cause. The
 * RuntimeException message and cause are fixed when it is constructed, so the setters change only
 * what these getters return.
 */
package app.error2

class ApiException(
    private var errCode: Int,
    private var errMsg: String?,
    private var throwable: Throwable? = null,
) : RuntimeException("errCode:$errCode, errMsg:$errMsg", throwable) {
    fun getErrCode(): Int {
        return errCode
    }

    fun getErrMsg(): String? {
        return errMsg
    }

    fun getThrowable(): Throwable? {
        return throwable
    }

    fun setErrCode(code: Int) {
        this.errCode = code
    }

    fun setErrMsg(msg: String?) {
        this.errMsg = msg
    }

    fun setCause(cause: Throwable?) {
        this.throwable = cause
    }

}
