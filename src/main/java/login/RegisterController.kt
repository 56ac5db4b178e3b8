/*
 * Handles a phone registration form. The fields are validated, the agreement is required (a dialog
 * can tick it), and after registering the controller logs in with the same credentials and
 * finishes through loginAndFinish. The SMS button requests a registration code and, on success,
 * counts down in its own label. Taps are accepted only while the label shows the default text, so
 * the label also serves as the cooldown state. bindView must be called before any click handling.
 */
package login

import account.dialog.AgreementListener
import account.dialog.AgreementTipDialog
import app.util.CheckFastClick
import account.util.PhoneNumberValidator
import account.viewmodel.AccountViewModel
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.ralbenex.accountservices.logic.R
import com.ralbenex.commonbase.base.act.BaseActivity
import loading.LoadingUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RegisterController(val activity: BaseActivity, val accountViewModel: AccountViewModel){
    private var controllerView: RegisterControllerView? = null



    fun bindView(view: RegisterControllerView) {
        controllerView = view

        view.getRegisterButton().setOnClickListener {

            if (CheckFastClick.isFastClick()) {
                return@setOnClickListener
            }

            val phone = view.getPhoneNumber()
            val password = view.getPassword()
            val code = view.getSmsCode()


            // Checks run in the order phone, code, password, and the first failure shows its toast
            // and stops. With an invalid phone and an empty code, only the phone message appears.
            if (!PhoneNumberValidator.isValid(phone)) {
                activity.showToastResource(R.string.bgas_require_correct_phone_number)
                return@setOnClickListener
            } else if (code.isNullOrEmpty()) {
                activity.showToastResource(R.string.bgas_input_verification_code)
                return@setOnClickListener
            } else if (password.isNullOrEmpty()) {
                activity.showToastResource(R.string.bgas_input_password)
                return@setOnClickListener
            }


            // Kept as a lambda so that the pre-checked path and the dialog-confirm path run the
            // same registration.
            val register = {
                LoadingUtils.showLoading(activity)

                accountViewModel.register(
                    phoneNumber = phone,
                    password = password,
                    verificationCode = code,
                ) { isSuccess, _ ->
                    activity.hideLoading()
                    //跳转至登录
                    if (isSuccess) {
                        // Registration success triggers a password login with the entered values.
                        // A failure of either step only hides the loading and shows no message
                        // here.
                        accountViewModel.loginWithPassword(phone, password) { isSuccess, _ ->
                            if (isSuccess) {
                                activity.loginAndFinish(accountViewModel)
                            }
                        }
                    }
                }
            }

            if (view.isAgreementChecked()) {
                register()
            } else {
                val dialog = AgreementTipDialog()
                dialog.setAgreementListener(object : AgreementListener {
                    override fun onCancel() {

                    }

                    override fun onConfirm() {
                        // Ticking the box first lets later taps go straight to registration.
                        view.setAgreementChecked(true)
                        register()
                    }
                })
                dialog.show(activity.getSupportFragmentManager(), "agreement")
            }
        }

        view.getSmsCodeButton().setOnClickListener {

            if (CheckFastClick.isFastClick()) return@setOnClickListener

            //若处于倒计时阶段，则点击无效
            if ((it as TextView).text != activity.getString(R.string.bgas_get_verification_code)) return@setOnClickListener

            val phone = view.getPhoneNumber()
            if (!PhoneNumberValidator.isValid(phone)) {
                activity.showToastResource(R.string.bgas_require_correct_phone_number)
                return@setOnClickListener
            }

            LoadingUtils.showLoading(activity)

            accountViewModel.getVerificationCodeForRegister(account = phone) { isSuccess, message ->
                activity.hideLoading()

                activity.showMessage(message)

                if (isSuccess) {
                    //开始倒计时
                    activity.lifecycleScope.launch {
                        // Labels run from 60s down to 1s, one per second, and then the default
                        // text returns, which blocks new requests for about a minute. The
                        // coroutine runs in the activity's lifecycle scope.
                        var number = 60
                        while (number > 0) {
                            view.getSmsCodeButton().setText("${number}s")
                            delay(1000L)
                            number--
                        }
                        view.getSmsCodeButton().text = activity.getString(R.string.bgas_get_verification_code)
                    }
                }
            }
        }
    }
}
