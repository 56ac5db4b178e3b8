package login

import android.view.ViewGroup

/**
 * The third-party login row ThirdLoginController fills: the icon of each platform (null: the
 * bundled one), the row's container and its visibility, and the "phone still to bind" outcome.
 */
interface AccountService {
    fun huaweiIconRes(): Int?
    fun xiaomiIconRes(): Int?
    fun qqIconRes(): Int?
    fun wechatIconRes(): Int?
    fun hideThirdLogin()
    fun showThirdLogin()
    fun iconContainer(): ViewGroup?
    fun onThirdLoginFailed()
}
