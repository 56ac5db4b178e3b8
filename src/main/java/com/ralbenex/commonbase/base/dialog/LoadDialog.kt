/*
 * Loading dialog with an optional message, a spinner, an optional cancel area and an optional
 * delay before it becomes visible. Every show call goes through showInternal. It records the delay
 * and the dim choice, applies the text directly once the dialog is created or else stores it for
 * initViews, then shows the window if the owner activity is alive. A positive delay keeps the view
 * transparent and undimmed until a coroutine fades it in, and dismissing cancels that coroutine
 * and clears the cancel area.
 */
package com.ralbenex.commonbase.base.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import com.ralbenex.commonbase.R
import databinding.LoadDialogBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import loading.LoadDialogApi

class LoadDialog(val activity: Context) : BaseDBDialog<LoadDialogBinding>(activity), LoadDialogApi {


    private var pendingTextRes: Int? = null
    private var pendingMessage: String? = null
    /**
     * Screen-coordinate area that cancels the dialog when touched. When it is non-null, the cancel
     * button is also made visible. It is cleared on dismiss, so each show must pass it again.
     */
    private var cancelRect: RectF? = null
    var onDismissAction: ((DialogInterface) -> Unit)? = null
    override val layoutId
        get() = R.layout.bgas_dialog_load

    var delayMillis: Long = 0
    var delayJob: Job? = null
    private var dimAmount = 0.4f
    var isDimEnabled = true

    private fun setMessageRes(@StringRes textRes: Int) {
        getMessageView().setText(textRes)
    }

    private fun setMessage(message: String?) {
        if (message == null) {
            hideMessage()
        } else {
            getMessageView().setText(message)
        }
    }

    private fun cancelDelay() {
        delayMillis = 0
        delayJob?.cancel()
        binding.root.alpha = 1.0f
    }


    private fun getMessageView(): TextView {
        if (binding.loadText.visibility != View.VISIBLE) {
            binding.loadText.visibility = View.VISIBLE
        }
        return binding.loadText
    }

    private fun hideMessage() {
        if (binding.loadText.visibility == View.VISIBLE) {
            binding.loadText.visibility = View.GONE
        }
    }

    /**
     * Changes the window only when the current dim amount differs from the target. FLAG_DIM_BEHIND
     * is set for a positive amount and cleared for zero, so isDimEnabled false gives 0 and clears
     * the flag.
     */
    private fun applyDimAmount() {
        val amount = if (isDimEnabled) dimAmount else 0f
        if (window?.attributes?.dimAmount != amount) {
            if (amount > 0) {
                window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            } else {
                window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
            window?.setDimAmount(amount)
        }
    }

    /**
     * Replaces any earlier delay job. With delayMillis 500, the content stays at alpha 0 with no
     * dimming for 500 ms, then dimming returns and the view animates to full opacity. A job
     * cancelled in the meantime stops at the checks or the delay before it touches the window
     * again.
     */
    fun scheduleDelayedShow() {
        delayJob?.cancel()
        delayJob = lifecycleScope.launch(Dispatchers.Main) {
            try {
                window?.setDimAmount(0f)
                window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                binding.root.alpha = 0f
                ensureActive() // 检查协程是否已取消
                delay(delayMillis)
                ensureActive() // 再次检查协程是否已取消
                applyDimAmount()
                binding.root.animate().alpha(1f)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs once from onCreate, after isCreated is set. It applies text stored by showInternal
     * before creation, and a non-null text resource takes priority over the message.
     */
    override fun initViews() {
        setCanceledOnTouchOutside(false)

        pendingTextRes?.let {
            setMessageRes(it)
        } ?: setMessage(pendingMessage)

        binding.loadProgress.indeterminateDrawable = LoadSpinner()
        binding.loadCancel.visibility = if (cancelRect != null) View.VISIBLE else View.GONE
        binding.loadCancel.setOnClickListener {
            cancel()
        }
        // Dismissal resets the delay and the alpha so that a later show starts visible, then runs
        // the caller's action.
        setOnDismissListener { dialog ->
            cancelDelay()
            onDismissAction?.let {
                it(dialog)
            }
        }
        if (delayMillis > 0) {
            scheduleDelayedShow()
        } else {
            applyDimAmount()
        }
    }

    override fun showLoadingWithCancelRect(
        cancelRect: RectF, cancelable: Boolean, delayMillis: Long
    ) {
        this.cancelRect = cancelRect
        showLoading(cancelable, delayMillis)
    }

    override fun setDialogCancelable(cancelable: Boolean) {
        setCancelable(cancelable)
    }

    override fun setTouchOutsideCanceled(cancel: Boolean) {
        setCanceledOnTouchOutside(cancel)
    }

    override fun hide() {
        dismiss()
    }

    override fun showLoading(delayMillis: Long) {
        showMessage(null, isDimEnabled, delayMillis)
    }

    override fun showTextRes(@StringRes textRes: Int, delayMillis: Long) {
        showInternal(textRes, null, isDimEnabled, delayMillis)
    }

    override fun showMessage(message: String?, delayMillis: Long) {
        showInternal(null, message, isDimEnabled, delayMillis)
    }

    override fun showTextRes(@StringRes textRes: Int, isDim: Boolean, delayMillis: Long) {
        showInternal(textRes, null, isDim, delayMillis)
    }

    override fun showMessage(message: String?, isDim: Boolean, delayMillis: Long) {
        showInternal(null, message, isDim, delayMillis)
    }

    override fun showLoading(isDimEnabled: Boolean, delayMillis: Long) {
        showMessage(null, isDimEnabled, delayMillis)
    }

    /**
     * Delay and dim are stored even before creation so that initViews can use them. isCreated is
     * never reset here, so after a hide the next call updates the existing views directly.
     */
    override fun showInternal(
        @StringRes textRes: Int?, message: String?, isDim: Boolean, delayMillis: Long
    ) {
        this.delayMillis = delayMillis
        isDimEnabled = isDim

        if (isCreated) {
            textRes?.let {
                setMessageRes(it)
            } ?: setMessage(message)
            binding.loadCancel.visibility = if (cancelRect != null) View.VISIBLE else View.GONE

            if (delayMillis > 0) {
                scheduleDelayedShow()
            } else {
                binding.root.alpha = 1.0f
                applyDimAmount()
            }
        } else {
            this.pendingTextRes = textRes
            pendingMessage = message
        }

        val owner = ownerActivity
        // Skips showing when the owner activity is finishing or destroyed, or when the dialog is
        // already on screen. An unset owner does not block it.
        if ((owner == null || !owner.isFinishing && !owner.isDestroyed) && !isShowing) {
            super.show()
        }

    }


    /**
     * Routes a plain show through the loading path with no message, so it gets the same checks.
     */
    override fun show() {
        showMessage(null)
    }

    override fun dismiss() {
        super.dismiss()
        cancelRect = null
    }

    /**
     * Touches that the dialog's views do not consume arrive here. A press inside cancelRect,
     * compared in raw screen coordinates, cancels the dialog once and clears the area so repeated
     * events do nothing.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        cancelRect?.let { rect ->
            if (rect.contains(event.rawX, event.rawY)) {
                cancelRect = null
                cancel()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
