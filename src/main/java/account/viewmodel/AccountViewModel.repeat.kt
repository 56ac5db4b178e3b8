// Kept out of the build: the lines of AccountViewModel.kt that repeat members of the merged
// class (the ui state, queryUserInfo and refreshUserInfoForCompose in suspend form).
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

    suspend fun queryUserInfo(callback: () -> Unit) {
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
