/*
 * Shows a non-cancelable banner at the top of the screen with the title and the numbered
 * explanations from PermissionHelper. showAfterDelay schedules show() in a coroutine on the
 * dialog's lifecycleScope, and both a newer showAfterDelay call and dismiss cancel a pending one,
 * so at most one delayed show is waiting. Views are built in onCreate, which Dialog runs on the
 * first show.
 */
package com.ralbenex.permissions

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class PermissionTopDialog(val activity: Activity, vararg permissions: String) : ComponentDialog(activity) {

    private var showJob: Job? = null
    private val permissions: Array<out String> = permissions

    val config by lazy { PermissionHelper(context, *permissions) }

    /**
     * Cancelling here stops a banner dismissed before its delay ends from appearing afterwards.
     */
    override fun dismiss() {
        if (showJob?.isActive == true) {
            showJob?.cancel()
        }
        super.dismiss()
    }

    fun showAfterDelay(delay: Long) {
        if (showJob?.isActive == true) {
            showJob?.cancel()
        }
        showJob = lifecycleScope.launch (Dispatchers.Main){
            try {
                // ensureActive checks for cancellation again once the delay returns, just before
                // showing.
                delay(delay)
                ensureActive()
                show()
            }catch (e: CancellationException){
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let {
            // Must run before setContentView, which initViews calls next; Android rejects window
            // features requested after content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Transparent so only the CardView's own background and corners are visible.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setGravity(Gravity.TOP)
        }
        initViews()
    }

    private lateinit var titleView: TextView
    private lateinit var contentView: TextView
    fun initViews() {
        setContentView(PermissionHelper.topDialogLayout)
        window?.let {
            val displayMetrics: DisplayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            // Width is 95% of the display width, for example 1080 px gives 1026 px; height follows
            // the content.
            it.setLayout((displayMetrics.widthPixels * 0.95f).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }

        contentView = findViewById(R.id.tv_permission_content)
        titleView = findViewById(R.id.tv_permission_title)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val cardView = findViewById<CardView>(R.id.card_permission_top_view)
        if (PermissionHelper.cardColor != 0){
            cardView.setCardBackgroundColor(PermissionHelper.cardColor)
        }
        if (PermissionHelper.textColor != 0){
            contentView.setTextColor(PermissionHelper.textColor)
            titleView.setTextColor(PermissionHelper.textColor)
        }
        titleView.setText(PermissionHelper.titleRes)
        contentView.text = config.buildMessage()
    }
}
