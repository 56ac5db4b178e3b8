/*
 * Loading, Idle and Empty carry nothing, Success carries data, and Error carries an optional code
 * and message.
 */
package account.viewmodel

/**
 * 通用结果包装，用于 UI 状态管理
 */
sealed class Result<out T> {
    object Loading : Result<Nothing>()
    data class Success<T>(val data: T) : Result<T>()
    data class Error(val code: Int? = null, val message: String? = null) : Result<Nothing>()
    object Idle : Result<Nothing>()
    object Empty : Result<Nothing>()
}
