package account.services.v2

import android.content.Context
import android.widget.Toast
import app.account.AccountConfig
import app.account2.AccountFacade
import app.error2.ApiException
import app.util.ToastHelper
import com.ralbenex.accountservices.R
import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.netV2.ServerV2API
import com.google.gson.JsonParseException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.ParseException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.rx3.awaitLast
import org.json.JSONException
import retrofit2.HttpException

open class AccountServicesV2 {
    // 取调用方的类名与方法名，调用栈不够深时取最后一帧
    fun getCallerName(): String {
        // Any exception while reading the stack yields "Unknown" instead of reaching the caller.
        try {
            val stackTrace = Thread.currentThread().stackTrace
            if (stackTrace.size < 5) {
                return stackTrace.last().className + "." + stackTrace.last().methodName

            }
            // Index 5 counts frames from the top of the current thread's stack, so the name
            // returned depends on how many calls sit between here and the real caller.
            return stackTrace[5].className + "." + stackTrace[5].methodName

        } catch (e: Exception) {
            e.printStackTrace()
            return "Unknown"
        }
    }
    /**
     * 处理ERROR信息。
     *
     * @param methodName
     * @param e
     * @return BaseModel
     */
    suspend fun handleError(
        methodName: String,
        isToast: Boolean,
        e: Exception
    ): BaseModel {
        var errorMessage: String
        // Stays -1 for every exception except ApiException, which supplies its own code.
        var errCode = -1
        // Throws if no context has been set, before any message is mapped.
        val context = AccountConfig.getInstance().context!!
        errorMessage = when (e) {
            is ApiException -> {
                errCode = e.errCode
                e.errMsg.toString()
            }
            is ConnectException, is UnknownHostException -> {
                context.resources.getString(R.string.account_services_connect_error)
            }
            is InterruptedIOException -> {
                context.resources.getString(R.string.account_services_connect_timeout)
            }
            is JsonParseException, is JSONException, is ParseException -> {
                context.resources.getString(R.string.account_services_parse_error)
            }
            is HttpException -> {
                context.resources.getString(R.string.account_services_bad_network)
            }
            is CancellationException -> {
                // Rethrown so coroutine cancellation propagates instead of turning into an error
                // model.
                throw e
            }
            else -> {
                context.resources.getString(R.string.account_services_unknown_error)
            }
        }
        // Logged for every mapped exception, whether or not a toast is shown.
        ServerV2API.logger.put("resulterr", " $e${"=>"}$methodName").commit()
        if (isToast && currentCoroutineContext().isActive) {
            showErrorToast(isToast, errorMessage, errCode, context)
        }

        //清除本地授权消息
        if (errCode == 3) {
            // Only an ApiException carrying code 3 clears the stored account data.
            dismissLoading()
        }
        return BaseModel(errCode, errorMessage)
    }

    fun dismissLoading() {
        AccountFacade.clearAccountData()
    }

    /**
     * Show toast.
     *
     * @param errorMessage
     * @param errCode
     * @param context
     */
    fun showToast(errorMessage: String?, errCode: Int, context: Context) {
        // A null message shows nothing.
        if (errorMessage != null) {
            ToastHelper.showTextToast(context, errorMessage, Toast.LENGTH_SHORT)
        }
    }

    fun showErrorToast(isToast: Boolean, errorMessage: String?, errCode: Int, context: Context){
        if (isToast){
            showToast(errorMessage, errCode, context)
        }
    }

    /**
     * Upstream work runs on the IO scheduler. Observer callbacks arrive on the Android main
     * thread.
     */
    fun <T> subscribe3(observable: Observable<T>, observer: Observer<T>) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    suspend fun <T> setSubscribeResult(
        observable: Observable<T>,
        isToast: Boolean = true
    ): Result<T> {
        var methodName = "Unknown"
        try {
            // getCallerName() 获取方法名
            methodName = getCallerName()
        } catch (_: Exception) {
        }
        try {
            val data =
                observable.awaitLast()
            // A null value becomes a failure with code -1 without passing through handleError, so
            // it is neither logged nor toasted.
            if (data != null) {
                return Result.success(data)
            } else {
                return Result.failure(
                    ApiException(
                        -1,
                        "data is null",
                        java.lang.NullPointerException()
                    )
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val model = handleError(methodName, isToast, e)
            e.printStackTrace()
            // The failure keeps the mapped code and message, with the original exception as its
            // cause.
            return Result.failure(ApiException(model.code, model.msg, e))
        }
    }

    suspend fun <T> setSubscribeResult(result: Deferred<T>, isToast: Boolean = true): Result<T> {
        var methodName = "Unknown"
        try {
            // getCallerName() 获取方法名
            methodName = getCallerName()
        } catch (_: Exception) {
        }
        try {
            val data = result.await()
            // Returned as-is, with no null check, unlike the Observable overload.
            return Result.success(data)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val model = handleError(methodName, isToast, e)
            e.printStackTrace()
            return Result.failure(ApiException(model.code, model.msg, e))
        }
    }
}
