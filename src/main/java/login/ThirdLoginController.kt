/*
 * Builds the third-party login icon row and runs login for a tapped icon. bindView stores the
 * AccountService view and fills its icon container from AccountConfig's enabled flags. A tap shows
 * ToOtherAppDialog straight away if loggedInLiveData is true; otherwise an AgreementTipDialog
 * comes first, and its confirm sets that flag and then shows ToOtherAppDialog. The dialog's
 * callback sets thirdPartyType and calls login. The result then calls loginAndFinish on success
 * and reports code "2201" back to the view.
 */
package login

import account.dialog.AgreementListener
import account.dialog.AgreementTipDialog
import account.dialog.ToOtherAppDialog
import app.util.CheckFastClick
import account.viewmodel.AccountViewModel
import android.view.View
import android.widget.ImageView
import app.account.AccountConfig
import com.ralbenex.accountservices.logic.R
import com.ralbenex.commonbase.base.act.BaseActivity

class ThirdLoginController(
    val activity: BaseActivity,
    val accountViewModel: AccountViewModel
) {

    /**
     * Null until bindView, and every use goes through a safe call.
     */
    private var controllerView: AccountService? = null

    /**
     * An icon from the view takes priority, and a null from it falls back to the bundled mipmap.
     * For example, type 2 with qqIconRes() returning null gives bgas_ic_template_1_qq. Types
     * outside 0 to 3 give null and get no icon.
     */
    private fun getIconResId(type: Int): Int? {
        return when (type) {
            0 -> controllerView?.huaweiIconRes() ?: R.mipmap.bgas_ic_template_1_hw
            1 -> controllerView?.xiaomiIconRes() ?: R.mipmap.bgas_ic_template_1_xm
            2 -> controllerView?.qqIconRes() ?: R.mipmap.bgas_ic_template_1_qq
            3 -> controllerView?.wechatIconRes() ?: R.mipmap.bgas_ic_template_1_wx
            else -> null
        }
    }

    fun bindView(thirdLoginControllerView: AccountService) {
        controllerView = thirdLoginControllerView
        showLoginIcons()
    }

    private fun showLoginIcons() {
        val instance = AccountConfig.getInstance()
        // toSortedSet drops duplicates and sorts in ascending order, so flags 3, 0, 3 give icon 0
        // and then icon 3, once each.
        val allIds = instance.getEnabledFlags().toSortedSet()

        if (allIds.size <= 0) {
            controllerView?.hideThirdLogin()
        } else {
            controllerView?.showThirdLogin()
            allIds.forEach { loginType ->
                val drawableId = getIconResId(loginType)
                if (drawableId != null) {
                    // If the view returns no container, the flag is skipped. Icons are appended
                    // without clearing the container first, so a second bindView adds another set.
                    controllerView?.iconContainer()?.let { layout ->
                        ImageView(activity).apply {
                            setImageResource(drawableId)
                            layout.addView(this)
                            // Sets 30 px of padding on the left and right of each icon.
                            setPadding(30, 0, 30, 0)
                            setOnClickListener { onLoginIconClick(loginType, it) }
                        }
                    }
                }
            }
        }
    }

    private fun onLoginIconClick(loginType: Int, view: View) {
        if (CheckFastClick.isFastClick()) return

        // A null value counts as false, so the agreement dialog shows until confirm sets the flag
        // to true.
        if (accountViewModel.loggedInLiveData.value == true) {
            ToOtherAppDialog(activity).setCallBack {
                loginWithType(loginType)
            }.show()
        } else {
            AgreementTipDialog().apply {
                setAgreementListener(object : AgreementListener {
                    // Cancelling does nothing, so no login starts.
                    override fun onCancel() {

                    }

                    override fun onConfirm() {
                        accountViewModel.loggedInLiveData.value = true
                        // the dialog's host activity, which may already be gone
                        activity?.let {
                            ToOtherAppDialog(it).setCallBack {
                                loginWithType(loginType)
                            }.show()
                        }
                    }

                })
            }.show(activity.supportFragmentManager, "agreement")
        }
    }

    private fun loginWithType(type: Int) {
        // Loading is cleared in onLoginResult.
        activity.showLoading()
        accountViewModel.apply {
            // The chosen type is set on the shared view model before login is called.
            thirdPartyType = type
            login { success, message, code ->
                onLoginResult(success, message, code)
            }
        }
    }

    /**
     * The message is shown on every outcome. On failure, only code "2201", compared as a string,
     * also notifies the view.
     */
    private fun onLoginResult(success: Boolean, message: String, code: String) {
        activity.hideLoading()
        if (success) {
           activity.loginAndFinish(accountViewModel)
        } else if(code == "2201") {
            controllerView?.onThirdLoginFailed()
        }
        activity.showMessage(message)
    }
}
