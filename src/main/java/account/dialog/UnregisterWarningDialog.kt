/*
 * Fragment dialog warning about unregistering. Its buttons report to the host activity when that
 * activity implements UnregisterListener, then dismiss. Optional text from setContent replaces the
 * layout's default message once the view is created.
 */
package account.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ralbenex.accountservices.logic.R

class UnregisterWarningDialog : DialogFragment() {

    /**
     * Must be set before the view is created. An empty string keeps the message from the layout.
     */
    private var content : String = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bgas_dialog_unregister_warning,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.bgas_tv_cancel).setOnClickListener(::onCancelClick)
        view.findViewById<View>(R.id.bgas_tv_confirm).setOnClickListener(::onConfirmClick)
        if(content.isNotEmpty()){
            view.findViewById<TextView>(R.id.bgas_tv_unregister_content).text = content
        }
        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * A host activity that does not implement UnregisterListener gets no call, but the dialog
     * still dismisses.
     */
    private fun onCancelClick(view: View){
        (activity as? UnregisterListener)?.onCancel()
        dismiss()
    }

    private fun onConfirmClick(view: View){
        (activity as? UnregisterListener)?.onConfirm()
        dismiss()
    }


    /**
     * Returns this so it can be chained before show.
     */
    fun setContent(content : String): UnregisterWarningDialog {
        this.content = content
        return this
    }

}
