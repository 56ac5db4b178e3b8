/*
 * Holds one token result of the one-key login page; every field has a default, so a result can be
 * built from any subset.
 */
package account.manager

/**
 * Only vendorName can be reassigned after construction.
 */
data class TokenResultData(
    var vendorName: String? = null,
    val code: String? = null,
    val msg: String? = null,
    val carrierFailedResultData: String = "",
    val requestId: String? = null,
    val requestCode: Int = 0,
    val token: String? = null
) {
    fun readToken(): String? = token
}
