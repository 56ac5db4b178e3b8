package loading

import android.app.Activity
import androidx.annotation.StringRes

/**
 * The loading dialog and toast calls a page offers (BaseActivity and app.fragment.BaseFragment
 * implement it). isMask dims the window behind the dialog; delay is in milliseconds.
 */
interface LoadingUtils {

    fun loadDialog(): LoadDialogApi?

    fun showLoading(isMask: Boolean = true, delay: Long = 0)

    fun showTextRes(@StringRes resId: Int, isMask: Boolean = true, delay: Long = 0)

    fun showMessage(text: String?, isMask: Boolean = true, delay: Long = 0)

    fun setCancelable(flag: Boolean)

    fun setCanceledOnTouchOutside(flag: Boolean)

    fun hideLoading()

    fun showToast(msg: String)

    fun showToastResource(@StringRes resId: Int)

    fun showLoadingDialog(isMask: Boolean = true, delay: Long = 0) = showLoading(isMask, delay)

    fun showTextResDialog(@StringRes resId: Int, isMask: Boolean = true, delay: Long = 0) =
        showTextRes(resId, isMask, delay)

    fun showMessageDialog(text: String?, isMask: Boolean = true, delay: Long = 0) =
        showMessage(text, isMask, delay)

    companion object {
        /** Shows the page's loading dialog; isCancelable lets a back press close it. */
        fun showLoading(activity: Activity, isCancelable: Boolean = true) {
            (activity as? LoadingUtils)?.run {
                showLoading()
                setCancelable(isCancelable)
            }
        }
    }
}
