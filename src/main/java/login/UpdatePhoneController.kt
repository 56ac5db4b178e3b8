/*
 * Handles a change-of-bound-phone form. The send-code button validates the number, requests a
 * code, and on success runs a 60-second countdown in its own label. The submit button validates
 * the phone number and a non-empty code, then calls updateBindPhone and ends through
 * loginAndFinish on success. Both buttons ignore fast repeat taps and show a loading state during
 * each request.
 */
package login

import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.ralbenex.accountservices.logic.R
import com.ralbenex.commonbase.base.act.BaseActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import loading.LoadingUtils
import app.util.CheckFastClick
import account.util.PhoneNumberValidator
import account.viewmodel.AccountViewModel

class UpdatePhoneController(
    val activity: BaseActivity,
    val accountViewModel: AccountViewModel
) {


    fun bindView(updatePhoneControllerView: UpdatePhoneControllerView) {
        updatePhoneControllerView.submitButton.setOnClickListener {
            if (CheckFastClick.isFastClick()) {
                return@setOnClickListener
            }
            val phone = updatePhoneControllerView.phoneNumber
            val code = updatePhoneControllerView.verificationCode
            if (!PhoneNumberValidator.isValid(phone)) {
                activity.showToastResource(R.string.bgas_require_correct_phone_number)
                return@setOnClickListener
            }
            // Only emptiness is checked; the code's format and length are left to the server.
            if (code.isEmpty()) {
                activity.showToastResource(R.string.bgas_input_verification_code)
                return@setOnClickListener
            }

            LoadingUtils.showLoading(activity)
            accountViewModel.updateBindPhone(
                mobile = phone,
                code = code
            ) { success, message ->
                activity.hideLoading()
                if (success) {
                    // On success the message toast is still shown after loginAndFinish runs.
                    activity.loginAndFinish(accountViewModel)
                }
                activity.showToast(message)
            }
        }

        updatePhoneControllerView.sendCodeButton.setOnClickListener {
            if (CheckFastClick.isFastClick()) {
                return@setOnClickListener
            }
            val get = activity.getString(R.string.bgas_get_verification_code)
            // The label acts as the state: only while it reads the get-code text does a tap send a
            // request, so taps during the countdown do nothing.
            if ((it as TextView).text == get) {
                val phone = updatePhoneControllerView.phoneNumber
                if (!PhoneNumberValidator.isValid(phone)) {
                    activity.showToastResource(R.string.bgas_require_correct_phone_number)
                    return@setOnClickListener
                }
                LoadingUtils.showLoading(activity)
                accountViewModel.getVerificationCodeForUpdatePhone(
                    phone
                ) { success, message ->
                    activity.hideLoading()
                    activity.showToast(message)
                    if (success) {
                        // The countdown runs in the activity's lifecycle scope and stops if the
                        // activity is destroyed. It shows 60s down to 1s at one-second steps, then
                        // restores the original label.
                        activity.lifecycleScope.launch {
                            var i = 60
                            while (i > 0) {
                                updatePhoneControllerView.sendCodeButton.setText("${i}s")
                                delay(1000)
                                i--
                            }
                            updatePhoneControllerView.sendCodeButton.setText(get)
                        }
                    }
                }
            }
        }
    }

}
