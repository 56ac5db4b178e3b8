/*
 * Lets any thread drive a LoadDialogApi: each call runs at once on the main thread or is posted
 * with the activity's runOnUiThread. The show calls return early when the activity is finishing.
 * hideDialog and the show calls wrap their work in runSafely, which prints and swallows
 * exceptions. setCancelable and setCanceledOnTouchOutside have neither of these guards.
 */
package com.ralbenex.commonbase.base.dialog

import android.app.Activity
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import loading.LoadDialogApi

object LoadDialogHelper {


    /**
     * True when the calling thread's looper is the main looper. A thread without a looper gives
     * null here, and so false.
     */
    private val isMainThread: Boolean
        get() = Looper.getMainLooper() == Looper.myLooper()

    private  inline fun runSafely(block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    /**
     * Hiding also restores cancelable to true, so a later show starts out cancelable unless the
     * caller changes it again.
     */
    fun hideDialog(activity: Activity, loadDialog: LoadDialogApi) {
        runSafely {
            if (isMainThread) {
                loadDialog.hide()
                setCancelable(activity, loadDialog, true)
            } else {
                // Off the main thread this block is only posted, so runSafely covers the posting,
                // not the later hide.
                activity.runOnUiThread {
                    loadDialog.hide()
                    setCancelable(activity, loadDialog, true)
                }
            }
        }
    }


    fun setCancelable(activity: Activity, loadDialog: LoadDialogApi, cancelable: Boolean) {
        if (isMainThread) {
            loadDialog.setDialogCancelable(cancelable)
        } else {
            activity.runOnUiThread {
                loadDialog.setDialogCancelable(cancelable)
            }
        }
    }

    fun setCanceledOnTouchOutside(activity: ComponentActivity, loadDialog: LoadDialogApi, cancel: Boolean) {
        if (isMainThread) {
            loadDialog.setTouchOutsideCanceled(cancel)
        } else {
            activity.runOnUiThread {
                loadDialog.setTouchOutsideCanceled(cancel)
            }
        }
    }

    fun showTextRes(activity: Activity, loadDialog: LoadDialogApi, @StringRes textRes: Int, isDim: Boolean, delayMillis: Long) {
        // Checked on the calling thread before dispatch, so the activity may still finish before a
        // posted call runs.
        if (activity.isFinishing) return
        runSafely {
            if (isMainThread) {
                loadDialog.showTextRes(textRes, isDim, delayMillis)
            } else {
                activity.runOnUiThread {
                    loadDialog.showTextRes(textRes, isDim, delayMillis)
                }
            }
        }
    }

    fun showMessage(activity: Activity, loadDialog: LoadDialogApi, message: String?, isDim: Boolean, delayMillis: Long) {
        if (activity.isFinishing) return
        runSafely {
            if (isMainThread) {
                loadDialog.showMessage(message, isDim, delayMillis)
            } else {
                activity.runOnUiThread {
                    loadDialog.showMessage(message, isDim, delayMillis)
                }
            }
        }
    }

    fun showLoading(activity: Activity, loadDialog: LoadDialogApi, isDimEnabled: Boolean, delay: Long) {
        if (activity.isFinishing) return
        runSafely {
            if (isMainThread) {
                loadDialog.showLoading(isDimEnabled, delay)
            } else {
                activity.runOnUiThread {
                    loadDialog.showLoading(isDimEnabled, delay)
                }
            }
        }
    }

}
