/*
 * Runs three invite operations for the logged-in user: redeeming an invitation code, listing the
 * users they invited, and fetching their own invite code. Each public call does its local checks,
 * then asks ensureLoggedIn, then launches on viewModelScope, sets Loading, calls InviteService on
 * the IO dispatcher and maps the response's onSuccess/onFailure branches to a Result. Each
 * operation writes only its own StateFlow. Its optional callback gets the same message as that
 * state.
 */
package account.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account2.AccountFacade
import app.error2.ApiException
import com.ralbenex.accountservices.moudle.v2.InviteCodeData
import com.ralbenex.accountservices.moudle.v2.InviteRecordData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The service defaults to DefaultInviteServiceProvider, and passing another InviteService replaces
 * every network call below.
 */
class InviteViewModel(
    private val inviteService: InviteService = DefaultInviteServiceProvider,
) : ViewModel() {

    companion object {
        const val MSG_CODE_BLANK = "邀请码不能为空"
        const val MSG_REQUEST_FAILED = "请求失败"
        const val MSG_LOGIN_REQUIRED = "请先登录"
        const val MSG_CODE_EMPTY = "邀请码为空"
        /**
         * ERROR_CODE marks errors produced locally, such as a blank code or a missing login, not
         * errors reported by the server.
         */
        const val ERROR_CODE = -1
    }

    /**
     * Each flow starts at Idle and moves to Loading only after the local checks pass, so a
     * rejected call goes straight from its previous state to Error.
     */
    private val _inviteCodeState = MutableStateFlow<account.viewmodel.Result<InviteCodeData?>>(account.viewmodel.Result.Idle)
    val inviteCodeState: StateFlow<account.viewmodel.Result<InviteCodeData?>> = _inviteCodeState.asStateFlow()

    private val _inviteRecordsState = MutableStateFlow<account.viewmodel.Result<List<InviteRecordData?>>>(account.viewmodel.Result.Idle)
    val inviteRecordsState: StateFlow<account.viewmodel.Result<List<InviteRecordData?>>> = _inviteRecordsState.asStateFlow()

    private val _activateState = MutableStateFlow<account.viewmodel.Result<Unit>>(account.viewmodel.Result.Idle)
    val activateState: StateFlow<account.viewmodel.Result<Unit>> = _activateState.asStateFlow()

    fun activateInvitationCode(
        code: String,
        callback: ((Boolean, String?) -> Unit)? = null,
    ) {
        // Trimming before the blank check rejects input such as "   ", and only the trimmed value
        // is sent.
        val trimmed = code.trim()
        if (trimmed.isBlank()) {
            val error = account.viewmodel.Result.Error(ERROR_CODE, MSG_CODE_BLANK)
            _activateState.value = error
            callback?.invoke(false, error.message)
            return
        }

        // The lambda runs before ensureLoggedIn returns false, so the state and callback are
        // already set at the early return.
        val loggedIn = ensureLoggedIn { errorState ->
            _activateState.value = errorState
            callback?.invoke(false, errorState.message)
        }

        if (!loggedIn) {
            return
        }

        viewModelScope.launch {
            _activateState.value = account.viewmodel.Result.Loading
            // The service call runs off the main thread, and the state writes after it run back on
            // viewModelScope's dispatcher.
            val response = withContext(Dispatchers.IO) {
                inviteService.activateInvitationCode(trimmed)
            }

            response
                .onSuccess {
                    _activateState.value = account.viewmodel.Result.Success(Unit)
                    callback?.invoke(true, it.msg)
                }
                .onFailure {
                    val errorState = it.toErrorState()
                    _activateState.value = errorState
                    callback?.invoke(false, errorState.message)
                }
        }
    }

    /**
     * A null, empty or whitespace-only token counts as logged out. The token is only checked for
     * presence, not validity.
     */
    fun ensureLoggedIn(onError: (account.viewmodel.Result.Error) -> Unit): Boolean {
        val token = AccountFacade.token
        if (token.isNullOrBlank()) {
            onError(account.viewmodel.Result.Error(ERROR_CODE, MSG_LOGIN_REQUIRED))
            return false
        }
        return true
    }


    fun getInvitationUsers(
        callback: ((Boolean, List<InviteRecordData?>, String?) -> Unit)? = null,
    ) {
        val loggedIn = ensureLoggedIn { errorState ->
            _inviteRecordsState.value = errorState
            callback?.invoke(false, emptyList(), errorState.message)
        }

        if (!loggedIn) {
            return
        }

        viewModelScope.launch {
            _inviteRecordsState.value = account.viewmodel.Result.Loading
            val response = withContext(Dispatchers.IO) {
                inviteService.getInvitationUsers()
            }

            response.onSuccess {
                // orEmpty folds a null list into an empty one, so null and an empty list both
                // produce Empty, while the callback still reports true with an empty list.
                val data = it.data.orEmpty()
                if (data.isEmpty()) {
                    _inviteRecordsState.value = account.viewmodel.Result.Empty
                } else {
                    _inviteRecordsState.value = account.viewmodel.Result.Success(data)
                }
                callback?.invoke(true, data, it.msg)
            }.onFailure {
                val errorState = it.toErrorState()
                _inviteRecordsState.value = errorState
                callback?.invoke(false, emptyList(), errorState.message)
            }
        }
    }

    fun getInviteCode(
        callback: ((Boolean, InviteCodeData?, String?) -> Unit)? = null,
    ) {
        val loggedIn = ensureLoggedIn { errorState ->
            _inviteCodeState.value = errorState
            callback?.invoke(false, null, errorState.message)
        }

        if (!loggedIn) {
            return
        }

        viewModelScope.launch {
            _inviteCodeState.value = account.viewmodel.Result.Loading
            val response = withContext(Dispatchers.IO) {
                inviteService.getInviteCode()
            }

            response.onSuccess {
                val data = it.data
                // A successful response whose data is null or whose code is null or blank becomes
                // an Error carrying the response's own code.
                if (data?.code.isNullOrBlank()) {
                    val errorState = account.viewmodel.Result.Error(it.code, MSG_CODE_EMPTY)
                    _inviteCodeState.value = errorState
                    callback?.invoke(false, null, errorState.message)
                } else {
                    // The non-null assertion holds because isNullOrBlank returned false, which is
                    // only possible when data is not null.
                    _inviteCodeState.value = account.viewmodel.Result.Success(data!!)
                    callback?.invoke(true, data, it.msg)
                }
            }.onFailure {
                val errorState = it.toErrorState()
                _inviteCodeState.value = errorState
                callback?.invoke(false, null, errorState.message)
            }
        }
    }

    /**
     * An ApiException supplies its own code and message. Any other Throwable gives a null code.
     * Example: an exception with no message and no ApiException type yields Error(null,
     * MSG_REQUEST_FAILED).
     */
    private fun Throwable.toErrorState(): account.viewmodel.Result.Error {
        val apiError = this as? ApiException
        val code = apiError?.getErrCode()
        // If an ApiException's getErrMsg is null, the Throwable's own message is used before the
        // generic fallback.
        val message = apiError?.getErrMsg() ?: message ?: MSG_REQUEST_FAILED
        return account.viewmodel.Result.Error(code, message)
    }
}
