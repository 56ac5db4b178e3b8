package account.services

import app.account.AccountConfig
import app.account2.AccountFacade
import app.error.ErrorCodeException
import app.observer.ResultObserver
import com.ralbenex.accountservices.R
import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.CheckAppInfoModel
import com.ralbenex.accountservices.net.ServerAPI
import com.google.gson.JsonParseException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.ParseException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import org.json.JSONException
import kotlinx.coroutines.rx3.awaitLast
import retrofit2.HttpException

object AppServices : AccountServices() {

    /**
     * 检查应用更新
     *
     * @param channel app当前安装包渠道码
     * @param observer 请求回调
     */
    @JvmStatic
    fun checkAppUpdateWithObserver(channel: String, observer: ResultObserver<CheckAppInfoModel?>) {
        subscribe2(ServerAPI.getApiService().checkAppUpdate(channel), observer)
    }

    /**
     * 获取邮箱验证码
     *
     * @param email 邮箱
     * @param observer 请求回调
     */
    @JvmStatic
    fun getEmailVerificationCodeWithObserver(email: String, observer: ResultObserver<BaseModel?>) {
        subscribe2(ServerAPI.getApiService().getEmailVerificationCode(email), observer)
    }

    /**
     * 获取手机验证码
     *
     * @param baseObserver 请求回调
     */
    @JvmStatic
    fun getMobileVerificationCodeWithObserver(
        mobileCode: String = "86",
        mobile: String,
        type: String,
        baseObserver: ResultObserver<BaseModel?>
    ) {
        // Results and errors are delivered through the observer rather than returned.
        subscribe2(ServerAPI.getApiService().getMobileVerificationCode(mobileCode, mobile, type), baseObserver)
    }

    /**
     * 获取中国大陆手机验证码
     *
     * @param observer 请求回调
     */
    @JvmStatic
    fun getChinaMobileVerificationCodeWithObserver(
        mobile: String,
        type: String,
        observer: ResultObserver<BaseModel?>
    ) {
        // The country code is passed explicitly here. The default on mobileCode sits before
        // required parameters, so it only applies when later arguments are named. Java callers get
        // no default, because the function has no @JvmOverloads.
        getMobileVerificationCodeWithObserver("86", mobile, type, observer)
    }

    suspend fun checkAppUpdate(channel: String): CheckAppInfoModel {
        val observable = ServerAPI.getApiService().checkAppUpdate(channel)
        val methodName = try {
            // The caller name is taken before the request runs, so the error log can name the
            // entry point. If the lookup throws, "Unknown" is logged instead.
            callerName()
        } catch (e: Exception) {
            "Unknown"
        }
        return try {
            observable.awaitLast()
        } catch (e: CancellationException) {
            // Kotlin's CancellationException is the same type as this one, so this catch must stay
            // above the general one. Cancellation then propagates instead of being turned into an
            // error result.
            throw e
        } catch (e: Exception) {
            // If no context is configured, this throws inside the catch block, and the error
            // escapes to the caller instead of becoming an error result.
            val context = AccountConfig.getInstance().context!!
            val errorMsg: String
            val errorCode: Int
            if (e is ErrorCodeException) {
                errorCode = e.errCode
                errorMsg = e.errMsg.toString()
            } else {
                // Every failure that is not an ErrorCodeException gets code -1. Only the message,
                // picked by exception type, tells them apart.
                errorCode = -1
                if (e is ConnectException || e is UnknownHostException) {
                    errorMsg = context.getResources().getString(R.string.account_services_connect_error)
                } else if (e is InterruptedIOException) {
                    // SocketTimeoutException is an InterruptedIOException, so request timeouts
                    // land in this branch.
                    errorMsg = context.getResources().getString(R.string.account_services_connect_timeout)
                } else if (e is JsonParseException || e is JSONException || e is ParseException) {
                    e.printStackTrace()
                    errorMsg = context.getResources().getString(R.string.account_services_parse_error)
                } else if (e is HttpException) {
                    errorMsg = context.getResources().getString(R.string.account_services_bad_network)
                } else {
                    errorMsg = context.getResources().getString(R.string.account_services_unknown_error)
                }
            }
            // The log is written for every failure, even when the coroutine is no longer active
            // and no toast is shown.
            ServerAPI.getLogger().put("resulterr", " $e=>$methodName").commit()
            // 协程仍处于活动状态时才提示错误
            if (currentCoroutineContext().isActive) {
                // This call passes false as the first argument, while the verification-code calls
                // pass true.
                showToastIfNeeded(false, errorMsg, errorCode, context)
            }
            // Only server codes 1001 and 1002 clear stored account data. Local failures (-1) never
            // do.
            if (errorCode == 1001 || errorCode == 1002) {
                AccountFacade.clearAccountData()
            }
            e.printStackTrace()
            // Failures are returned rather than thrown, so callers must check code and msg. For
            // example, a refused connection yields code -1 and the connect-error string. The model
            // class needs a public no-argument constructor.
            val result = CheckAppInfoModel::class.java.newInstance()
            (result as? BaseModel)?.apply {
                code = errorCode
                msg = errorMsg
            }
            result
        }
    }

    suspend fun getEmailVerificationCode(email: String): BaseModel {
        val observable = ServerAPI.getApiService().getEmailVerificationCode(email)
        val methodName = try {
            callerName()
        } catch (e: Exception) {
            "Unknown"
        }
        return try {
            observable.awaitLast()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val context = AccountConfig.getInstance().context!!
            val errorMsg: String
            val errorCode: Int
            if (e is ErrorCodeException) {
                errorCode = e.errCode
                errorMsg = e.errMsg.toString()
            } else {
                errorCode = -1
                if (e is ConnectException || e is UnknownHostException) {
                    errorMsg = context.getResources().getString(R.string.account_services_connect_error)
                } else if (e is InterruptedIOException) {
                    errorMsg = context.getResources().getString(R.string.account_services_connect_timeout)
                } else if (e is JsonParseException || e is JSONException || e is ParseException) {
                    e.printStackTrace()
                    errorMsg = context.getResources().getString(R.string.account_services_parse_error)
                } else if (e is HttpException) {
                    errorMsg = context.getResources().getString(R.string.account_services_bad_network)
                } else {
                    errorMsg = context.getResources().getString(R.string.account_services_unknown_error)
                }
            }
            ServerAPI.getLogger().put("resulterr", " $e=>$methodName").commit()
            // 协程仍处于活动状态时才提示错误
            if (currentCoroutineContext().isActive) {
                showToastIfNeeded(true, errorMsg, errorCode, context)
            }
            if (errorCode == 1001 || errorCode == 1002) {
                AccountFacade.clearAccountData()
            }
            e.printStackTrace()
            val result = BaseModel::class.java.newInstance()
            (result as? BaseModel)?.apply {
                code = errorCode
                msg = errorMsg
            }
            result
        }
    }

    suspend fun getMobileVerificationCode(
        mobile: String,
        type: String,
        mobileCode: String = "86"
    ): BaseModel {
        // The suspend variant takes mobileCode last, but the service still receives it as the
        // first argument.
        val observable = ServerAPI.getApiService().getMobileVerificationCode(mobileCode, mobile, type)
        val methodName = try {
            callerName()
        } catch (e: Exception) {
            "Unknown"
        }
        return try {
            observable.awaitLast()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val context = AccountConfig.getInstance().context!!
            val errorMsg: String
            val errorCode: Int
            if (e is ErrorCodeException) {
                errorCode = e.errCode
                errorMsg = e.errMsg.toString()
            } else {
                errorCode = -1
                if (e is ConnectException || e is UnknownHostException) {
                    errorMsg = context.getResources().getString(R.string.account_services_connect_error)
                } else if (e is InterruptedIOException) {
                    errorMsg = context.getResources().getString(R.string.account_services_connect_timeout)
                } else if (e is JsonParseException || e is JSONException || e is ParseException) {
                    e.printStackTrace()
                    errorMsg = context.getResources().getString(R.string.account_services_parse_error)
                } else if (e is HttpException) {
                    errorMsg = context.getResources().getString(R.string.account_services_bad_network)
                } else {
                    errorMsg = context.getResources().getString(R.string.account_services_unknown_error)
                }
            }
            ServerAPI.getLogger().put("resulterr", " $e=>$methodName").commit()
            // 协程仍处于活动状态时才提示错误
            if (currentCoroutineContext().isActive) {
                showToastIfNeeded(true, errorMsg, errorCode, context)
            }
            if (errorCode == 1001 || errorCode == 1002) {
                AccountFacade.clearAccountData()
            }
            e.printStackTrace()
            val result = BaseModel::class.java.newInstance()
            (result as? BaseModel)?.apply {
                code = errorCode
                msg = errorMsg
            }
            result
        }
    }

    suspend fun getChinaMobileVerificationCode(
        mobile: String,
        type: String
    ): BaseModel {
        // This call always uses country code "86".
        return getMobileVerificationCode(mobile, type, "86")
    }
}
