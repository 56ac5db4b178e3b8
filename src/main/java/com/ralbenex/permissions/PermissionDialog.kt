/*
 * Shows a modal explanation dialog around a runtime permission request and reports one Boolean
 * result to the caller. The dialog is its own PermissionCallback: the confirm button either
 * resumes a saved rationale request, dispatches a new request with this dialog as callback, or
 * calls PermissionUtils directly. The dispatcher's answers come back to the override methods,
 * which either deliver a result through invokeCallback or call show() again, with goToSettings
 * choosing the confirm label.
 */
package com.ralbenex.permissions

import android.app.Activity
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.ComponentDialog
import app.permission.PermissionAction
import app.permission.PermissionCallback
import app.permission.PermissionUtils

class PermissionDialog (context: Activity,
                        private val canRequest: Boolean = true,
                        private val retryOnDeny: Boolean = true,
                        private val permissions: Array<out String>,
                        callback: (Boolean) -> Unit): ComponentDialog(context), PermissionCallback, View.OnClickListener {
    /**
     * Built lazily on first use in initViews; the context here is the Activity passed to the
     * constructor.
     */
    private val config by lazy { PermissionHelper(context, *permissions) }
    init {
        // Set first so requestRuntimePermissions and requestFallback can later cast the owner to
        // ComponentActivity; a plain Activity makes both report false.
        ownerActivity = context
       initViews()
    }
    /**
     * Declared after the init block, so it is still unassigned while initViews runs, and initViews
     * must not call it. Each result reaches the caller first, then the dialog closes if it is on
     * screen.
     */
    val invokeCallback: (Boolean) -> Unit = {
        callback.invoke(it)
        if (this@PermissionDialog.isShowing){
            dismiss()
        }
    }
    private var pendingRequest: PermissionAction? = null
    // When set, the confirm button shows the settings label
    private var goToSettings = false
    fun updateConfirmText(){
        confirmButton.setText(if (goToSettings) PermissionHelper.settingsRes else PermissionHelper.positiveRes)
    }
    private lateinit var confirmButton: TextView
    private lateinit var cancelButton: TextView
    private lateinit var contentView: TextView
    private lateinit var titleView: TextView
    private fun initViews() {
        val displayMetrics = context.resources.displayMetrics
        val dpWidth = 6f
        val scale = 1
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this converts 6 dp to pixels; at density 2.0
        // the corner radius becomes 12 px.
        val widthF: Float = TypedValue.applyDimension(scale, dpWidth, displayMetrics)
        // RoundRectShape takes eight outer radii, an x and y pair per corner, so all four corners
        // get the same rounding.
        val arr = FloatArray(8)
        for (i in 0 until 8){
            arr[i] = widthF
        }
        setContentView(PermissionHelper.dialogLayout)
        cancelButton = findViewById(R.id.btn_permission_negative)
        confirmButton = findViewById(R.id.btn_permission_positive)
        contentView = findViewById(R.id.tv_permission_content)
        titleView = findViewById(R.id.tv_permission_title)
        // Back presses and outside taps do not close the dialog, so the user leaves only through
        // the two buttons.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        updateConfirmText()
        titleView.setText(PermissionHelper.titleRes)
        cancelButton.setText(PermissionHelper.negativeRes)
        confirmButton.setText(PermissionHelper.positiveRes)
        contentView.text = config.buildMessage()
        cancelButton.setOnClickListener(this)
        confirmButton.setOnClickListener(this)

        window?.let {
            val shapeDrawable =  ShapeDrawable(RoundRectShape(arr, null, null))
            shapeDrawable.setTint(android.graphics.Color.WHITE)
            it.setBackgroundDrawable(shapeDrawable)
        }
        ownerActivity
    }

    fun requestRuntimePermissions() {
        val activity = ownerActivity as? ComponentActivity
        if (activity == null) {
            invokeCallback.invoke(false)
            return
        }
        PermissionUtils.requestPermissions(activity, permissions) { allGranted ->
            if (allGranted) {
                invokeCallback.invoke(true)
            } else {
                invokeCallback.invoke(false)
            }
        }
    }


    /**
     * A rationale request saved by onShowRationale takes priority and is resumed as is; otherwise
     * a fresh request is dispatched with this dialog as callback and without the top banner.
     */
    fun requestFallback() {
        val pending = pendingRequest
        if (pending != null) {
            pending.request()
            return
        }
        val activity = ownerActivity as? ComponentActivity
        if (activity == null) {
            invokeCallback.invoke(false)
        } else {
            PermissionsDispatcher.performPermissionRequest(activity, false, *permissions, callback = this, showTopDialog = false)
        }
    }

    /**
     * With canRequest false the denial is final; otherwise the dialog reappears in settings mode,
     * so the confirm button shows the settings label.
     */
    override fun onNeverAskAgain() {
        if (!canRequest) {
            invokeCallback.invoke(false)
            return
        }
        goToSettings = true
        show()
    }

    override fun onRequestFinished() {
        super<PermissionCallback>.onRequestFinished()
    }

    override fun onShowRationale(request: PermissionAction) {
        pendingRequest = request
        show()
    }

    /**
     * Refreshing the label here makes every reappearance match the current goToSettings value.
     */
    override fun show() {
        updateConfirmText()
        super.show()
    }

    override fun onPermissionGranted() {
        invokeCallback.invoke(true)
    }

    /**
     * Example: retryOnDeny true and shouldRetry false shows the dialog again in normal mode for
     * another try; every other pair ends the flow with false.
     */
    override fun onPermissionDenied(shouldRetry: Boolean) {
        Log.e("dev_test", "onPermissionDenied: ${retryOnDeny}  $shouldRetry", )
        if (retryOnDeny && !shouldRetry){
            goToSettings = false
            show()
            return
        }
        invokeCallback.invoke(false)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btn_permission_negative ->{
                invokeCallback.invoke(false)
            }

            R.id.btn_permission_positive ->{
                if (goToSettings) {
                    requestRuntimePermissions()
                } else {
                    requestFallback()
                }
            }
        }
        dismiss()
    }
}
