package app.loading

import android.app.Activity
import loading.LoadingUtils

/**
 * Finds the loading dialog and toasts of the page a purchase runs on: the page itself when it
 * offers them (BaseActivity implements LoadingUtils), else none.
 */
object LoadingLookup {

    fun find(activity: Activity): Owner? = (activity as? LoadingUtils)?.let { Owner(it) }

    class Owner(private val page: LoadingUtils) {

        /** Shows the dialog, with msg as its text when there is one. */
        fun show(msg: String? = null, cancelable: Boolean = true, delayMillis: Long = 0) {
            if (msg == null) {
                page.showLoading(true, delayMillis)
            } else {
                page.showMessage(msg, true, delayMillis)
            }
            page.setCancelable(cancelable)
        }

        fun hide() {
            page.hideLoading()
        }

        fun toast(msg: String) {
            page.showToast(msg)
        }
    }
}
