/*
 * Shows a fragment-based tip dialog whose text embeds two tappable links and whose two buttons
 * report back to an optional listener. onCreateView inflates the layout, then onViewCreated wires
 * the buttons and builds the linked text, so setupAgreementText relies on view being non-null by
 * then. Each link opens the URL from AccountConfig with an ACTION_VIEW intent. Each button calls
 * the listener first and then dismisses.
 */
package account.dialog

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.account.AccountConfig
import com.ralbenex.accountservices.logic.R
import app.settings.ClickableLinkSpan

class AgreementTipDialog : DialogFragment() {

    /**
     * Plain field set through setAgreementListener. It is not kept in arguments or saved state, so
     * a dialog recreated by the system has no listener and its buttons only dismiss.
     */
    private var agreementListener : AgreementListener? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bgas_dialog_agreement_tip,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.bgas_tv_cancel).setOnClickListener(::onCancelClick)
        view.findViewById<View>(R.id.bgas_tv_confirm).setOnClickListener(::onConfirmClick)
        setupAgreementText()
        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
    }


    private fun setupAgreementText(){
        view?.let {
            val contentView = it.findViewById<TextView>(R.id.bgas_tv_agreement_tip_content)
            val totalStr = getString(R.string.bgas_agreement_dialog_tip_content)
            val agreeStr = getString(R.string.bgas_useragree)
            val privacyStr = getString(R.string.bgas_privacypolicy)

            val spannableString = SpannableString(totalStr)
            // Each span covers only the first match of its label within the full text. Both labels
            // must occur in it, since a missing one makes indexOf return -1 and gives an invalid
            // range. Example: with the full text "Read A and B" and the label "A", the span runs
            // from 5 to 6.
            spannableString.setSpan(ClickableLinkSpan(AccountConfig.getInstance().themeColor,::openUserAgreement),totalStr.indexOf(agreeStr),totalStr.indexOf(agreeStr)+agreeStr.length,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ClickableLinkSpan(AccountConfig.getInstance().themeColor,::openPrivacyPolicy),totalStr.indexOf(privacyStr),totalStr.indexOf(privacyStr)+privacyStr.length,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // Without LinkMovementMethod the TextView would not route taps to the clickable spans.
            contentView.movementMethod = LinkMovementMethod.getInstance()
            contentView.text = spannableString
        }
    }

    private fun openUserAgreement(view: View) {
        val url = AccountConfig.getInstance().privacyName
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun openPrivacyPolicy(view: View) {
        val url = AccountConfig.getInstance().signContractName
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun onCancelClick(view: View){
        agreementListener?.onCancel()
        dismiss()
    }

    private fun onConfirmClick(view: View){
        agreementListener?.onConfirm()
        dismiss()
    }

    fun setAgreementListener(agreementListener: AgreementListener){
        this.agreementListener = agreementListener
    }

}
