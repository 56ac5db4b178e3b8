/*
 * Describes login state as two separate sealed families under one root, one for loading the QR
 * code and one for tracking its scan, so a match on either can be exhaustive.
 */
package account.viewmodel

sealed interface LoginState {


    sealed interface QrCodeState : LoginState {

        data object Idle : QrCodeState

        data object Loading : QrCodeState

        data class Success(val qrCode: String) : QrCodeState

        data class Error(val message: String) : QrCodeState
    }


    sealed interface ScanState : LoginState {
        data object Idle : ScanState

        data object Waiting : ScanState        // 等待扫码

        data object Scanned : ScanState        // 已扫描

        data object AuthSuccess : ScanState    // 认证成功

        data object Expired : ScanState        // 二维码过期

        data object NoLogin : ScanState

        data class Error(val message: String) : ScanState
    }


}
