/*
 * Wraps RxJava Observables from the account server API for coroutine callers and turns failures
 * into localized messages, log entries and optional toasts. setSubscribe awaits the first item and
 * rethrows any error after logging it with a caller label. setSubscribeResult folds both errors
 * and an empty stream into a Result carrying an ErrorCodeException. callerName reads the current
 * thread's stack to build that label. Both suspend paths read the Context from the AccountConfig
 * singleton, so it must be set before an error arrives.
 */
package account.services

import android.content.Context
import android.widget.Toast
import app.account.AccountConfig
import app.account2.AccountFacade
import app.error.ErrorCodeException
import app.util.ToastHelper
import com.ralbenex.accountservices.R
import com.ralbenex.accountservices.net.ServerAPI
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
import kotlinx.coroutines.rx3.awaitFirstOrNull
import org.json.JSONException
import retrofit2.HttpException

@Deprecated(
    "Use AccountServicesV2 instead",
    replaceWith = ReplaceWith("AccountServicesV2", "com.ralbenex.accountservices.servicesV2.AccountServicesV2")
)
open class AccountServices {


    /**
     * Returns "class.method" of the frame at stack depth 5, or of the last frame when the stack is shorter.
     */
    fun callerName(): String {
        try {
            val thisStackTraceElement: Array<StackTraceElement> =
                Thread.currentThread().stackTrace
            return if (thisStackTraceElement.size < 5) {
                val last = thisStackTraceElement.last()
                last.className + "." + last.methodName
            } else {
                val caller = thisStackTraceElement[5]
                caller.className + "." + caller.methodName
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "Unknown"
    }

    /**
     * Clears stored account data through AccountFacade; setSubscribeResult calls it only for error
     * codes 1001 and 1002.
     */
    fun dismissLoading() {
        AccountFacade.clearAccountData()
    }

    /**
     * Shows a short toast only for a non-null message, so a null message shows nothing.
     */
    fun showToast(message: String?, code: Int, context: Context) {
        if (message != null) {
            ToastHelper.showTextToast(context, message, Toast.LENGTH_SHORT)
        }
    }

    fun showToastIfNeeded(
        isToast: Boolean,
        message: String?,
        code: Int,
        context: Context
    ) {
        if (isToast) {
            showToast(message, code, context)
        }
    }

    /**
     * Returns the first emitted item, or null when the Observable completes without emitting; any
     * other error is mapped, logged and then rethrown unchanged to the caller.
     */
    suspend inline fun <T : Any> setSubscribe(observable: Observable<T>, isToast: Boolean = true): T? {

        // Starts as "Unknown" so that a failure in stack inspection can never stop the request
        // itself.
        var caller = "Unknown"
        try {
            caller = callerName()
        } catch (e: Exception) {
        }
        try {
            return observable.awaitFirstOrNull()
        } catch (error: CancellationException) {
            throw error
        } catch (e: Exception) {
            // The non-null assertion throws a NullPointerException if AccountConfig holds no
            // context, and that exception replaces the original error.
            val context: Context = AccountConfig.getInstance().context!!
            val message: String
            var code = -1
            // Only ErrorCodeException carries its own code; every other exception keeps code -1.
            when (e) {
                is ErrorCodeException -> {
                    code = e.errCode
                    message = e.errMsg.toString()
                }

                is ConnectException, is UnknownHostException -> {
                    message = context.resources.getString(R.string.account_services_connect_error)
                }

                is InterruptedIOException -> {
                    message = context.resources.getString(R.string.account_services_connect_timeout)
                }

                is JsonParseException, is JSONException, is ParseException -> {
                    e.printStackTrace()
                    message = context.resources.getString(R.string.account_services_parse_error)
                }

                is HttpException -> {
                    message = context.resources.getString(R.string.account_services_bad_network)
                }

                else -> {
                    message = context.resources.getString(R.string.account_services_unknown_error)
                }
            }

            // Logs the exception's toString and the caller label, e.g. "java.net.ConnectException:
            // ...=>some.Class.method".
            ServerAPI.logger.log("resulterr", " $e=>$caller").submit()
            throw e
        }

    }


    /**
     * Callback alternative to the suspend helpers: the upstream runs on the io scheduler and the
     * observer receives events on the Android main thread.
     */
    fun <T : Any> subscribe2(observable: Observable<T>, observer: Observer<T>) {
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * @param isToast 是否自动处理吐司
     */
    suspend fun <T : Any> setSubscribeResult(
        observable: Observable<T>,
        isToast: Boolean = true
    ): Result<T> {
        var caller = "Unknown"
        try {
            caller = callerName()
        } catch (e: Exception) {
        }
        try {
            val data = observable.awaitFirstOrNull()
            // An Observable that completes empty becomes a failure with code -1 and the text "data
            // is null"; this path is neither logged nor toasted.
            if (data != null) {
                return Result.success(data)
            } else {
                return Result.failure(
                    ErrorCodeException(
                        -1,
                        "data is null",
                        NullPointerException()
                    )
                )
            }

        } catch (error: CancellationException) {
            throw error
        } catch (e: Exception) {

            val context: Context = AccountConfig.getInstance().context!!
            val message: String
            var code = -1
            when (e) {
                is ErrorCodeException -> {
                    code = e.errCode
                    message = try {
                        // The exact server text "rights invalid" is swapped for a localized
                        // string, and if that lookup throws, the raw errMsg is used instead.
                        if (e.errMsg.toString() == "rights invalid") {
                            context.resources.getString(R.string.account_services_rights_invalid)
                        } else {
                            e.errMsg.toString()
                        }
                    } catch (e1: Exception) {
                        e.errMsg.toString()
                    }
                }

                is ConnectException, is UnknownHostException -> {
                    message = context.resources.getString(R.string.account_services_connect_error)
                }

                is InterruptedIOException -> {
                    message = context.resources.getString(R.string.account_services_connect_timeout)
                }

                is JsonParseException, is JSONException, is ParseException -> {
                    e.printStackTrace()
                    message = context.resources.getString(R.string.account_services_parse_error)
                }

                is HttpException -> {
                    message = context.resources.getString(R.string.account_services_bad_network)
                }

                else -> {
                    message = context.resources.getString(R.string.account_services_unknown_error)
                }
            }

            ServerAPI.logger.log("result-err", " $e=>$caller").submit()
            // The toast shows the mapped message, so a timeout displays the connect_timeout string
            // rather than the exception text.
            showToastIfNeeded(isToast, message, code, context)

            // Only codes 1001 and 1002 clear account data; -1 and any other code leave it in
            // place.
            when (code) {
                1001 -> {
                    dismissLoading()
                }

                1002 -> {
                    dismissLoading()
                }
            }

            e.printStackTrace()
            // Wraps the mapped code and message with the original exception as its cause; for
            // example, an UnknownHostException yields code -1 with the connect_error string.
            return Result.failure(ErrorCodeException(code, message, e))
        }
    }

}
