/*
 * Provides helpers that look up an AccountSession by id and turn a failed Result into a
 * ResultModel.
 */
package account.manager

import android.util.SparseArray
import androidx.core.util.containsKey
import app.error2.ApiException
import com.ralbenex.accountservices.moudle.ResultModel

internal fun SparseArray<AccountSession>.findSession(accountId: Int): AccountSession? {
    return if (containsKey(accountId)) {
        get(accountId)
    } else {
        null
    }
}

/**
 * Only an ApiException is mapped, giving its code as a string, its message or a fixed fallback,
 * and false. A success or any other exception yields ResultModel.default.
 */
internal fun <T> Result<T>.toFailureResult(): ResultModel {
    return exceptionOrNull()
        ?.takeIf { it is ApiException }
        ?.let {
            val exception = it as ApiException
            ResultModel(
                exception.getErrCode().toString(),
                exception.getErrMsg() ?: "失败",
                false
            )
        }
        ?: ResultModel.default
}
