/*
 * Drives a QR-code login screen: requestQrCode fetches a code, publishes it on qrStateFlow and,
 * for a non-blank code, starts a login flow whose results go to loginStateFlow. updateQrCodeStatus
 * runs a separate one-shot check on the stored code and writes the same loginState, so whichever
 * write lands last wins. qrCode and pollCount are shared by the fetch, the status check,
 * updateQrCode and cancelQrCodeStatus. reset cancels tracked jobs and the login flow and returns
 * both states to Idle.
 */
package account.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import account.viewmodel.LoginState.QrCodeState
import account.viewmodel.LoginState.ScanState
import com.ralbenex.accountservices.servicesV2.ScanQrCodeLoginServicesV2
import app.util.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class QrViewModel(application: Application) : AndroidViewModel(application) {
    private val qrState = MutableStateFlow<QrCodeState>(QrCodeState.Idle)
    private val loginState = MutableStateFlow<ScanState>(ScanState.Idle)
    val qrStateFlow: StateFlow<QrCodeState> = qrState
    val loginStateFlow: StateFlow<ScanState> = loginState
    /**
     * Grows with each request and is emptied only by reset().
     */
    private val jobs = mutableListOf<Job>()
    /**
     * startQrLoginFlow cancels the previous collection before replacing it, so at most one is held
     * here.
     */
    private var loginJob: Job? = null

    private var pollCount = 0

    /**
     * Stays empty until a fetch succeeds or updateQrCode runs; while blank, updateQrCodeStatus and
     * cancelQrCodeStatus return at once.
     */
    private var qrCode = ""


    // Starts a job and keeps it so that reset() can cancel it
    private fun trackJob(block: () -> Job): Job = block().also { jobs += it }

    fun reset() {
        jobs.forEach { it.cancel() }
        jobs.clear()
        // qrCode and pollCount are left unchanged, so status checks still work after a reset.
        loginJob?.cancel()
        loginJob = null
        qrState.value = QrCodeState.Idle
        loginState.value = ScanState.Idle
        Logger.info("QrViewModel: 所有操作已取消")
    }

    private fun launchFetchQrCode() = viewModelScope.launch {
        qrState.value = QrCodeState.Loading

        val result = ScanQrCodeLoginServicesV2.getQrCode()

        if (result.isSuccess) {
            // A null body or null code becomes an empty string and takes the blank-code error
            // branch.
            val qrCode = result.getOrNull()?.data?.code.orEmpty()
            if (qrCode.isNotBlank()) {
                // The local shadows the field, hence the qualified name.
                this@QrViewModel.qrCode = qrCode
                pollCount = 0
                qrState.value = QrCodeState.Success(qrCode)
                startQrLoginFlow(qrCode)
            } else {
                qrState.value = QrCodeState.Error("获取二维码为空")
            }
        } else {
            qrState.value = QrCodeState.Error(
                result.exceptionOrNull()?.message ?: "获取二维码失败"
            )
        }
    }

    private fun launchUpdateQrCodeStatus() = viewModelScope.launch {
        loginState.value = ScanState.Waiting

        val result = ScanQrCodeLoginServicesV2.updateQrCodeStatus(qrCode)

        if (result.isSuccess) {
            // A success with a null status returns here, leaving loginState at Waiting.
            val status = result.getOrNull() ?: return@launch
            when {
                // Code 0 is counted: the first such reply sets Scanned, the second AuthSuccess,
                // and any later one keeps AuthSuccess. pollCount returns to 0 when a new code is
                // fetched or set, or after cancelQrCode succeeds.
                status.code == 0 -> when (++pollCount) {
                    1 -> loginState.value = ScanState.Scanned
                    else -> loginState.value = ScanState.AuthSuccess
                }

                status.code == 3203 -> loginState.value = ScanState.Expired
                status.code == 3 -> loginState.value = ScanState.NoLogin
                else -> loginState.value = ScanState.Error(status.msg ?: "更新二维码状态失败")
            }
        } else {
            loginState.value =
                ScanState.Error(result.exceptionOrNull()?.message ?: "更新二维码状态失败")
        }
    }

    fun requestQrCode() {
        trackJob { launchFetchQrCode() }
    }

    fun updateQrCodeStatus() {
        if (qrCode.isBlank()) return
        trackJob { launchUpdateQrCodeStatus() }
    }

    // ===== QR LOGIN FLOW =====
    private fun startQrLoginFlow(qrCode: String) {
        loginJob?.cancel()
        Logger.info("startQrLoginFlow: $qrCode")
        // Each emitted result is mapped to a loginState value; an exception from the flow becomes
        // an Error state and ends the collection, which runs in viewModelScope.
        loginJob = ScanQrCodeLoginServicesV2
            .qrLogin(qrCode)
            .onEach { result ->
                when {
                    // Code 0 with null data falls through to the error branch.
                    result.code == 0 && result.data != null -> {
                        loginState.value = ScanState.AuthSuccess
                    }

                    result.code == 3205 -> {
                        loginState.value = ScanState.Waiting
                    }

                    result.code == 3204 -> {
                        loginState.value = ScanState.Scanned
                    }

                    result.code == 3203 -> {
                        loginState.value = ScanState.Expired
                    }

                    else -> {
                        loginState.value = ScanState.Error(result.msg ?: "扫码出错")
                    }
                }
            }
            .catch { e ->
                loginState.value = ScanState.Error(e.message ?: "扫码监听异常")
            }
            .launchIn(viewModelScope)
    }

    fun cancelLogin() {
        // Only the login flow stops; tracked fetch and status jobs can still change the states.
        loginJob?.cancel()
        loginJob = null
        loginState.value = ScanState.Idle
    }

    override fun onCleared() {
        super.onCleared()
        loginJob?.cancel()
    }


    fun markLoginExpired() {
        loginState.value = ScanState.Expired
    }

    /**
     * Stores the code without fetching or starting the login flow, so only updateQrCodeStatus
     * reports on it.
     */
    fun updateQrCode(code: String) {
        qrCode = code
        pollCount = 0
        qrState.value = QrCodeState.Success(code)
    }

    fun cancelQrCodeStatus() {
        if (qrCode.isBlank()) return
        // This job is not added to jobs, so reset() does not cancel it; a failed result leaves
        // pollCount as it was.
        viewModelScope.launch {
            val result = ScanQrCodeLoginServicesV2.qrCodeCancel(qrCode)
            if (result.isSuccess) {
                pollCount = 0
            }
        }
    }

}
