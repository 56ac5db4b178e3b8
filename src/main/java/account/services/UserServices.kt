/*
 * Wraps the account server requests from ServerAPI.getSupportService() in two forms: callback
 * methods that pass the request's observable and a ResultObserver to subscribe2, and suspend
 * methods that wait for the observable's last value. The suspend forms turn any failure except
 * cancellation into a model object instead of throwing. That model carries an error code and a
 * localized message. Before returning it, the failure is logged with the caller's name, a toast
 * may be shown, and account data is cleared for server codes 1001 or 1002. All ten suspend methods
 * repeat the same catch block, so a change to error handling must be made in every copy to keep
 * them consistent. Any failure path reads the Context from AccountConfig, so it must be set before
 * a request can fail.
 */
package account.services

import android.content.Context
import app.account.AccountConfig
import app.account2.AccountFacade
import app.error.ErrorCodeException
import app.net.ResultObserver
import com.ralbenex.accountservices.R
import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.BindAuthModel
import com.ralbenex.accountservices.moudle.BindPhoneModel
import com.ralbenex.accountservices.moudle.BindStatusModel
import com.ralbenex.accountservices.moudle.MemStatusModel
import com.ralbenex.accountservices.moudle.RegisterModel
import com.ralbenex.accountservices.moudle.ResetNameAndAvatarModel
import com.ralbenex.accountservices.moudle.v2.UserInfoModel
import com.ralbenex.accountservices.net.ServerAPI
import com.google.gson.JsonParseException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.ParseException
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive
import okhttp3.RequestBody
import org.json.JSONException
import kotlinx.coroutines.rx3.awaitLast
import retrofit2.HttpException

/**
 * Singleton with no fields of its own. Every caller shares the AccountConfig context and the
 * AccountFacade account data that the failure paths use. Each endpoint appears twice: a callback
 * form near the top and a suspend form further down.
 */
public object UserServices : AccountServices() {
    @JvmStatic
    public fun updateBindPhoneCallback(token: String, mobileCode: String, account: String, code: String, observer: ResultObserver<BindPhoneModel>) {
        // The observable is created here and handed to subscribe2 together with observer. No error
        // mapping is done in this file for the callback forms, unlike the suspend updateBindPhone
        // further down.
        subscribe2(ServerAPI.getSupportService().updateBindPhone(token, mobileCode, account, code), observer)
    }

    @JvmStatic
    public fun updatePsdCallback(token: String, account: String, oldPwd: String, newPwd: String, observer: ResultObserver<BindPhoneModel>) {
        // Sends the same request as the suspend updatePsd, but results and errors reach observer
        // through subscribe2 instead of being returned.
        subscribe2(ServerAPI.getSupportService().updatePsd(token, account, oldPwd, newPwd), observer)
    }

    @JvmStatic
    public fun bindThirdAccountCallback(token: String, openid: String, accessToken: String, authName: String, qqAppId: String, observer: ResultObserver<BindAuthModel>) {
        // All five credentials are forwarded to the service call unchanged; nothing in this file
        // checks them for empty or malformed values.
        subscribe2(
            ServerAPI.getSupportService()
                .bindThirdAccount(token, openid, accessToken, authName, qqAppId),
            observer
        )
    }

    @JvmStatic
    public fun getBindAccountStatusCallback(token: String, observer: ResultObserver<BindStatusModel>) {
        // Only the token is sent; the BindStatusModel result is delivered to observer, not
        // returned.
        subscribe2(ServerAPI.getSupportService().getBindAccountStatus(token), observer)
    }

    @JvmStatic
    public fun getUserInfoCallback(token: String, observer: ResultObserver<UserInfoModel>) {
        // The observer is typed to the v2 UserInfoModel, the same type the suspend getUserInfo
        // returns.
        subscribe2(ServerAPI.getSupportService().getUserInfo(token), observer)
    }

    @JvmStatic
    public fun getUserMemStateCallback(token: String, observer: ResultObserver<MemStatusModel>) {
        // Token-only request whose MemStatusModel result goes to observer through subscribe2.
        subscribe2(ServerAPI.getSupportService().getUserMemState(token), observer)
    }

    @JvmStatic
    public fun logoutCallback(token: String, observer: ResultObserver<BaseModel>) {
        // Unlike the suspend logout, this path does not clear account data in this file on codes
        // 1001 or 1002; whatever subscribe2 does with failures decides that.
        subscribe2(ServerAPI.getSupportService().logout(token), observer)
    }

    @JvmStatic
    public fun resetHeadImageCallback(token: String, body: RequestBody, observer: ResultObserver<ResetNameAndAvatarModel>) {
        // body is passed on exactly as the caller built it; its content and media type are set
        // outside this method.
        subscribe2(ServerAPI.getSupportService().resetHeadImage(token, body), observer)
    }

    @JvmStatic
    public fun resetNameCallback(token: String, account: String, observer: ResultObserver<ResetNameAndAvatarModel>) {
        // Here account is the value sent to resetName; the server's reply arrives as
        // ResetNameAndAvatarModel, the same type as for the avatar change.
        subscribe2(ServerAPI.getSupportService().resetName(token, account), observer)
    }

    @JvmStatic
    public fun resetPsdCallback(mobileCode: String, account: String, code: String, password: String, observer: ResultObserver<RegisterModel>) {
        // No token is sent for this request, only mobileCode, account, code and password.
        subscribe2(ServerAPI.getSupportService().resetPsd(mobileCode, account, code, password), observer)
    }

    /**
     * Suspends until the update-password request finishes and returns the server's model. On any
     * failure other than cancellation, returns a fresh BindPhoneModel whose code and msg describe
     * the error. Callers must therefore check code and msg rather than rely on exceptions. A
     * successful reply is returned as is, with whatever code the server put in it.
     */
    public suspend fun updatePsd(token: String, account: String, oldPwd: String, newPwd: String): BindPhoneModel {
        // Built outside the try, so an exception thrown while creating the service or the
        // observable goes straight to the caller. Only failures while awaiting are turned into a
        // model.
        val observable = ServerAPI.getSupportService().updatePsd(token, account, oldPwd, newPwd)
        // methodName is used only in the log line. If callerName fails, the request still runs and
        // the log shows "Unknown".
        var methodName: String = "Unknown"
        try {
            methodName = callerName()
        } catch (_: Exception) {
        }
        try {
            // awaitLast subscribes, suspends until the observable completes and returns its last
            // item. An observable that completes with no item throws NoSuchElementException, which
            // ends up in the unknown-error branch below.
            return observable.awaitLast()
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation keeps propagating. Without this clause the
            // generic catch would turn a cancelled request into an error model and show a toast.
            // kotlinx.coroutines' CancellationException is an alias of this same class.
            throw e
        } catch (e: Exception) {
            // The !! throws NullPointerException if AccountConfig has no context. Because this
            // runs inside the catch, that exception escapes to the caller in place of the original
            // error.
            val ctx: Context = AccountConfig.getInstance().getContext()!!
            // Stays -1 for every local failure. Only ErrorCodeException replaces it with a
            // server-supplied code, so a caller can tell a server rejection from a transport
            // problem.
            var code = -1
            var msg = ""
            // Branch order decides the message. ErrorCodeException gives its own errMsg. A
            // ConnectException fails the second condition and falls to else, giving the connect
            // error. An UnknownHostException also gives the connect error, through the inner
            // check. A SocketTimeoutException is an InterruptedIOException and gives the timeout
            // text. A retrofit HttpException, such as a 500 status, gives the bad-network text.
            // Gson, org.json and java.text parse failures give the parse error. Anything else,
            // including NoSuchElementException, gives the unknown error.
            msg = when (e) {
                is ErrorCodeException -> {
                    code = e.errCode
                    e.errMsg.toString()
                }

                !is ConnectException -> if (e !is UnknownHostException) {
                    if (e !is InterruptedIOException) {
                        if (e !is JsonParseException && e !is JSONException && e !is ParseException) {
                            if (e is HttpException) {
                                ctx.resources.getString(R.string.account_services_bad_network)
                            } else {
                                ctx.resources.getString(R.string.account_services_unknown_error)
                            }
                        } else {
                            // Parse failures print their stack trace here and again after logging,
                            // so they appear twice in the output.
                            e.printStackTrace()
                            ctx.resources.getString(R.string.account_services_parse_error)
                        }
                    } else {
                        ctx.resources.getString(R.string.account_services_connect_timeout)
                    }
                } else {
                    ctx.resources.getString(R.string.account_services_connect_error)
                }

                else -> {
                    ctx.resources.getString(R.string.account_services_connect_error)
                }
            }
            // The entry pairs the exception's toString with the caller name under the "resulterr"
            // tag; log only builds the entry, and submit() is what dispatches it.
            ServerAPI.logger.log("resulterr", " $e=>$methodName").submit()
            // coroutineContext is the calling coroutine's context. If its job has already been
            // cancelled or completed by the time the failure arrives, no toast is attempted, but
            // the rest of the failure handling still runs.
            if (coroutineContext.isActive) {
                showToastIfNeeded(true, msg, code, ctx)
            }
            // Only server codes 1001 and 1002 clear the stored account data. The -1 set for local
            // failures never matches, so a network timeout leaves the account in place.
            if (code == 1001 || code == 1002) {
                AccountFacade.clearAccountData()
            }
            e.printStackTrace()
            // Class.newInstance needs an accessible no-argument constructor on the model. Without
            // one it throws, and that exception escapes from inside this catch.
            val result: BindPhoneModel = BindPhoneModel::class.java.newInstance()
            // The as? cast gives null for a model that is not a BaseModel. In that case code and
            // msg are not copied, and the caller gets a blank model with no error details.
            val baseModel = result as? BaseModel
            if (baseModel != null) {
                baseModel.code = code
                baseModel.msg = msg
            }
            // Example: a ConnectException returns a model with code -1 and the connect-error text.
            // A server ErrorCodeException with code 1002 returns a model with code 1002 and the
            // server's message, after account data was cleared.
            return result
        }
    }

    /**
     * Same await-and-map flow as updatePsd, returning a BindAuthModel. A failed bind with server
     * code 1001 or 1002 clears the stored account data like any other request.
     */
    public suspend fun bindThirdAccount(token: String, openid: String, accessToken: String, authName: String, qqAppId: String): BindAuthModel {
        // As in every suspend method here, a failure while building this observable is not caught
        // and reaches the caller as an exception.
        val observable = ServerAPI.getSupportService().bindThirdAccount(token, openid, accessToken, authName, qqAppId)
        var methodName: String = "Unknown"
        try {
            methodName = callerName()
        } catch (_: Exception) {
        }
        try {
            return observable.awaitLast()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Reached for every non-cancellation failure. The context is needed both to read the
            // localized strings and to show the toast.
            val ctx: Context = AccountConfig.getInstance().getContext()!!
            var code = -1
            var msg = ""
            msg = when (e) {
                is ErrorCodeException -> {
                    code = e.errCode
                    e.errMsg.toString()
                }

                !is ConnectException -> if (e !is UnknownHostException) {
                    if (e !is InterruptedIOException) {
                        if (e !is JsonParseException && e !is JSONException && e !is ParseException) {
                            if (e is HttpException) {
                                ctx.resources.getString(R.string.account_services_bad_network)
                            } else {
                                ctx.resources.getString(R.string.account_services_unknown_error)
                            }
                        } else {
                            e.printStackTrace()
                            ctx.resources.getString(R.string.account_services_parse_error)
                        }
                    } else {
                        ctx.resources.getString(R.string.account_services_connect_timeout)
                    }
                } else {
                    ctx.resources.getString(R.string.account_services_connect_error)
                }

                else -> {
                    ctx.resources.getString(R.string.account_services_connect_error)
                }
            }
            ServerAPI.logger.log("resulterr", " $e=>$methodName").submit()
            if (coroutineContext.isActive) {
                showToastIfNeeded(true, msg, code, ctx)
            }
            // The clearing runs after the toast check and does not depend on whether the coroutine
            // is still active.
            if (code == 1001 || code == 1002) {
                AccountFacade.clearAccountData()
            }
            e.printStackTrace()
            val result: BindAuthModel = BindAuthModel::class.java.newInstance()
            val baseModel = result as? BaseModel
            if (baseModel != null) {
                baseModel.code = code
                baseModel.msg = msg
            }
            return result
        }
    }

    /**
     * Returns the binding status, or on failure an empty BindStatusModel with code and msg set by
     * the shared mapping.
     */
    public suspend fun getBindAccountStatus(token: String): BindStatusModel {
        val observable = ServerAPI.getSupportService().getBindAccountStatus(token)
        var methodName: String = "Unknown"
        try {
            methodName = callerName()
        } catch (_: Exception) {
        }
        try {
            // A server-side rejection must arrive as ErrorCodeException for its code to be kept.
            // Any other exception type leaves code at -1.
            return observable.awaitLast()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val ctx: Context = AccountConfig.getInstance().getContext()!!
            var code = -1
            var msg = ""
            msg = when (e) {
                is ErrorCodeException -> {
                    code = e.errCode
                    e.errMsg.toString()
                }

                !is ConnectException -> if (e !is UnknownHostException) {
                    if (e !is InterruptedIOException) {
                        if (e !is JsonParseException && e !is JSONException && e !is ParseException) {
                            if (e is HttpException) {
                                ctx.resources.getString(R.string.account_services_bad_network)
                            } else {
                                ctx.resources.getString(R.string.account_services_unknown_error)
                            }
                        } else {
                            e.printStackTrace()
                            ctx.resources.getString(R.string.account_services_parse_error)
                        }
                    } else {
                        ctx.resources.getString(R.string.account_services_connect_timeout)
                    }
                } else {
                    ctx.resources.getString(R.string.account_services_connect_error)
                }

                else -> {
                    ctx.resources.getString(R.string.account_services_connect_error)
                }
            }
            // methodName here comes from callerName, so the log records whatever caller that call
            // reports, not necessarily this method's name.
            ServerAPI.logger.log("resulterr", " $e=>$methodName").submit()
            if (coroutineContext.isActive) {
                showToastIfNeeded(true, msg, code, ctx)
            }
            if (code == 1001 || code == 1002) {
                AccountFacade.clearAccountData()
            }
            e.printStackTrace()
            val result: BindStatusModel = BindStatusModel::class.java.newInstance()
            val baseModel = result as? BaseModel
            if (baseModel != null) {
                baseModel.code = code
                baseModel.msg = msg
            }
            return result
        }
    }

    /**
     * Fetches user info through the same failure handling. On failure the returned UserInfoModel
     * has only code and msg set, and its other fields keep the values the no-argument constructor
     * gives them.
     */
    public suspend fun getUserInfo(token: String): UserInfoModel {
        val observable = ServerAPI.getSupportService().getUserInfo(token)
        var methodName: String = "Unknown"
        try {
            methodName = callerName()
        } catch (_: Exception) {
        }
        try {
            // A successful reply is returned without inspecting its code, so a reply with an error
            // code in its body is passed to the caller as it stands.
            return observable.awaitLast()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val ctx: Context = AccountConfig.getInstance().getContext()!!
            var code = -1
            var msg = ""
            msg = when (e) {
                is ErrorCodeException -> {
                    code = e.errCode
                    e.errMsg.toString()
                }

                !is ConnectException -> if (e !is UnknownHostException) {
                    if (e !is InterruptedIOException) {
                        if (e !is JsonParseException && e !is JSONException && e !is ParseException) {
                            if (e is HttpException) {
                                ctx.resources.getString(R.string.account_services_bad_network)
                            } else {
                                ctx.resources.getString(R.string.account_services_unknown_error)
                            }
                        } else {
                            e.printStackTrace()
                            ctx.resources.getString(R.string.account_services_parse_error)
                        }
                    } else {
                        ctx.resources.getString(R.string.account_services_connect_timeout)
                    }
                } else {
                    ctx.resources.getString(R.string.account_services_connect_error)
                }

                else -> {
                    ctx.resources.getString(R.string.account_services_connect_error)
                }
            }
            ServerAPI.logger.log("resulterr", " $e=>$methodName").submit()
            if (coroutineContext.isActive) {
                showToastIfNeeded(true, msg, code, ctx)
            }
            if (code == 1001 || code == 1002) {
                AccountFacade.clearAccountData()
            }
            e.printStackTrace()
            // A new instance is created on every failure, so callers never share or reuse an error
            // model.
            val result: UserInfoModel = UserInfoModel::class.java.newInstance()
            val baseModel = result as? BaseModel
            if (baseModel != null) {
                baseModel.code = code
                baseModel.msg = msg
            }
            return result
        }
    }

    /**
     * Membership-state request with the same error mapping. For example, an HttpException from a
     * 5xx reply yields code -1 and the bad-network message.
     */
    public suspend fun getUserMemState(token: String): MemStatusModel {
        val observable = ServerAPI.getSupportService().getUserMemState(token)
        var methodName: String = "Unknown"
        try {
            methodName = callerName()
        } catch (_: Exception) {
        }
        try {
            // If the calling coroutine is cancelled while waiting here, awaitLast disposes its
            // subscription and throws CancellationException, which the next clause rethrows.
            return observable.awaitLast()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val ctx: Context = AccountConfig.getInstance().getContext()!!
            var code = -1
            var msg = ""
            msg = when (e) {
                is ErrorCodeException -> {
                    code = e.errCode
                    e.errMsg.toString()
                }

                !is ConnectException -> if (e !is UnknownHostException) {
                    if (e !is InterruptedIOException) {
                        if (e !is JsonParseException && e !is JSONException && e !is ParseException) {
                            if (e is HttpException) {
                                ctx.resources.getString(R.string.account_services_bad_network)
                            } else {
                                ctx.resources.getString(R.string.account_services_unknown_error)
                            }
                        } else {
                            e.printStackTrace()
                            ctx.resources.getString(R.string.account_services_parse_error)
                        }
                    } else {
                        ctx.resources.getString(R.string.account_services_connect_timeout)
                    }
                } else {
                    ctx.resources.getString(R.string.account_services_connect_error)
                }

                else -> {
                    ctx.resources.getString(R.string.account_services_connect_error)
                }
            }
            ServerAPI.logger.log("resulterr", " $e=>$methodName").submit()
            if (coroutineContext.isActive) {
                showToastIfNeeded(true, msg, code, ctx)
            }
            // Because this check sits inside the catch, it only sees codes taken from
            // ErrorCodeException, never codes from a successful reply's body.
            if (code == 1001 || code == 1002) {
                AccountFacade.clearAccountData()
            }
            e.printStackTrace()
            val result: MemStatusModel = MemStatusModel::class.java.newInstance()
            val baseModel = result as? BaseModel
            if (baseModel != null) {
                baseModel.code = code
                baseModel.msg = msg
            }
            return result
        }
    }

    /**
     * Sends the logout request. Because the return type is BaseModel itself, the as? cast below
     * always succeeds, so code and msg are always filled on failure.
     */
    public suspend fun logout(token: String): BaseModel {
        val observable = ServerAPI.getSupportService().logout(token)
        var methodName: String = "Unknown"
        try {
            methodName = callerName()
        } catch (_: Exception) {
        }
        try {
            return observable.awaitLast()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val ctx: Context = AccountConfig.getInstance().getContext()!!
            var code = -1
            var msg = ""
            msg = when (e) {
                is ErrorCodeException -> {
                    code = e.errCode
                    e.errMsg.toString()
                }

                !is ConnectException -> if (e !is UnknownHostException) {
                    if (e !is InterruptedIOException) {
                        if (e !is JsonParseException && e !is JSONException && e !is ParseException) {
                            if (e is HttpException) {
                                ctx.resources.getString(R.string.account_services_bad_network)
                            } else {
                                ctx.resources.getString(R.string.account_services_unknown_error)
                            }
                        } else {
                            e.printStackTrace()
                            ctx.resources.getString(R.string.account_services_parse_error)
                        }
                    } else {
                        ctx.resources.getString(R.string.account_services_connect_timeout)
                    }
                } else {
                    ctx.resources.getString(R.string.account_services_connect_error)
                }

                else -> {
                    ctx.resources.getString(R.string.account_services_connect_error)
                }
            }
            ServerAPI.logger.log("resulterr", " $e=>$methodName").submit()
            if (coroutineContext.isActive) {
                showToastIfNeeded(true, msg, code, ctx)
            }
            if (code == 1001 || code == 1002) {
                // A failed logout with code 1001 or 1002 still clears the stored account data, the
                // same as a successful local logout would need.
                AccountFacade.clearAccountData()
            }
            e.printStackTrace()
            val result: BaseModel = BaseModel::class.java.newInstance()
            val baseModel = result as? BaseModel
            if (baseModel != null) {
                baseModel.code = code
                baseModel.msg = msg
            }
            return result
        }
    }

    /**
     * Uploads a new avatar from body and maps failures the same way as the other suspend methods.
     */
    public suspend fun resetHeadImage(token: String, body: RequestBody): ResetNameAndAvatarModel {
        // body is handed to the service once per call. Calling this method again needs a body that
        // can be written again.
        val observable = ServerAPI.getSupportService().resetHeadImage(token, body)
        var methodName: String = "Unknown"
        try {
            methodName = callerName()
        } catch (_: Exception) {
        }
        try {
            return observable.awaitLast()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val ctx: Context = AccountConfig.getInstance().getContext()!!
            var code = -1
            var msg = ""
            msg = when (e) {
                is ErrorCodeException -> {
                    code = e.errCode
                    e.errMsg.toString()
                }

                !is ConnectException -> if (e !is UnknownHostException) {
                    if (e !is InterruptedIOException) {
                        if (e !is JsonParseException && e !is JSONException && e !is ParseException) {
                            if (e is HttpException) {
                                ctx.resources.getString(R.string.account_services_bad_network)
                            } else {
                                ctx.resources.getString(R.string.account_services_unknown_error)
                            }
                        } else {
                            e.printStackTrace()
                            ctx.resources.getString(R.string.account_services_parse_error)
                        }
                    } else {
                        ctx.resources.getString(R.string.account_services_connect_timeout)
                    }
                } else {
                    ctx.resources.getString(R.string.account_services_connect_error)
                }

                else -> {
                    ctx.resources.getString(R.string.account_services_connect_error)
                }
            }
            ServerAPI.logger.log("resulterr", " $e=>$methodName").submit()
            if (coroutineContext.isActive) {
                showToastIfNeeded(true, msg, code, ctx)
            }
            if (code == 1001 || code == 1002) {
                AccountFacade.clearAccountData()
            }
            e.printStackTrace()
            val result: ResetNameAndAvatarModel = ResetNameAndAvatarModel::class.java.newInstance()
            val baseModel = result as? BaseModel
            if (baseModel != null) {
                baseModel.code = code
                baseModel.msg = msg
            }
            return result
        }
    }

    /**
     * Renames the account, returning a ResetNameAndAvatarModel, or on failure an empty one
     * carrying the mapped code and message.
     */
    public suspend fun resetName(token: String, account: String): ResetNameAndAvatarModel {
        val observable = ServerAPI.getSupportService().resetName(token, account)
        var methodName: String = "Unknown"
        try {
            methodName = callerName()
        } catch (_: Exception) {
        }
        try {
            return observable.awaitLast()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val ctx: Context = AccountConfig.getInstance().getContext()!!
            var code = -1
            var msg = ""
            msg = when (e) {
                is ErrorCodeException -> {
                    code = e.errCode
                    e.errMsg.toString()
                }

                !is ConnectException -> if (e !is UnknownHostException) {
                    if (e !is InterruptedIOException) {
                        if (e !is JsonParseException && e !is JSONException && e !is ParseException) {
                            if (e is HttpException) {
                                ctx.resources.getString(R.string.account_services_bad_network)
                            } else {
                                ctx.resources.getString(R.string.account_services_unknown_error)
                            }
                        } else {
                            e.printStackTrace()
                            ctx.resources.getString(R.string.account_services_parse_error)
                        }
                    } else {
                        ctx.resources.getString(R.string.account_services_connect_timeout)
                    }
                } else {
                    ctx.resources.getString(R.string.account_services_connect_error)
                }

                else -> {
                    ctx.resources.getString(R.string.account_services_connect_error)
                }
            }
            // Logging happens before the toast and the clearing, so every non-cancellation failure
            // is logged even if a later step throws.
            ServerAPI.logger.log("resulterr", " $e=>$methodName").submit()
            if (coroutineContext.isActive) {
                showToastIfNeeded(true, msg, code, ctx)
            }
            if (code == 1001 || code == 1002) {
                AccountFacade.clearAccountData()
            }
            e.printStackTrace()
            val result: ResetNameAndAvatarModel = ResetNameAndAvatarModel::class.java.newInstance()
            val baseModel = result as? BaseModel
            if (baseModel != null) {
                baseModel.code = code
                baseModel.msg = msg
            }
            return result
        }
    }

    /**
     * Resets the password without a token. Inside the catch, the local var code shadows the code
     * parameter, so from there on code means the error code, starting at -1.
     */
    public suspend fun resetPsd(mobileCode: String, account: String, code: String, password: String): RegisterModel {
        val observable = ServerAPI.getSupportService().resetPsd(mobileCode, account, code, password)
        var methodName: String = "Unknown"
        try {
            methodName = callerName()
        } catch (_: Exception) {
        }
        try {
            return observable.awaitLast()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val ctx: Context = AccountConfig.getInstance().getContext()!!
            // This declaration hides the code parameter. The string code sent in the request is
            // out of reach below, and comparisons against 1001 and 1002 use this Int.
            var code = -1
            var msg = ""
            msg = when (e) {
                is ErrorCodeException -> {
                    code = e.errCode
                    e.errMsg.toString()
                }

                !is ConnectException -> if (e !is UnknownHostException) {
                    if (e !is InterruptedIOException) {
                        if (e !is JsonParseException && e !is JSONException && e !is ParseException) {
                            if (e is HttpException) {
                                ctx.resources.getString(R.string.account_services_bad_network)
                            } else {
                                ctx.resources.getString(R.string.account_services_unknown_error)
                            }
                        } else {
                            e.printStackTrace()
                            ctx.resources.getString(R.string.account_services_parse_error)
                        }
                    } else {
                        ctx.resources.getString(R.string.account_services_connect_timeout)
                    }
                } else {
                    ctx.resources.getString(R.string.account_services_connect_error)
                }

                else -> {
                    ctx.resources.getString(R.string.account_services_connect_error)
                }
            }
            ServerAPI.logger.log("resulterr", " $e=>$methodName").submit()
            if (coroutineContext.isActive) {
                // The true argument and the code are passed on to showToastIfNeeded as in every
                // other suspend method; whether a toast appears is decided there.
                showToastIfNeeded(true, msg, code, ctx)
            }
            if (code == 1001 || code == 1002) {
                AccountFacade.clearAccountData()
            }
            e.printStackTrace()
            val result: RegisterModel = RegisterModel::class.java.newInstance()
            val baseModel = result as? BaseModel
            if (baseModel != null) {
                baseModel.code = code
                baseModel.msg = msg
            }
            return result
        }
    }

    /**
     * Changes the bound phone through the same await-and-map flow, returning a BindPhoneModel like
     * updatePsd. As in resetPsd, the code parameter is hidden inside the catch by the Int error
     * code.
     */
    public suspend fun updateBindPhone(token: String, mobileCode: String, account: String, code: String): BindPhoneModel {
        val observable = ServerAPI.getSupportService().updateBindPhone(
            token,
            mobileCode, account, code
        )
        var methodName: String = "Unknown"
        try {
            methodName = callerName()
        } catch (_: Exception) {
        }
        try {
            // A value reaching the caller from here is the server's model. Values from the catch
            // below are empty models carrying only code and msg.
            return observable.awaitLast()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val ctx: Context = AccountConfig.getInstance().getContext()!!
            var code = -1
            var msg = ""
            msg = when (e) {
                is ErrorCodeException -> {
                    code = e.errCode
                    e.errMsg.toString()
                }

                !is ConnectException -> if (e !is UnknownHostException) {
                    if (e !is InterruptedIOException) {
                        if (e !is JsonParseException && e !is JSONException && e !is ParseException) {
                            if (e is HttpException) {
                                ctx.resources.getString(R.string.account_services_bad_network)
                            } else {
                                ctx.resources.getString(R.string.account_services_unknown_error)
                            }
                        } else {
                            e.printStackTrace()
                            ctx.resources.getString(R.string.account_services_parse_error)
                        }
                    } else {
                        ctx.resources.getString(R.string.account_services_connect_timeout)
                    }
                } else {
                    ctx.resources.getString(R.string.account_services_connect_error)
                }

                else -> {
                    ctx.resources.getString(R.string.account_services_connect_error)
                }
            }
            ServerAPI.logger.log("resulterr", " $e=>$methodName").submit()
            if (coroutineContext.isActive) {
                showToastIfNeeded(true, msg, code, ctx)
            }
            if (code == 1001 || code == 1002) {
                AccountFacade.clearAccountData()
            }
            e.printStackTrace()
            // Same reflective creation as in updatePsd, since both methods return BindPhoneModel.
            // A change to that class's constructor affects both methods.
            val result: BindPhoneModel = BindPhoneModel::class.java.newInstance()
            val baseModel = result as? BaseModel
            if (baseModel != null) {
                baseModel.code = code
                baseModel.msg = msg
            }
            return result
        }
    }
}
