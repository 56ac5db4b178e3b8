/*
 * Wires the bind-phone screen's buttons to AccountViewModel, with loginFlow choosing between
 * binding a phone as part of login and binding one for an existing account. A bind click checks
 * the phone and code, shows loading and calls the view model; its callback hides loading and, on
 * success, finishes through the activity's loginAndFinish. A send-code click requests a code and,
 * on success, runs a 60-second countdown in the view's own text, which also blocks repeat
 * requests.
 */
package login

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

class BindPhoneController constructor(
    val activity: BaseActivity,
    val accountViewModel: AccountViewModel,
) {

    /**
     * 绑定按钮和发送验证码的点击事件
     */
    fun bindView(bindPhoneControllerView: BindPhoneControllerView, loginFlow: Boolean) {
        bindPhoneControllerView.getBindButton().setOnClickListener {
            onBindClick(bindPhoneControllerView, this, loginFlow, it)
        }

        bindPhoneControllerView.getSendCodeView().setOnClickListener {
            onSendCodeClick(this, bindPhoneControllerView, loginFlow, it)
        }
    }

    private fun onBindClick(
        controllerView: BindPhoneControllerView,
        controller: BindPhoneController,
        loginFlow: Boolean,
        it: View?
    ) {
        // A fast repeat click is dropped before any check or request.
        if (CheckFastClick.isFastClick()) {
            return
        }
        val phone = controllerView.getPhone()
        val verificationCode = controllerView.getVerificationCode()

        // 验证手机号和验证码是否合法
        if (!PhoneNumberValidator.isValid(phone)) {
            controller.activity.showToastResource(R.string.bgas_require_correct_phone_number)
            return
        }
        if (verificationCode.isEmpty()) {
            controller.activity.showToastResource(R.string.bgas_input_verification_code)
            return
        }

        // Loading is shown here and hidden only in onBindResult or onRebindResult, once the view
        // model calls back.
        LoadingUtils.showLoading(controller.activity)
        if (loginFlow) {
            // 调用accountViewModel进行自动登录流程
            controller.accountViewModel.bindPhoneAndLogin(phone, verificationCode) { success, message ->
                onBindResult(controller, success, message)
            }
        } else {
            // 调用accountViewModel进行绑定手机号流程
            controller.accountViewModel.bindPhone(phone, verificationCode) { success, message ->
                onRebindResult(controller, success, message)
            }
        }
    }

    private fun onBindResult(controller: BindPhoneController, success: Boolean, message: String) {
        controller.activity.hideLoading()
        // On failure only the loading indicator is cleared and the screen stays open.
        if (success) {
            controller.activity.loginAndFinish(controller.accountViewModel)
        }
    }

    private fun onRebindResult(controller: BindPhoneController, success: Boolean, message: String) {
        controller.activity.hideLoading()
        if (success) {
            // Same as the login-flow result except that 890 is passed to loginAndFinish.
            controller.activity.loginAndFinish(controller.accountViewModel, 890)
        }
    }

    private fun onSendCodeClick(
        controller: BindPhoneController,
        controllerView: BindPhoneControllerView,
        loginFlow: Boolean,
        it: View?
    ) {
        if (CheckFastClick.isFastClick()) {
            return
        }
        // The listener is set on getSendCodeView(), so this cast needs that view to be a TextView.
        val sendCodeView = it as TextView
        val currentText = sendCodeView.text
        // Acts only while the label reads the request text; during the countdown it reads "Ns", so
        // taps are ignored until it is restored.
        if (currentText == controller.activity.getString(R.string.bgas_get_verification_code)) {
            val phone = controllerView.getPhone()
            // 验证手机号是否合法
            if (!PhoneNumberValidator.isValid(phone)) {
                controller.activity.showToastResource(R.string.bgas_require_correct_phone_number)
                return
            }
            LoadingUtils.showLoading(controller.activity)
            val action = { success: Boolean, message: String ->
                onSendCodeResult(controller, controllerView, success, message)
            }
            if (loginFlow) {
                controller.accountViewModel.getVerificationCodeForBindPhoneAndLogin(phone, onResult = action)
            } else {
                controller.accountViewModel.getVerificationCodeForBindPhone(phone, onResult = action)
            }
        }
    }

    private fun onSendCodeResult(
        controller: BindPhoneController,
        controllerView: BindPhoneControllerView,
        success: Boolean,
        message: String
    ) {
        controller.activity.hideLoading()
        // The server message is shown on both success and failure.
        controller.activity.showToast(message)
        if (success) {
            // 发送验证码成功，启动计时器
            controller.activity.lifecycleScope.launch {
                var count = 60
                while (count > 0) {
                    controllerView.getSendCodeView().text = "${count}s"
                    count--
                    delay(1000)
                }
                controllerView.getSendCodeView().text = controller.activity.getString(R.string.bgas_get_verification_code)
            }
        }
    }
}
