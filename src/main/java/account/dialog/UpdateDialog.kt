/*
 * Bottom sheet that offers an app update. Setters store the changelog, the force flag with its
 * cancel action, and a download check, and onCreate reads them to fill the views. Tapping update
 * asks the download check and, when it returns true, swaps the buttons for a progress area that
 * setProgress then updates. The second button ends the process when the update is forced, or
 * otherwise runs the cancel action and dismisses.
 */
package account.dialog

import account.databinding.UpdateDialogBinding
import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import com.ralbenex.accountservices.logic.R
import com.blankj.utilcode.util.AppUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class UpdateDialog(context : Context): BottomSheetDialog(context){

    var binding: UpdateDialogBinding? = null

    private var updateBean : UpdateBean? = null
    private var forceUpdate : Boolean = false
    private var onCancel : (() -> Unit)? = null
    /**
     * Returns whether the download went ahead. Only true reveals the progress views.
     */
    private var downloadCheck : (() -> Boolean)? = null

    fun setUpdateBean(updateBean: UpdateBean){
        // Read only in onCreate, so it must be set before the dialog is first shown.
        this.updateBean = updateBean
    }

    /**
     * 设置取消对话框关联的动作
     */
    fun configureCancel(forceUpdate : Boolean,onCancel : () -> Unit){
        this.forceUpdate = forceUpdate
        this.onCancel = onCancel
    }

    fun setDownloadCheck(onConfirm : () -> Boolean) {
        downloadCheck = onConfirm
    }

    fun setProgress(progress : Int){
        binding?.progressBar?.progress = progress
        // Before onCreate the binding is null and the call does nothing. A value of 42 shows as
        // "42%" next to the bar.
        binding?.tvProgress?.text = "$progress%"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UpdateDialogBinding.inflate(layoutInflater)
        binding?.run {
            setContentView(root)
            val behavior = this@UpdateDialog.behavior
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            tvUpdate.setOnClickListener { onDownloadClick(this, it) }
            // The label is fixed here from forceUpdate as it stood at creation. onUpdateClick
            // reads the flag again when the button is tapped.
            tvNext.text = if(forceUpdate){
                ContextCompat.getString(context,R.string.bgas_update_app_finish)
            }else{
                ContextCompat.getString(context,R.string.bgas_update_app_next)
            }
            tvNext.setOnClickListener(::onUpdateClick)
            tvContent.run {
                movementMethod = ScrollingMovementMethod()
                text = updateBean?.content
            }
            val drawable = AppUtils.getAppIcon()
            if(drawable != null){
                ivIcon.setImageDrawable(drawable)
            }
            progressBar.visibility = View.GONE
            tvProgressTip.visibility = View.GONE
            tvProgress.visibility = View.GONE
        }
    }

    private fun onDownloadClick(dialogBinding: UpdateDialogBinding, view: View){
        // With no check set, tapping update does nothing.
        downloadCheck?.let {
            if (it()){
                dialogBinding.progressBar.visibility = View.VISIBLE
                dialogBinding.tvProgressTip.visibility = View.VISIBLE
                dialogBinding.tvProgress.visibility = View.VISIBLE
                dialogBinding.tvUpdate.visibility = View.GONE
                dialogBinding.tvNext.visibility = View.GONE
            }
        }
    }

    private fun onUpdateClick(view: View){
        if(forceUpdate){
            System.exit(0)
        }else{
            onCancel?.invoke()
            dismiss()
        }
    }
}
