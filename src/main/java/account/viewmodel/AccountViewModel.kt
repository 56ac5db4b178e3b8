/*
 * Exposes account actions to the UI: each public request method hands a repository call to
 * runRequest, which runs it on IO and reports a success flag and a message on Main. The repository
 * is the AccountManagerDispatcher2 singleton. thirdPartyType is shared state: the bind methods set
 * it, and login, the bind-and-login methods and onActivityResult read it, so a bind call has to
 * come before those. User display data is built from AccountFacade and AccountConfig into uiState,
 * and after construction only refreshUserInfoForCompose rebuilds it. attachActivity ties the
 * repository to an activity until that activity is destroyed.
 */
package account.viewmodel

import android.app.Application
import android.content.Intent
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.AccountConfig
import app.account2.AccountFacade
import app.userinfo.UserInfoUiState
import account.manager.AccountManagerDispatcher2
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.logic.UninstallMenuDiscount
import com.ralbenex.accountservices.moudle.ResultModel
import com.ralbenex.accountservices.moudle.v2.BindData
import com.ralbenex.accountservices.moudle.v2.BindModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountViewModel(application: Application) : AndroidViewModel(application),
    DefaultLifecycleObserver {
    /**
     * -1 is the starting value and the value bindPhone restores. bindXm, bindQq, bindWechat and
     * bindHardware set it to 1, 2, 3 and 0.
     */
    var thirdPartyType = -1
    /**
     * Kept equal to loggedInFlow only through setLoggedIn; assigning this field directly leaves
     * the flow behind.
     */
    var loggedInLiveData = MutableLiveData(false)
    var mobileCode = ""
    private val repository = AccountManagerDispatcher2.getInstance()
    /**
     * The initial state is built at construction from whatever AccountFacade holds at that moment.
     */
    private val mutableUiState = MutableStateFlow(buildUserInfoUiState())
    val uiState: StateFlow<UserInfoUiState> = mutableUiState.asStateFlow()
    private val mutableLoggedIn = MutableStateFlow(false)
    val loggedInFlow: StateFlow<Boolean> = mutableLoggedIn.asStateFlow()

    /**
     * Runs block on IO and always delivers onResult on Main. On success the text is message or "".
     * On failure it is message or ""; a null result is a failure. If block throws, onResult is
     * never called.
     */
    private fun runRequest(
        block: suspend () -> ResultModel?,
        onResult: (Boolean, String) -> Unit
    ) {
        // viewModelScope cancels this coroutine when the ViewModel is cleared, and onResult is
        // then not called.
        viewModelScope.launch(Dispatchers.IO) {
            // ResultModel.default stands in for a null result, so the Main step always has a model
            // to read.
            val result = block() ?: ResultModel.default
            withContext(Dispatchers.Main) {
                if (result.ifSuccess) {
                    onResult(true, result.message ?: "")
                } else {
                    onResult(false, result.message.orEmpty())
                }
            }
        }
    }

    /**
     * The user counts as logged in when AccountFacade.token is neither null nor empty. A missing
     * or empty userName falls back to the bgas_no_login string.
     */
    private fun buildUserInfoUiState(): UserInfoUiState {
        val context = getApplication<Application>()
        val isGoogle = AccountConfig.getInstance().uiConfig.isGoogle
        val token = AccountFacade.token
        val isLoggedIn = !token.isNullOrEmpty()
        val userName = if (isLoggedIn) {
            AccountFacade.userName?.takeIf { it.isNotEmpty() }
                ?: context.getString(R.string.bgas_no_login)
        } else {
            context.getString(R.string.bgas_no_login)
        }
        // Logged in with userNo "1024" gives "uid: 1024". Logged in with a null or empty userNo
        // gives "". Logged out gives the bgas_please_login string.
        val uid = if (isLoggedIn) {
            AccountFacade.userNo?.takeIf { it.isNotEmpty() }?.let { "uid: $it" } ?: ""
        } else {
            context.getString(R.string.bgas_please_login)
        }
        // Both Log.e calls only write diagnostics; the member strings are resolved again for the
        // returned state.
        Log.e(
            "TAG",
            "buildUserInfoUiState:$uid" + "  " + userName + " " + isLoggedIn + "  " + isGoogle
        )
        Log.e(
            "TAG",
            "buildUserInfoUiState:" + resolveString(
                context,
                AccountFacade.showMemberTitleResName,
                AccountFacade.showMemberTitle
            ) + "  " + resolveString(
                context,
                AccountFacade.showMemberContentResName,
                AccountFacade.showMemberContent
            ) + " " +
                    resolveString(
                        context,
                        AccountFacade.showMemberBtnTextResName,
                        AccountFacade.showMemberBtnText
                    ) + "  " + isGoogle
        )
        // Each member field first tries the resource named by its ResName value and otherwise uses
        // the plain AccountFacade text.
        return UserInfoUiState(
            isLoggedIn = isLoggedIn,
            isGoogle = isGoogle,
            userName = userName,
            userId = uid,
            memberTitle = resolveString(
                context,
                AccountFacade.showMemberTitleResName,
                AccountFacade.showMemberTitle
            ),
            memberContent = resolveString(
                context,
                AccountFacade.showMemberContentResName,
                AccountFacade.showMemberContent
            ),
            memberBtnText = resolveString(
                context,
                AccountFacade.showMemberBtnTextResName,
                AccountFacade.showMemberBtnText
            )
        )
    }

    companion object {
        /**
         * For resName "title" it looks up the string resource account_services_mine_title in the
         * app's own package. A null or empty resName, an id of 0 (no such resource) or any
         * exception returns fallback instead, and a null fallback becomes "".
         */
        private fun resolveString(context: Application, resName: String?, fallback: String?): String {
            if (resName.isNullOrEmpty()) return fallback ?: ""
            return try {
                val id = context.resources.getIdentifier(
                    "account_services_mine_$resName",
                    "string",
                    context.packageName
                )
                if (id != 0) {
                    context.getString(id)
                } else {
                    fallback ?: ""
                }
            } catch (e: Exception) {
                fallback ?: ""
            }
        }
    }


    /**
     * LiveData's value setter must run on the main thread, so call this from Main.
     */
    fun setLoggedIn(loggedIn: Boolean) {
        loggedInLiveData.value = loggedIn
        mutableLoggedIn.value = loggedIn
    }

    /**
     * 第三方登录
     */
    fun login(onResult: (success: Boolean, message: String, code: String) -> Unit) {
        // thirdPartyType is read when the coroutine runs, so the value set by the last bind method
        // is what repository.login receives.
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.login(thirdPartyType) ?: ResultModel.default
            // The suspend login overload switches to Main. A null message or code reaches onResult
            // as "".
            login(result) { success, message, code -> onResult(success, message.orEmpty(), code.orEmpty()) }
        }
    }

    /**
     * The mobileCode parameter defaults to "86" here and in the other phone methods, and it
     * shadows the mobileCode field, which these methods never read.
     */
    fun register(
        phoneNumber: String,
        password: String,
        verificationCode: String,
        mobileCode: String = "86",
        onResult: (Boolean, String) -> Unit
    ) {
        runRequest(
            block = {
                repository.authenticateByPhone(
                    phoneNumber,
                    password,
                    verificationCode,
                    mobileCode
                )
            },
            onResult = onResult
        )
    }

    fun resetPassword(
        phoneNumber: String,
        password: String,
        verificationCode: String,
        mobileCode: String = "86",
        onResult: (Boolean, String) -> Unit
    ) {
        runRequest(
            block = {
                repository.verifyPhoneCode(
                    phoneNumber,
                    password,
                    verificationCode,
                    mobileCode
                )
            },
            onResult = onResult
        )
    }

    /**
     * 登录
     */
    fun loginWithPassword(
        phoneNumber: String,
        password: String,
        mobileCode: String = "86",
        onResult: (Boolean, String) -> Unit
    ) {
        runRequest(
            block = { repository.signIn(phoneNumber, password, mobileCode) },
            onResult = onResult
        )
    }

    fun loginWithVerificationCode(
        phoneNumber: String,
        verificationCode: String,
        mobileCode: String = "86",
        onResult: (Boolean, String) -> Unit
    ) {
        runRequest(
            block = { repository.bindEmail(phoneNumber, verificationCode, mobileCode) },
            onResult = onResult
        )
    }

    fun loginWithToken(
        token: String,
        onResult: (Boolean, String) -> Unit
    ) {
        runRequest(
            block = { repository.queryOrderStatus(token) },
            onResult = onResult
        )
    }

    /**
     * 获取验证码
     */
    fun getVerificationCodeForLogin(account: String, mobileCode: String = "86", onResult: (Boolean, String) -> Unit) {
        // The getVerificationCodeFor* methods differ only in the first bindAccount argument: 1
        // here, 2 for BindPhone, 4 for UpdatePhone, 3 for ResetPsd, 5 for Register and 6 for
        // BindPhoneAndLogin.
        runRequest(
            block = { repository.bindAccount(1, account, mobileCode) },
            onResult = onResult
        )
    }

    fun getVerificationCodeForBindPhone(account: String, mobileCode: String = "86",onResult: (Boolean, String) -> Unit) {
        runRequest(
            block = { repository.bindAccount(2, account, mobileCode) },
            onResult = onResult
        )
    }

    fun getVerificationCodeForUpdatePhone(account: String, mobileCode: String = "86",onResult: (Boolean, String) -> Unit) {
        runRequest(
            block = { repository.bindAccount(4, account, mobileCode) },
            onResult = onResult
        )
    }

    fun getVerificationCodeForResetPsd(account: String,mobileCode: String = "86", onResult: (Boolean, String) -> Unit) {
        runRequest(
            block = { repository.bindAccount(3, account, mobileCode) },
            onResult = onResult
        )
    }

    fun getVerificationCodeForRegister(account: String,mobileCode: String = "86", onResult: (Boolean, String) -> Unit) {
        runRequest(
            block = { repository.bindAccount(5, account, mobileCode) },
            onResult = onResult
        )
    }

    fun getVerificationCodeForBindPhoneAndLogin(account: String, mobileCode: String = "86",onResult: (Boolean, String) -> Unit) {
        runRequest(
            block = { repository.bindAccount(6, account, mobileCode) },
            onResult = onResult
        )
    }

    /**
     * 绑定操作
     */
    fun bindWechat(onResult: (Boolean, String) -> Unit) {
        // thirdPartyType is set inside the IO block just before the call, to the same number
        // passed to bindThirdPart, so later reads of the field see this type.
        runRequest(
            block = {
                thirdPartyType = 3
                repository.bindThirdPart(3)
            },
            onResult = onResult
        )
    }

    fun bindXm(onResult: (Boolean, String) -> Unit) {
        runRequest(
            block = {
                thirdPartyType = 1
                repository.bindThirdPart(1)
            },
            onResult = onResult
        )
    }

    fun bindPhone(
        phoneNumber: String,
        verificationCode: String,
        onResult: (Boolean, String) -> Unit
    ) {
        // Resets thirdPartyType to -1, so later calls that read the field pass -1.
        runRequest(
            block = {
                thirdPartyType = -1
                repository.bindPhone(phoneNumber, verificationCode)
            },
            onResult = onResult
        )
    }

    fun bindPhoneWithToken(token: String, onResult: (Boolean, String) -> Unit) {
        runRequest(
            block = {
                thirdPartyType = -1
                repository.bindPhone(mobileToken = token)
            },
            onResult = onResult
        )
    }

    fun bindPhoneAndLogin(phoneNumber: String, verificationCode: String, onResult: (Boolean, String) -> Unit) {
        // Passes whatever thirdPartyType was last set, or -1 if no bind method has run.
        runRequest(
            block = {
                repository.dispatch(
                    thirdPartyType,
                    phoneNumber,
                    verificationCode
                )
            },
            onResult = onResult
        )
    }


    /**
     * Reads thirdPartyType the same way bindPhoneAndLogin does, but passes the token instead of a
     * phone number and code.
     */
    fun bindPhoneAndLoginWithToken(token: String, onResult: (Boolean, String) -> Unit) {
        runRequest(
            block = { repository.dispatch(thirdPartyType, token = token) },
            onResult = onResult
        )
    }

    /**
     * mobileCode comes first and has a default, so callers that leave it out must pass mobile and
     * code by name.
     */
    fun updateBindPhone(
        mobileCode: String = "86",
        mobile: String,
        code: String,
        onResult: (Boolean, String) -> Unit
    ) {
        // The block returns the value of ResultModel.fromBaseModel, and that value is what
        // runRequest reports.
        runRequest(
            block = {
                com.ralbenex.accountservices.moudle.ResultModel.fromBaseModel(
                    repository.updateBindPhone(
                        mobileCode,
                        mobile,
                        code
                    )
                )
            },
            onResult = onResult
        )
    }

    fun bindQq(onResult: (Boolean, String) -> Unit) {
        runRequest(
            block = {
                thirdPartyType = 2
                repository.bindThirdPart(2)
            },
            onResult = onResult
        )
    }

    fun bindHardware(onResult: (Boolean, String) -> Unit) {
        runRequest(
            block = {
                thirdPartyType = 0
                repository.bindThirdPart(0)
            },
            onResult = onResult
        )
    }

    /**
     * 用户管理
     */
    fun getUserToken(): String? = repository.getOpenId()

    fun queryVipStatus(onResult: () -> Unit) {
        // Before the privacy policy is agreed nothing is synced; onResult still runs.
        if (!AccountConfig.getInstance().isPrivacyAgreed) {
            onResult()
            return
        }
        // syncAccount finishes before the discount update runs, and onResult follows both on Main.
        viewModelScope.launch(Dispatchers.IO) {
            repository.syncAccount()
            UninstallMenuDiscount.autoManageUninstallMenuDiscount()
            withContext(Dispatchers.Main) {
                onResult()
            }
        }
    }

    fun queryUserInfo(onResult: () -> Unit) {
        // Only the token is refreshed here; unlike refreshUserInfoForCompose, uiState is not
        // rebuilt.
        viewModelScope.launch(Dispatchers.IO) {
            repository.refreshToken()
            withContext(Dispatchers.Main) {
                onResult()
            }
        }
    }

    fun refreshUserInfoForCompose() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.refreshToken()
            // The token is always refreshed, but the account sync and discount update run only
            // when isPrivacyAgreed is true. The UI state is rebuilt on Main in both cases.
            if (AccountConfig.getInstance().isPrivacyAgreed) {
                refreshUserInfo()
                UninstallMenuDiscount.autoManageUninstallMenuDiscount()
            }
            withContext(Dispatchers.Main) {
                // After construction this is the only place uiState changes, so collectors see
                // login changes only after this method runs.
                mutableUiState.value = buildUserInfoUiState()
            }
        }
    }

    /**
     * Runs syncAccount in the caller's coroutine context; refreshUserInfoForCompose calls it on
     * IO.
     */
    suspend fun refreshUserInfo() {
        repository.syncAccount()
    }

    fun logout(onResult: (Boolean, String) -> Unit) {
        runRequest(
            block = {
                repository.logout()
                    .also {
                        // Runs after logout whatever logout returned, including null. Because of
                        // also, logout's result stays the value of the block.
                        UninstallMenuDiscount.autoManageUninstallMenuDiscount()
                    }
            },
            onResult = onResult
        )
    }

    fun unregister(onResult: (Boolean, String) -> Unit) {
        runRequest(
            block = {
                repository.unregister()
                    .also { result ->
                        if (result?.ifSuccess == true) {
                            // Account data is cleared only when the result succeeds; a null or
                            // failed result leaves it in place.
                            AccountFacade.clearAccountData()
                        }
                    }
            },
            onResult = onResult
        )
    }

    fun updatePassword(
        oldPassword: String,
        newPassword: String,
        onResult: (Boolean, String) -> Unit
    ) {
        // oldPassword and newPassword go to queryAccountDetail in that order, and the outcome is
        // reported through runRequest.
        runRequest(
            block = { repository.queryAccountDetail(oldPassword, newPassword) },
            onResult = onResult
        )
    }

    fun getBindStatus(onResult: (Boolean, BindData?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // The fetch runs on IO, then the suspend overload switches to Main to call onResult.
            val bindModel = repository.getBindStatus()
            getBindStatus(bindModel, onResult)
        }
    }

    /**
     * 生命周期
     */
    fun attachActivity(activity: androidx.activity.ComponentActivity) {
        repository.attach(activity)
        // Each call adds another observer. The repository is detached when this activity is
        // destroyed, while clearCache detaches it at once.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                repository.detach()
            }
        })
    }

    fun clearCache() {
        repository.detach()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // thirdPartyType is passed along with the result, so the bind call that sets it has to
        // come before the activity result it expects.
        repository.dispatchActivityResult(thirdPartyType, requestCode, resultCode, data)
    }

    /**
     * 恢复内存
     */
    fun restoreMemory(onResult: (Boolean, String) -> Unit) {
        runRequest(
            block = { repository.restoreMem() },
            onResult = onResult
        )
    }

    /**
     * 静默登录
     */
    fun silentLogin() {
        // viewModelScope's default dispatcher is Main, not IO. silentLogin finishes before
        // restoreMem starts, and both results are discarded.
        viewModelScope.launch {
            repository.silentLogin(0)
            // 自动恢复记忆
            repository.restoreMem()
        }
    }


    /**
     * 通用异步执行：执行 block 后在主线程回调结果
     */
    suspend fun executeAsync(
        block: suspend () -> ResultModel,
        callback: (success: Boolean, message: String?) -> Unit
    ) {
        // block runs in the caller's context and only callback moves to Main. Unlike runRequest, a
        // null message reaches callback as null.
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
            // A null model gives (false, null) without reading any code.
            if (model == null) {
                callback(false, null)
                return@withContext
            }
            // Code 0 gives (true, data). Any other code, such as 1, gives (false, data), and the
            // data is still passed.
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
            // message and code can be null here; the public login turns nulls into "".
            callback(model.ifSuccess, model.message, model.code)
        }
    }

    suspend fun queryVIPStatus(callback: () -> Unit) {
        // Only invokes callback on Main; no status is queried.
        withContext(Dispatchers.Main) {
            callback()
        }
    }

}
