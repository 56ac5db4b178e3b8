/*
 * Confirmation dialog built on a view-binding base, whose install button runs a caller callback.
 * Chained setters configure it before it is shown. Persistent mode hides cancel and keeps the
 * dialog open after confirming.
 */
package account.dialog

import account.databinding.ConfirmDialogBinding
import android.content.Context
import android.graphics.Color
import android.view.View
import com.ralbenex.commonbase.base.dialog.BaseViewBindingDialog

class ConfirmDialog(context: Context): BaseViewBindingDialog<ConfirmDialogBinding>(context){

    private var onInstallNow : (() -> Unit)? = null

    var persistent : Boolean = false

    /**
     * persistent is read here, so set it before initViews runs. Assigning the property directly
     * leaves cancelability unchanged, unlike applyPersistent.
     */
    override fun initViews() {
        binding.tvCancel.setOnClickListener(::onCancelClick)
        binding.tvInstallNow.setOnClickListener(::onConfirmClick)
        binding.tvCancel.visibility = if(!persistent) View.VISIBLE else View.GONE
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)

    }

    private fun onCancelClick(view: View){
        dismiss()
    }

    private fun onConfirmClick(view: View){
        // The callback runs first. When persistent, the dialog then stays open, so repeated taps
        // invoke the callback again.
        onInstallNow?.invoke()
        if (!persistent){
            dismiss()
        }
    }

    fun setOnInstallNow(installNow : () -> Unit) : ConfirmDialog {
        onInstallNow = installNow
        return this
    }

    fun applyPersistent(persistent : Boolean) : ConfirmDialog {
        this.persistent = persistent
        // Non-cancelable when persistent, so back presses and outside taps cannot dismiss it
        // either.
        setCancelable(!persistent)
        return this
    }
}
