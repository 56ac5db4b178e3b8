/*
 * After a login, restores account state and then refreshes VIP status with a non-cancelable
 * loading shown. It then sets the result to okResultCode (888) when a token exists, or
 * failResultCode (887) otherwise, and finishes.
 */
package login

import account.viewmodel.AccountViewModel
import app.account2.AccountFacade
import com.ralbenex.commonbase.base.act.BaseActivity
import loading.LoadingUtils

fun BaseActivity.loginAndFinish(accountViewModel: AccountViewModel, okResultCode: Int = 888, failResultCode:Int = 887) {

    LoadingUtils.showLoading(this, isCancelable = false)

    accountViewModel.restoreMemory { isSuccess, s ->
        accountViewModel.queryVipStatus {
            hideLoading()
            if (AccountFacade.token.isNullOrEmpty().not()) {
                setResult(okResultCode)
            } else {
                setResult(failResultCode)
            }
            finish()
        }
    }
}
