/*
 * Dialog asking the user to accept a protocol. Confirm runs the constructor callback and
 * dismisses, while cancel only dismisses. Tapping the protocol text either runs a configured
 * callback or opens SubAgreementAct. The binding is inflated in onCreate and the views are wired
 * right after. Show resizes the window to a fraction of the screen width.
 */
package account.dialog

import account.databinding.ProtocolDialogBinding
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.account.AccountConfig
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.logic.web.agreement.SubAgreementAct
import com.ralbenex.commonbase.utils.htmlToSpanned
import com.blankj.utilcode.util.ActivityUtils

class ProtocolDialog(context : Context, private val onConfirm : () -> Unit): Dialog(context){

    private lateinit var binding : ProtocolDialogBinding
    private var bindingReady = false

    /**
     * Read on every show. On a screen 1080 px wide, the default 0.8 gives a window 864 px wide.
     */
    var widthRatio : Float = 0.8f

    private fun onProtocolLinkClick(view: View) {
        val callback = AccountConfig.getInstance().appInfo.agreeCallback
        if (callback != null) {
            callback()
        } else {
            ActivityUtils.startActivity(SubAgreementAct::class.java)
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        onConfirm()
        dismiss()
    }

    private fun setupViews(){
        binding.run {
            tvProtocol.run {
                // The click is attached to the whole TextView, not to a span inside the converted
                // HTML.
                text = this.context.getString(R.string.bgas_mem_read_confirm_protocol).htmlToSpanned()
                setOnClickListener(::onProtocolLinkClick)
            }
            tvCancel.setOnClickListener(::onCancelClick)
            tvConfirm.setOnClickListener(::onConfirmClick)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(com.ralbenex.commonbase.R.color.transparent)
        binding = ProtocolDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindingReady = true
        setupViews()
    }

    override fun show() {
        // super.show creates the dialog on its first call, so the window exists by now and
        // setLayout is applied again on each show.
        super.show()
        window?.let {
            val width = (it.context.resources.displayMetrics.widthPixels * widthRatio).toInt()
            it.setLayout(width,ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
