package account.manager

import android.content.Intent
import com.ralbenex.accountservices.moudle.ResultModel

/**
 * The sign-in steps a platform or session answers (AccountManagerDispatcher2.dispatch and
 * findPlatform hand them on): login, silent login, verifying a token or a code pair, and the
 * activity result of its own sign-in screen.
 */
interface LoginOperationsV2 {

    suspend fun login(): ResultModel?

    suspend fun silentLogin(): ResultModel? = ResultModel.default

    suspend fun verifyToken(token: String): ResultModel? = ResultModel.default

    suspend fun verifyCode(token: String?, identityToken: String?): ResultModel? = ResultModel.default

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
