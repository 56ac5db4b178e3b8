package account.manager

import android.content.Intent
import com.ralbenex.accountservices.moudle.ResultModel

/** V1: the sign-in steps a platform answers: an access token or a code pair to check. */
interface LoginOperations {

    suspend fun checkAccessToken(accessToken: String): ResultModel?

    suspend fun checkCode(code: String?, identityToken: String?): ResultModel?

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
