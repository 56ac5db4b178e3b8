/*
 * Drives a login screen that signs in with a phone number plus either a password or a verification
 * code, chosen by the view's isPasswordLogin(). A login click checks the input and builds the
 * matching login call as a deferred action. The action runs at once if the user has agreed to the
 * terms, or else after AgreementTipDialog is confirmed. Each login call shows loading, and its
 * callback hides it and, on success, shows the message and finishes via loginAndFinish. A
 * send-code click requests a login code and starts a 60-second countdown in the button text that
 * also blocks repeat requests.
 */
package login

import account.dialog.AgreementListener
import account.dialog.AgreementTipDialog
import account.viewmodel.AccountViewModel
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.ralbenex.accountservices.logic.R
import com.ralbenex.commonbase.base.act.BaseActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import loading.LoadingUtils
import app.util.CheckFastClick
import account.util.PhoneNumberValidator

class LoginController constructor(
    val activity: BaseActivity,
    val accountViewModel: AccountViewModel,
) {

    private var controllerView: LoginControllerView? = null //保留控制视图的引用

    /**
     * Links the dialog to the pending login. Confirm sets the view's agreed flag, so later clicks
     * skip the dialog, and then runs the login. Cancel changes nothing, so no request is sent.
     */
    private class AgreementCallback(
        private val controllerView: LoginControllerView,
        private val action: () -> Unit,
    ) : AgreementListener {
        override fun onConfirm() {
            controllerView.setAgreed(true)
            action.invoke()
        }

        override fun onCancel() {
        }
    }

    /**
     * 绑定一个视图，为视图上的按钮等添加监听
     */
    fun bindView(loginControllerView: LoginControllerView) {
        // The send-code view may be null; in that case no send-code listener is set and only the
        // login button is wired.
        controllerView = loginControllerView
        // 设置登录按钮点击事件
        loginControllerView.getLoginButton().setOnClickListener { onLoginClick(loginControllerView, this, it) }

        // 设置发送验证码的视图点击事件
        loginControllerView.getSendCodeView()?.setOnClickListener {
            onSendCodeClick(this, loginControllerView, it)
        }
    }

    private fun onLoginClick(controllerView: LoginControllerView, controller: LoginController, it: View?) {
        if (CheckFastClick.isFastClick()) {
            return
        }
        val phone = controllerView.getPhone()
        val code = controllerView.getVerificationCode()
        val password = controllerView.getPassword()
        // 验证手机号是否合法
        if (!PhoneNumberValidator.isValid(phone)) {
            controller.activity.showToastResource(R.string.bgas_require_correct_phone_number)
            return
        }
        // 判断使用哪种登录方式
        val action = if (controllerView.isPasswordLogin()) {
            // 验证密码
            if (password.isEmpty()) {
                controller.activity.showToastResource(R.string.bgas_input_password)
                return
            }
            {
                loginByPassword(controller, phone, password)
            }
        } else {
            // 验证验证码
            if (code.isEmpty()) {
                controller.activity.showToastResource(R.string.bgas_input_verification_code)
                return
            }
            {
                loginByCode(controller, phone, code)
            }
        }

        if (password.isEmpty() && code.isEmpty()) {
            controller.activity.showToastResource(R.string.bgas_input_verification_code)
            return
        }

        // When the user has not agreed yet, nothing is sent until the dialog's confirm runs the
        // action.
        if (controllerView.isAgreed()) {
            action()
        } else {
            val dialog = AgreementTipDialog()
            dialog.setAgreementListener(AgreementCallback(controllerView, action))
            dialog.show(controller.activity.supportFragmentManager, "agreement")
        }
    }

    private fun loginByPassword(controller: LoginController, phone: String, password: String) {
        LoadingUtils.showLoading(controller.activity)
        controller.accountViewModel.loginWithPassword(phone, password) { success, message ->
            onPasswordLoginResult(controller, success, message)
        }
    }

    private fun onPasswordLoginResult(controller: LoginController, success: Boolean, message: String) {
        controller.activity.hideLoading()
        // On failure only the loading indicator is cleared.
        if (success) {
            controller.activity.showToast(message)
            controller.activity.loginAndFinish(controller.accountViewModel)
        }
    }

    /**
     * 登录方法
     */
    private fun loginByCode(controller: LoginController, phone: String, code: String) {
        // Works like the password path; only the view-model call and its callback differ.
        LoadingUtils.showLoading(controller.activity)
        controller.accountViewModel.loginWithVerificationCode(phone, code) { success, message ->
            onCodeLoginResult(controller, success, message)
        }
    }

    private fun onCodeLoginResult(controller: LoginController, success: Boolean, message: String) {
        controller.activity.hideLoading()
        if (success) {
            controller.activity.showToast(message)
            controller.activity.loginAndFinish(controller.accountViewModel)
        }
    }

    private fun onSendCodeClick(controller: LoginController, controllerView: LoginControllerView, view: View?) {
        if (CheckFastClick.isFastClick()) {
            return
        }
        // The listener is set on getSendCodeView(), so this cast needs that view to be a TextView.
        val sendCodeView = view as TextView
        val currentText = sendCodeView.text
        // Acts only while the label reads the request text, so taps during the countdown are
        // ignored.
        if (currentText == controller.activity.getString(R.string.bgas_get_verification_code)) {
            val phone = controllerView.getPhone()
            // 验证手机号是否合法
            if (!PhoneNumberValidator.isValid(phone)) {
                controller.activity.showToastResource(R.string.bgas_require_correct_phone_number)
                return
            }
            LoadingUtils.showLoading(controller.activity)
            controller.accountViewModel.getVerificationCodeForLogin(phone) { success, message ->
                onSendCodeResult(controller, controllerView, success, message)
            }
        }
    }

    private fun onSendCodeResult(
        controller: LoginController,
        controllerView: LoginControllerView,
        success: Boolean,
        message: String
    ) {
        controller.activity.hideLoading()
        // Unlike the bind-phone flow, the message is shown only on success.
        if (success) {
            controller.activity.showToast(message)
            // Counts from 60s down to 1s, one second apart, then restores the request text, all in
            // the activity's lifecycleScope. The null-safe calls skip text updates if the
            // send-code view is absent.
            controller.activity.lifecycleScope.launch {
                var count = 60
                while (count > 0) {
                    controllerView.getSendCodeView()?.text = "${count}s"
                    count--
                    delay(1000)
                }
                controllerView.getSendCodeView()?.text = controller.activity.getString(R.string.bgas_get_verification_code)
            }
        }
    }
}
