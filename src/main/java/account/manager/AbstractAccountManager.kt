/*
 * Provides a deprecated base for AccountManager whose session fields start null and whose enabled
 * flag starts true. Most operations do nothing or return ResultModel.default. fetchUserInfo and
 * handleLoginModel instead forward to the AccountManager implementations. A subclass overrides
 * only the calls its platform handles, and can use resumeIfActive to finish a suspended callback
 * once.
 */
package account.manager

import android.content.Intent
import androidx.activity.ComponentActivity
import com.ralbenex.accountservices.moudle.ResultModel
import com.ralbenex.accountservices.moudle.v2.LoginModel
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

@Suppress("unused")
@Deprecated(
    "已废弃,请调用 PlatformSpecificIAccountManagerV2",
    ReplaceWith(
        "PlatformSpecificIAccountManagerV2",
        "com.ralbenex.accountservices.manager.PlatformSpecificIAccountManagerV2"
    )
)
/**
 * Every operation here is a no-op or returns ResultModel.default, so a subclass overrides only
 * what its platform supports.
 */
abstract class AbstractAccountManager : AccountManager {
    /**
     * The session fields are only stored here; subclasses fill them, and clearSession and reset
     * leave them untouched.
     */
    override var openID: String? = null
    override var accessToken: String? = null
    override var refreshToken: String? = null
    override var userId: String? = null
    override var nickname: String? = null
    override var sessionKey: String? = null
    /**
     * Starts as true; nothing in this class changes it.
     */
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
        // Unlike the other operations, this does not return ResultModel.default; the result comes
        // from the AccountManager implementation.
        return super.fetchUserInfo()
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

    override fun attachActivity(activity: ComponentActivity) {

    }

    override fun detach() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    /**
     * Resumes only while the continuation is still active, so a callback that arrives after
     * cancellation or after an earlier resume is dropped instead of calling resume again, which
     * throws.
     */
    fun <T> CancellableContinuation<T>.resumeIfActive(value: T) {
        if (isActive) {
            resume(value)
        }
    }

}
