/*
 * Two-button dialog whose confirm runs an optional chained callback before dismissing, while
 * cancel only dismisses.
 */
package account.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.ralbenex.accountservices.logic.R

class ToOtherAppDialog(context: Context) : AppCompatDialog(context) {

    private var contentView : View? = null
    private var callBack : (()-> Unit)? = null

    private fun onCancelClick(view: View){
        dismiss()
    }

    private fun onConfirmClick(view: View){
        // If setCallBack was never called, confirming just closes the dialog.
        callBack?.invoke()
        dismiss()
    }

    fun setCallBack(callBack : () -> Unit): ToOtherAppDialog {
        this.callBack = callBack
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = LayoutInflater.from(context).inflate(R.layout.bgas_dialog_to_other_app_tip,null,false)
        setContentView(contentView)
        this.contentView = contentView
        // The cancel view must exist in the inflated layout, since its lookup is dereferenced
        // directly. A missing confirm view is tolerated by the safe call below.
        contentView.findViewById<View>(R.id.bgas_tv_cancel).setOnClickListener(::onCancelClick)
        contentView.findViewById<View>(R.id.bgas_tv_confirm)?.setOnClickListener(::onConfirmClick)

    }
}
