package loading

import android.graphics.RectF
import androidx.annotation.StringRes

/**
 * What a loading dialog offers to the pages that show it (LoadDialog implements it). The delays
 * are in milliseconds; isDim dims the window behind the dialog.
 */
interface LoadDialogApi {

    fun showLoadingWithCancelRect(cancelRect: RectF, cancelable: Boolean, delayMillis: Long)

    fun setDialogCancelable(cancelable: Boolean)

    fun setTouchOutsideCanceled(cancel: Boolean)

    fun hide()

    fun showLoading(delayMillis: Long)

    fun showLoading(isDimEnabled: Boolean, delayMillis: Long)

    fun showTextRes(@StringRes textRes: Int, delayMillis: Long)

    fun showTextRes(@StringRes textRes: Int, isDim: Boolean, delayMillis: Long)

    fun showMessage(message: String?, delayMillis: Long = 0)

    fun showMessage(message: String?, isDim: Boolean, delayMillis: Long)

    fun showInternal(@StringRes textRes: Int?, message: String?, isDim: Boolean, delayMillis: Long)
}
