/*
 * Mirrors the deprecated base, but for AccountManagerV2. Session fields start null and enabled
 * starts true. Most operations do nothing or return ResultModel.default, while fetchUserInfo and
 * handleLoginModel forward to the interface implementations.
 */
package account.manager

import android.content.Intent
import androidx.activity.ComponentActivity
import com.ralbenex.accountservices.moudle.ResultModel
import com.ralbenex.accountservices.moudle.v2.LoginModel
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

@Suppress("unused")
abstract class AbstractAccountManagerV2 : AccountManagerV2 {
    override var openID: String? = null
    override var accessToken: String? = null
    override var refreshToken: String? = null
    override var userId: String? = null
    override var nickname: String? = null
    override var sessionKey: String? = null
    override var enabled: Boolean = true

    /**
     * 登录
     */
    override suspend fun login(): ResultModel? {
        return ResultModel.default
    }

    override suspend fun clearSession() {
    }

    override suspend fun cancelLogin(): ResultModel? {
        return ResultModel.default
    }

    /**
     * 拉取用户信息
     */
    override suspend fun fetchUserInfo(): ResultModel? {
        // Names AccountManagerV2 explicitly as the supertype whose fetchUserInfo runs, so the
        // result comes from that interface rather than ResultModel.default.
        return super<AccountManagerV2>.fetchUserInfo()
    }

    override fun handleLoginModel(loginModel: LoginModel?): ResultModel {
        return super.handleLoginModel(loginModel)
    }

    /**
     * 解绑
     */
    override suspend fun unbindAccount(): ResultModel? {
        return ResultModel.default
    }

    override suspend fun signOut(): ResultModel? {
        return ResultModel.default
    }

    override suspend fun refresh(): ResultModel? {
        return ResultModel.default
    }

    override suspend fun reset() {
    }

    override suspend fun bindAccount(): ResultModel? {
        return ResultModel.default
    }

    /**
     * The Activity hooks are empty, so this class keeps no Activity reference and ignores activity
     * results.
     */
    override fun attachActivity(activity: ComponentActivity) {

    }

    override fun detach() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    /**
     * Same guard as the older base: resume runs only while the continuation is active, so late or
     * repeated callbacks are ignored.
     */
    fun <T> CancellableContinuation<T>.resumeIfActive(value: T) {
        if (isActive) {
            resume(value)
        }
    }
}
