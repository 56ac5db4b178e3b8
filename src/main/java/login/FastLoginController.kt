/*
 * Connects a quick-login screen's buttons to the account view model. bindView must be called
 * first, because later callbacks report failures through the stored view. A login tap logs in
 * directly when loggedInLiveData is true; otherwise an agreement dialog appears, and confirming it
 * sets that flag before logging in. On success the activity finishes through loginAndFinish.
 */
package login

import account.dialog.AgreementListener
import account.dialog.AgreementTipDialog
import app.util.CheckFastClick
import account.viewmodel.AccountViewModel
import android.view.View
import app.account.AccountConfig
import com.ralbenex.commonbase.base.act.BaseActivity
import loading.LoadingUtils

class FastLoginController(val activity: BaseActivity, val accountViewModel: AccountViewModel){
    private var controllerView: FastLoginControllerView? = null

    fun bindView(view: FastLoginControllerView) {
        controllerView = view

        view.getFastLoginButton().setOnClickListener {
            onLoginClick()
        }

        view.getOtherLoginButton()?.let {
            // The other-login button is optional and is shown only while AccountConfig is enabled.
            it.visibility = if (AccountConfig.instance.isEnabled) View.VISIBLE else View.GONE
            it.setOnClickListener {
                if (CheckFastClick.isFastClick()) {
                    return@setOnClickListener
                }
                view.switchToOtherLogin()
            }
        }
    }

    private fun fastLogin() {
        LoadingUtils.showLoading(activity)

        accountViewModel.login {
                isSuccess, message, code ->

            activity.showMessage(message)
            activity.hideLoading()

            if (isSuccess) {
                activity.loginAndFinish(accountViewModel)
            } else {
                // Every failure shows its message, but only result code 2201 also notifies the
                // view.
                if (code == "2201") {
                    controllerView?.onFastLoginFailed()
                }
            }
        }
    }

    private fun onLoginClick() {

        if (CheckFastClick.isFastClick()) return

        if (accountViewModel.loggedInLiveData.value == true) {
            fastLogin()
        } else {
            val dialog = AgreementTipDialog()
            dialog.setAgreementListener(object : AgreementListener {
                override fun onCancel() {
                }

                override fun onConfirm() {
                    // Setting the flag means later taps skip the dialog.
                    accountViewModel.loggedInLiveData.value = true
                    fastLogin()
                }
            })
            dialog.show(activity.getSupportFragmentManager(), "agreement")
        }
    }

}
