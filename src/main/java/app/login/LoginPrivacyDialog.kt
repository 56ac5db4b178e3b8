/*
 * Reuses PrivacyDialog but takes both the welcome line and the privacy text from
 * login_privacy_dialog_tip.
 */
package app.login

import android.content.Context
import com.ralbenex.accountservices.logic.R

class LoginPrivacyDialog(context: Context) : PrivacyDialog(context) {

    /// 隐私提示文本
    override fun getWelcomeText(): String {
        return context.getString(
            R.string.login_privacy_dialog_tip,
        )
    }

    override fun getPrivacyText(): String {
        return getWelcomeText()
    }
}
