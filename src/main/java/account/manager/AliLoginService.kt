package account.manager

import android.app.Activity
import android.content.Intent

/**
 * The one-key (carrier number) login page (app.account.OneKeyLoginDelegate, found through the
 * ServiceLoader). Token results carry 1000 for a token, 1002 for a cancel, others for a failure.
 */
interface AliLoginService {

    fun openAuthPage(activity: Activity)

    fun startPreLogin()

    fun closeAuthPage()

    /** Installs the callback that receives the login token. */
    fun fetchToken(tokenResult: (Int, TokenResultData?) -> Unit)

    fun setActivityResultHandler(onActivityResult: (requestCode: Int, resultCode: Int, data: Intent?) -> Unit)

    fun dismiss()

    /** Installs the callback that receives a failure or a cancel. */
    fun fetchLoginToken(tokenResult: (Int, TokenResultData?) -> Unit)

    /** Whether the privacy box on the page is ticked. */
    fun isToggled(): Boolean

    fun onPageShown()
}
