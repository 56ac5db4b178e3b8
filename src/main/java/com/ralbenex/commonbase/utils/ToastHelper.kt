/*
 * Shows centred toasts from any thread. A call on the main thread shows the toast at once. A call
 * from another thread is posted to a main-looper Handler, which is created the first time it is
 * needed. Only the last toast is tracked, and each new one cancels it first, so rapid calls
 * replace one another instead of queueing. Any exception while building or showing is swallowed.
 */
package com.ralbenex.commonbase.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.StringRes

object ToastHelper {

    /**
     * Last toast created, kept so the next call can cancel it.
     */
    private var toast: Toast? = null
    /**
     * Created by the first off-main-thread call and reused by later ones.
     */
    private var mainHandler: Handler? = null

    @SuppressLint("ShowToast")
    @JvmStatic
    fun showToastRes(context: Context?, @StringRes resId: Int, duration: Int) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showResToastNow(context, resId, duration)
        } else {
            if (mainHandler == null)
                mainHandler = Handler(Looper.getMainLooper())

            mainHandler?.post { runResToast(context, resId, duration) }
        }
    }
    
    @SuppressLint("ShowToast")
    @JvmStatic
    fun showToastText(context: Context?, text: String?, duration: Int) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showTextToastNow(context, text, duration)
        } else {
            if (mainHandler == null)
                mainHandler = Handler(Looper.getMainLooper())

            mainHandler?.post { runTextToast(context, text, duration) }
        }
    }

    private fun runTextToast(context: Context?, text: String?, duration: Int) {
        showTextToastNow(context, text, duration)
    }

    private fun runResToast(context: Context?, @StringRes resId: Int, duration: Int) {
        showResToastNow(context, resId, duration)
    }

    /**
     * Public, but with no thread check of its own, unlike showToastRes.
     */
    fun showResToastNow(context: Context?, @StringRes resId: Int, duration: Int) {
        try {
            // Cancelling comes first, so the old toast goes away even if building the new one
            // throws.
            toast?.cancel()

            Toast.makeText(context, resId, duration)?.run {
                // Stored before show so the following call can cancel this one.
                toast = this
                // Zero x and y offsets keep the toast exactly at the centre.
                setGravity(Gravity.CENTER, 0, 0)
                show()
            }
        } catch (e: Exception) {
            // Failures while showing a toast are ignored
        }
    }

    /**
     * Same steps as showResToastNow, but takes nullable text instead of a resource id.
     */
    fun showTextToastNow(context: Context?, text: String?, duration: Int) {
        try {
            toast?.cancel()

            Toast.makeText(context, text, duration)?.run {
                toast = this
                setGravity(Gravity.CENTER, 0, 0)
                show()
            }
        } catch (e: Exception) {
            // Failures while showing a toast are ignored
        }
    }
}
