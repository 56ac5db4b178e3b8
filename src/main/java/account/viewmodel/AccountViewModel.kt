package account.viewmodel

import com.ralbenex.accountservices.moudle.ResultModel
import com.ralbenex.accountservices.moudle.v2.BindData
import com.ralbenex.accountservices.moudle.v2.BindModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/**
 * 账号模块 ViewModel
 */
class AccountViewModel {

    /**
     * Starts as Loading, and stays there until refreshUserInfoForCompose first runs.
     */
    private val mutableUiState = MutableStateFlow<UserInfoUiState>(UserInfoUiState.Loading)

    /**
     * 通用异步执行：执行 block 后在主线程回调结果
     */
    suspend fun executeAsync(
        block: suspend () -> ResultModel,
        callback: (success: Boolean, message: String?) -> Unit
    ) {
        // The block runs in the caller's context; only the callback is moved to Main.
        val result = block()
        withContext(Dispatchers.Main) {
            callback(result.ifSuccess, result.message)
        }
    }

    /**
     * 在主线程回调绑定状态，code 为 0 时视为已绑定
     */
    suspend fun getBindStatus(
        model: BindModel?,
        callback: (registered: Boolean, bindData: BindData?) -> Unit
    ) {
        withContext(Dispatchers.Main) {
            // A null model is reported as unregistered with no bind data.
            if (model == null) {
                callback(false, null)
                return@withContext
            }
            // Any nonzero code counts as unregistered, but its data is still passed on.
            val registered = model.code == 0
            callback(registered, model.data)
        }
    }

    /**
     * 在主线程回调登录结果
     */
    suspend fun login(
        model: ResultModel,
        callback: (success: Boolean, message: String?, code: String?) -> Unit
    ) {
        withContext(Dispatchers.Main) {
            callback(model.ifSuccess, model.message, model.code)
        }
    }

    suspend fun queryUserInfo(callback: () -> Unit) {
        withContext(Dispatchers.Main) {
            callback()
        }
    }

    suspend fun queryVIPStatus(callback: () -> Unit) {
        withContext(Dispatchers.Main) {
            callback()
        }
    }

    /**
     * 在主线程刷新 Compose 使用的用户信息状态
     */
    suspend fun refreshUserInfoForCompose() {
        withContext(Dispatchers.Main) {
            // The state is built on Main too, so buildUserInfoUiState runs on the main thread.
            mutableUiState.value = buildUserInfoUiState()
        }
    }

}
