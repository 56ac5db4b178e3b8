/*
 * Runs the forgot-password flow. bindView wires the view's confirm and send-code buttons to
 * handlers that read input from the ForgetPSDControllerView, validate it, show loading and call
 * the AccountViewModel. A reset result hides loading, shows the message and on success navigates
 * back. A successful code request starts a 60-second countdown on the send-code button, whose
 * label also gates further requests.
 */
package login

import app.util.CheckFastClick
import account.util.PhoneNumberValidator
import account.viewmodel.AccountViewModel
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.ralbenex.accountservices.logic.R
import com.ralbenex.commonbase.base.act.BaseActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ForgetPSDController(
    val activity: BaseActivity,
    val accountViewModel: AccountViewModel
) {

    fun bindView(forgetPSDControllerView: ForgetPSDControllerView) {
        forgetPSDControllerView.confirmButton().setOnClickListener { onConfirmClick(forgetPSDControllerView, it) }
        // If the view has no send-code button, only confirm is wired.
        forgetPSDControllerView.sendCodeButton()?.setOnClickListener { onSendCodeClick(forgetPSDControllerView, it) }
    }

    private fun onConfirmClick(view: ForgetPSDControllerView, v: View) {
        if (CheckFastClick.isFastClick()) return

        val phone = view.phoneNumber()
        val code = view.verificationCode()
        val psd = view.password()

        // The checks run in this order: phone, then password, then code. The first failure shows
        // its message and stops, so an empty password is reported before an empty code.
        if (!PhoneNumberValidator.isPhoneNumber(phone)) {
            activity.showTextRes(R.string.bgas_require_correct_phone_number)
            return
        }

        if (psd.isEmpty()) {
            activity.showTextRes(R.string.bgas_input_password)
            return
        }

        if (code.isEmpty()) {
            activity.showTextRes(R.string.bgas_input_verification_code)
            return
        }

        // Loading is cleared only in onResetResult, so it stays up until the view model invokes
        // the callback.
        activity.showLoading()
        accountViewModel.resetPassword(phone, psd, code) { ok, msg ->
            onResetResult(ok, msg)
        }
    }

    private fun onResetResult(success: Boolean, message: String) {
        activity.hideLoading()
        activity.showMessage(message)
        if (success) {
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun onSendCodeClick(view: ForgetPSDControllerView, v: View) {
        if (CheckFastClick.isFastClick()) return
        val btn = v as TextView
        // During the countdown the text reads like "42s", so taps are ignored until the label is
        // restored. The cast assumes the clicked view is a TextView.
        if (btn.text != activity.getString(R.string.bgas_get_verification_code)) return

        val phone = view.phoneNumber()
        if (!PhoneNumberValidator.isPhoneNumber(phone)) {
            activity.showTextRes(R.string.bgas_require_correct_phone_number)
            return
        }

        activity.showLoading()
        accountViewModel.getVerificationCodeForResetPsd(phone) { ok, msg ->
            onSendCodeResult(view, ok, msg)
        }
    }

    private fun onSendCodeResult(view: ForgetPSDControllerView, success: Boolean, message: String) {
        activity.hideLoading()
        activity.showMessage(message)
        if (success) {
            // The countdown runs in lifecycleScope, so it stops when the activity is destroyed. It
            // shows 60s, 59s … 1s, one second apart, and the label returns after about 60 seconds.
            // Each tick looks the button up again.
            activity.lifecycleScope.launch {
                for (i in 60 downTo 1) {
                    view.sendCodeButton()?.text = "${i}s"
                    delay(1000L)
                }
                view.sendCodeButton()?.text = activity.getString(R.string.bgas_get_verification_code)
            }
        }
    }

}
