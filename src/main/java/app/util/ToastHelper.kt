/*
 * Shows centered toasts from any thread and replaces the toast it showed last. Calls made on the
 * main thread display immediately. Calls from other threads are posted to a main-looper Handler
 * that is created on first need. displayResToast and displayTextToast do the actual work and
 * swallow any exception, so a failed toast just shows nothing.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.StringRes

object ToastHelper {

    /**
     * Created on the first call from a background thread and reused for all later posts.
     */
    @JvmField
    var mainHandler: Handler? = null

    /**
     * The toast this helper showed most recently, kept so the next display can cancel it first.
     */
    @JvmField
    var currentToast: Toast? = null

    /**
     * 弹出一个Toast提示
     */
    @SuppressLint("ShowToast")
    @JvmStatic
    fun showResToast(context: Context?, @StringRes resId: Int, duration: Int) {
        // Already on the main thread, so the toast is displayed synchronously and nothing is
        // posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            displayResToast(context, resId, duration)
            return
        }
        if (mainHandler == null) {
            mainHandler = Handler(Looper.getMainLooper())
        }
        // The lambda captures context, resId and duration, and the toast appears when the main
        // looper runs it.
        mainHandler?.post { runResToast(context, resId, duration) }
    }

    /**
     * 弹出一个Toast提示
     */
    @SuppressLint("ShowToast")
    @JvmStatic
    fun showTextToast(
        context: Context?,
        text: String?,
        duration: Int
    ) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            displayTextToast(context, text, duration)
            return
        }
        if (mainHandler == null) {
            mainHandler = Handler(Looper.getMainLooper())
        }
        mainHandler?.post { runTextToast(context, text, duration) }
    }


    private fun runTextToast(context: Context?, text: String?, duration: Int) {
        displayTextToast(context, text, duration)
    }


    private fun runResToast(context: Context?, @StringRes resId: Int, duration: Int) {
        displayResToast(context, resId, duration)
    }

    fun displayResToast(context: Context?, @StringRes resId: Int, duration: Int) {
        // Any exception thrown while building or showing the toast is caught, so a bad context or
        // resource id results in no toast.
        try {
            // Cancelling first makes a new message replace the previous one instead of queueing
            // behind it.
            currentToast?.cancel()
            val toast: Toast = Toast.makeText(context, resId, duration) ?: return
            currentToast = toast
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        } catch (e: Exception) {

        }
    }

    fun displayTextToast(context: Context?, text: String?, duration: Int) {
        try {
            // Same cancel-then-replace sequence as displayResToast, but with literal text, which
            // may be null.
            currentToast?.cancel()
            val toast: Toast = Toast.makeText(context, text, duration) ?: return
            currentToast = toast
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        } catch (e: Exception) {

        }
    }
}
