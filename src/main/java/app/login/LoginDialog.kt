/*
 * Shows a consent dialog whose agree and disagree buttons report the choice through onResult and
 * then close it. The dialog can't be cancelled, so only the two buttons close it.
 */
package app.login

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.ralbenex.commonbase.base.dialog.BaseViewBindingDialog
import databinding.LoginDialogBinding
import app.util.CheckFastClick

class LoginDialog(context: Context) :
    BaseViewBindingDialog<LoginDialogBinding>(context) {

    var onResult: ((Dialog, isAgree: Boolean) -> Unit)? = null

    override fun initViews() {
        binding.btnAgree.setOnClickListener { onAgreeClick() }
        binding.btnDisagree.setOnClickListener { onDisagreeClick() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Outside touches and back presses are ignored, so the dialog closes only through the two
        // buttons.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    /**
     * 用户点击同意
     */
    fun onAgreeClick() {
        if (CheckFastClick.isFastClick()) return
        // onResult runs before dismiss, so the callback still sees the dialog on screen.
        onResult?.invoke(this, true)
        dismiss()
    }

    /**
     * 用户点击不同意
     */
    fun onDisagreeClick() {
        if (CheckFastClick.isFastClick()) return
        onResult?.invoke(this, false)
        dismiss()
    }


}
