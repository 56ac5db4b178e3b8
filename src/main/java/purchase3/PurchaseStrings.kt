/*
 * Maps each purchase outcome to a text from the app's string resources through one helper, text,
 * which returns null instead of throwing. The getters keep no state and read the resources on
 * every call. msgOrDefault, at file level, returns the given message unless it is null or blank,
 * so a message of only spaces also gets the default.
 */
package purchase3

import androidx.annotation.StringRes
import com.belroro.tarotcard.R
import com.blankj.utilcode.util.Utils

/**
 * The texts of the purchase results, from the app's string resources. Null when no resources can
 * be read (no application yet); PurchaseResult then falls back to JniLib.getMsg.
 */
object PurchaseStrings {

    /**
     * Any exception is caught here, not just a missing application; for example, an unknown
     * resource id also yields null.
     */
    private fun text(@StringRes id: Int): String? =
        try {
            Utils.getApp().getString(id)
        } catch (e: Exception) {
            null
        }

    /**
     * Each getter is one call of text with its own resource id, so adding an outcome needs a
     * string resource plus one line here.
     */
    fun success() = text(R.string.purchase_success)
    fun successMessage() = text(R.string.purchase_success_message)
    fun cancelled() = text(R.string.purchase_cancelled)
    fun pending() = text(R.string.purchase_pending)
    fun timeout() = text(R.string.purchase_timeout)
    fun refunded() = text(R.string.purchase_refunded)
    fun abnormal() = text(R.string.purchase_abnormal)
    fun networkError() = text(R.string.purchase_network_error)
    fun unauthorized() = text(R.string.purchase_unauthorized)
    fun rejected() = text(R.string.purchase_rejected)
    fun unknown() = text(R.string.purchase_unknown)
    fun unsupported() = text(R.string.purchase_unsupported)
    fun serviceUnavailable() = text(R.string.purchase_service_unavailable)
    fun invalidParams() = text(R.string.purchase_invalid_params)
    fun disabled() = text(R.string.purchase_disabled)
    fun expired() = text(R.string.purchase_expired)
    fun unbound() = text(R.string.purchase_unbound)
    fun overdue() = text(R.string.purchase_overdue)
    fun limited() = text(R.string.purchase_limited)
    fun restricted() = text(R.string.purchase_restricted)
    fun blocked() = text(R.string.purchase_blocked)
    fun suspended() = text(R.string.purchase_suspended)
    fun notInstalled() = text(R.string.purchase_not_installed)
    fun retry() = text(R.string.purchase_retry)
    fun failed() = text(R.string.purchase_failed)
    fun incomplete() = text(R.string.purchase_incomplete)
    fun duplicate() = text(R.string.purchase_duplicate)
    fun mismatch() = text(R.string.purchase_mismatch)
    fun verifyFailed() = text(R.string.purchase_verify_failed)
}

/**
 * The given text, or the default when it is null or blank.
 */
internal fun msgOrDefault(msg: String?, default: String): String =
    if (msg.isNullOrBlank()) default else msg
