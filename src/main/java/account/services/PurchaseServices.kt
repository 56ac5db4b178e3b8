/*
 * Wraps the payment, subscription, member-product and order-record endpoints of
 * ServerAPI.getExtraService() in two forms: @JvmStatic callback methods that hand each request and
 * a ResultObserver to subscribe2, and suspend methods that await the request themselves. Each
 * suspend method that returns a nullable model follows the same path: build the request, resolve a
 * caller name for logging, awaitLast, and on any failure other than cancellation turn the
 * exception into an error code and message. That failure path logs, may toast, clears account data
 * for codes 1001 or 1002, and returns a freshly built model carrying the code and message instead
 * of throwing. The ...Result variants pass the request to setSubscribeResult and skip that local
 * mapping. The object declares no fields; the shared things it reads are the AccountConfig
 * context, ServerAPI.logger and AccountFacade.
 */
package account.services

import app.account.AccountConfig
import app.net.ResultObserver
import com.ralbenex.accountservices.R
import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.OrderRecordModel
import com.ralbenex.accountservices.moudle.PayOrderModel
import com.ralbenex.accountservices.moudle.PayStatusModel
import com.ralbenex.accountservices.moudle.ProductModel
import com.ralbenex.accountservices.net.ServerAPI
import com.google.gson.JsonParseException
import app.error.ErrorCodeException
import app.account2.AccountFacade
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.rx3.awaitLast
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.ParseException
import java.util.concurrent.CancellationException
import org.json.JSONException
import retrofit2.HttpException

/**
 * 付费相关：会员订单查询等
 */
object PurchaseServices : AccountServices() {


    /**
     * 付费状态查询
     */
    @JvmStatic
    fun queryPayStatus(token: String, orderNo: String, tradeSign: String, observer: ResultObserver<PayStatusModel>) {
        // Callback form: the request and observer go to subscribe2, and the outcome reaches the
        // observer rather than being returned.
        subscribe2(
            ServerAPI.getExtraService()
                .getPayStatus(token, orderNo, tradeSign), observer
        )
    }

    /**
     * 创建支付订单
     */
    @JvmStatic
    fun createPayOrder(token: String, paySubject: String, payType: String, pid: String, observer: ResultObserver<PayOrderModel>) {
        // Sends paySubject along with payType and pid through payOrderWithSubject;
        // createPayOrderByType below sends the same order request without a subject.
        subscribe2(
            ServerAPI.getExtraService()
                .payOrderWithSubject(token, paySubject, payType, pid), observer
        )
    }

    /**
     * 创建支付订单
     */
    @JvmStatic
    fun createPayOrderByType(
        token: String,
        payType: String,
        pid: String,
        observer: ResultObserver<PayOrderModel>
    ) {
        // Same callback shape as createPayOrder, but through payOrder, which takes only token,
        // payType and pid.
        subscribe2(
            ServerAPI.getExtraService()
                .payOrder(token, payType, pid), observer
        )
    }

    /**
     * 创建支付宝免密订阅支付订单创建接口
     */
    @JvmStatic
    fun createProductPayOrder(
        token: String, productId: String, observer: ResultObserver<PayOrderModel>
    ) {
        // The order is keyed by productId alone through payOrderByRalreVo, with no payType, so the
        // product decides what is being bought.
        subscribe2(
            ServerAPI.getExtraService()
                .payOrderByRalreVo(token, productId), observer
        )
    }

    /**
     * 支付宝免密订阅签名查询状态
     */
    @JvmStatic
    fun queryProductPayStatus(
        token: String,
        productId: String,
        observer: ResultObserver<PayStatusModel>
    ) {
        // Status lookup is keyed by token and productId, unlike queryPayStatus, which needs the
        // orderNo and tradeSign of an order already created.
        subscribe2(
            ServerAPI.getExtraService()
                .ralreVoQuery(token, productId), observer
        )
    }

    /**
     * 支付宝免密取消订阅接口
     */
    @JvmStatic
    fun unsubscribeProduct(
        token: String, productId: String, observer: ResultObserver<BaseModel>
    ) {
        // The observer is typed to BaseModel because this call returns no payload model of its
        // own.
        subscribe2(
            ServerAPI.getExtraService()
                .aliUnSub(token, productId), observer
        )
    }


    /**
     * 会员产品列表
     */
    @JvmStatic
    fun getMemberProductListByAll(observer: ResultObserver<ProductModel>) {
        // Needs no token, so it can be called before the user is signed in.
        subscribe2(ServerAPI.getExtraService().getMemberProductListByAll(), observer)
    }


    /**
     * 会员产品列表
     */
    @JvmStatic
    fun getMemberProductListByShow(observer: ResultObserver<ProductModel>) {
        // Token-free like getMemberProductListByAll, but through the getMemberProductListByShow
        // endpoint.
        subscribe2(ServerAPI.getExtraService().getMemberProductListByShow(), observer)
    }


    /**
     * 会员产品列表
     */
    @JvmStatic
    fun getMemberProductListContainRalreVo(
        token: String?, observer: ResultObserver<ProductModel>
    ) {
        // The token is nullable and passed on unchanged, so a signed-out caller may pass null
        // here.
        subscribe2(
            ServerAPI.getExtraService().getMemberProductListContainRalreVo(token), observer
        )
    }

    /**
     * 获取付费记录列表
     */
    @JvmStatic
    fun getOrderRecords(token: String, observer: ResultObserver<OrderRecordModel>) {
        // Records are fetched for the account the token belongs to; paging or filtering is not
        // exposed by this method.
        subscribe2(
            ServerAPI.getExtraService().getOrderRecords(token), observer
        )
    }

    /**
     * 获取包含支付宝免密订阅的付费记录列表
     */
    @JvmStatic
    fun getOrderRecordsWithRalreVo(token: String, observer: ResultObserver<OrderRecordModel>) {
        // Same token-only request as getOrderRecords, through the getOrderRecordsWithRalreVo
        // endpoint.
        subscribe2(
            ServerAPI.getExtraService().getOrderRecordsWithRalreVo(token), observer
        )
    }


    /**
     * 付费状态查询
     */
    suspend fun getPayStatus(token: String, orderNo: String, tradeSign: String): PayStatusModel? {
        // Only builds the request here; awaitLast below subscribes to it and suspends until it
        // finishes.
        val obs = ServerAPI.getExtraService().getPayStatus(token, orderNo, tradeSign)
        // The name exists only for the log line; any exception from callerName() is absorbed so
        // that logging can never stop the request, and "Unknown" is used instead.
        val methodName: String = try {
            callerName()
        } catch (e: Exception) {
            "Unknown"
        }

        try {
            // awaitLast resumes with the last value the Observable emits once it completes; if it
            // completes without emitting it throws NoSuchElementException, which ends up in the
            // unknown-error branch below.
            val await = obs.awaitLast()
            return await
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the generic catch so a cancelled coroutine stays
            // cancelled instead of being turned into an error model and a toast; moving this
            // clause below catch (Exception) would swallow it.
            throw e;
        } catch (e: Exception) {
            // The context is needed for string resources and the toast; if it is null, the !!
            // throws from inside this catch block and that exception escapes to the caller instead
            // of an error model.
            val context = AccountConfig.getInstance().context!!
            // -1 stays the code for every failure that is not an ErrorCodeException, so callers
            // can tell local or network failures from server codes.
            var errCode = -1
            var errMsg: String

            // The branches are picked by exception type, with server-reported errors first; the
            // exception classes tested are unrelated to each other, so the order only matters for
            // subclasses of them, such as SocketTimeoutException, which is an
            // InterruptedIOException and so gets the timeout message.
            when (e) {
                is ErrorCodeException -> {
                    //服务器返回错误码
                    errCode = e.errCode
                    // The string template turns a null errMsg into the text "null" rather than
                    // leaving errMsg null, so the message passed on is never null.
                    errMsg = "${e.errMsg}"
                }

                is ConnectException, is UnknownHostException -> {
                    //网络
                    errMsg = context.resources.getString(R.string.account_services_connect_error)
                }

                is InterruptedIOException -> {
                    //超时
                    errMsg = context.resources.getString(R.string.account_services_connect_timeout)
                }

                is JsonParseException, is JSONException, is ParseException -> {
                    //解析
                    e.printStackTrace()
                    // Gson, org.json and java.text parse failures all collapse into one
                    // parse-error message with code -1.
                    errMsg = context.resources.getString(R.string.account_services_parse_error)
                }

                is HttpException -> {
                    // HttpException is what Retrofit raises for a non-2xx HTTP response; its
                    // status code is not copied into errCode, which stays -1.
                    errMsg = context.resources.getString(R.string.account_services_bad_network)
                }

                else -> {
                    // Everything else, including NoSuchElementException from an empty response and
                    // runtime exceptions, gets the generic unknown-error text.
                    errMsg = context.resources.getString(R.string.account_services_unknown_error)
                }
            }

            // The log entry pairs the exception's toString with the caller name, for example "
            // java.net.UnknownHostException=>Unknown" when callerName failed.
            ServerAPI.logger.log("resulterr", " $e=>$methodName").submit()
            // The toast is only attempted while the calling coroutine is still active, so a job
            // cancelled during this handling shows nothing; the flag passed is always true here,
            // and whether a toast appears also depends on showToastIfNeeded.
            if (currentCoroutineContext().isActive) {
                showToastIfNeeded(true /*showToast*/, errMsg, errCode, context)
            }

            // This check runs whether or not the toast was shown; for example, an
            // ErrorCodeException with errCode 1002 both toasts its message and calls
            // AccountFacade.clearAccountData(), while a timeout keeps errCode -1 and leaves
            // account data alone.
            if (errCode == 1001 || errCode == 1002) {
                //处理token问题
                AccountFacade.clearAccountData()
            }

            // Prints the stack for every failure type; the parse branch above has already printed
            // it once.
            e.printStackTrace()

            // The empty model is built by reflection, so PayStatusModel must keep a public
            // no-argument constructor or this line throws from inside the catch block.
            val result = PayStatusModel::class.java.newInstance()
            // code and msg are only set when the model type is a BaseModel; any other type would
            // come back with its default field values.
            if (result is BaseModel) {
                result.code = errCode
                result.msg = errMsg
            }
            // Failure is reported through the returned model rather than an exception: a caller
            // sees, for example, code -1 with the connect-error text after an
            // UnknownHostException, or the server's own code and message after an
            // ErrorCodeException.
            return result
        }

    }

    /**
     * 创建支付订单
     */
    suspend fun createPayOrder(
        token: String, paySubject: String, payType: String, pid: String
    ): PayOrderModel? {
        // Suspend form of createPayOrder; the failure path below maps exceptions exactly as
        // getPayStatus does, but returns a PayOrderModel.
        val obs = ServerAPI.getExtraService().payOrderWithSubject(token, paySubject, payType, pid)
        val methodName: String = try {
            callerName()
        } catch (e: Exception) {
            "Unknown"
        }

        try {
            // A successful response is returned as is; a server-side error reaches the caller as
            // an ErrorCodeException only if the request pipeline raises one, which is then handled
            // below.
            val await = obs.awaitLast()
            return await
        } catch (e: CancellationException) {
            throw e;
        } catch (e: Exception) {
            // As in getPayStatus, a null context makes this handler throw instead of returning a
            // model.
            val context = AccountConfig.getInstance().context!!
            var errCode = -1
            var errMsg: String

            when (e) {
                is ErrorCodeException -> {
                    //服务器返回错误码
                    errCode = e.errCode
                    errMsg = "${e.errMsg}"
                }

                is ConnectException, is UnknownHostException -> {
                    //网络
                    errMsg = context.resources.getString(R.string.account_services_connect_error)
                }

                is InterruptedIOException -> {
                    //超时
                    errMsg = context.resources.getString(R.string.account_services_connect_timeout)
                }

                is JsonParseException, is JSONException, is ParseException -> {
                    //解析
                    e.printStackTrace()
                    errMsg = context.resources.getString(R.string.account_services_parse_error)
                }

                is HttpException -> {
                    errMsg = context.resources.getString(R.string.account_services_bad_network)
                }

                else -> {
                    errMsg = context.resources.getString(R.string.account_services_unknown_error)
                }
            }

            ServerAPI.logger.log("resulterr", " $e=>$methodName").submit()
            if (currentCoroutineContext().isActive) {
                showToastIfNeeded(true /*showToast*/, errMsg, errCode, context)
            }

            // A token-related code here also clears stored account data, so a failed order
            // creation can sign the user out.
            if (errCode == 1001 || errCode == 1002) {
                //处理token问题
                AccountFacade.clearAccountData()
            }

            e.printStackTrace()

            // Built by reflection like the other error models, so PayOrderModel needs a public
            // no-argument constructor.
            val result = PayOrderModel::class.java.newInstance()
            if (result is BaseModel) {
                result.code = errCode
                result.msg = errMsg
            }
            return result
        }

    }

    /**
     * 创建支付订单
     */
    suspend fun createPayOrderByType(
        token: String, payType: String, pid: String
    ): PayOrderModel? {
        // Suspend form of createPayOrderByType: the payOrder request without a subject, with the
        // same error handling as createPayOrder.
        val obs = ServerAPI.getExtraService().payOrder(token, payType, pid)
        val methodName: String = try {
            callerName()
        } catch (e: Exception) {
            "Unknown"
        }

        try {
            val await = obs.awaitLast()
            return await
        } catch (e: CancellationException) {
            throw e;
        } catch (e: Exception) {
            val context = AccountConfig.getInstance().context!!
            var errCode = -1
            var errMsg: String

            when (e) {
                is ErrorCodeException -> {
                    //服务器返回错误码
                    errCode = e.errCode
                    errMsg = "${e.errMsg}"
                }

                is ConnectException, is UnknownHostException -> {
                    //网络
                    errMsg = context.resources.getString(R.string.account_services_connect_error)
                }

                is InterruptedIOException -> {
                    //超时
                    errMsg = context.resources.getString(R.string.account_services_connect_timeout)
                }

                is JsonParseException, is JSONException, is ParseException -> {
                    //解析
                    e.printStackTrace()
                    errMsg = context.resources.getString(R.string.account_services_parse_error)
                }

                is HttpException -> {
                    errMsg = context.resources.getString(R.string.account_services_bad_network)
                }

                else -> {
                    errMsg = context.resources.getString(R.string.account_services_unknown_error)
                }
            }

            ServerAPI.logger.log("resulterr", " $e=>$methodName").submit()
            if (currentCoroutineContext().isActive) {
                showToastIfNeeded(true /*showToast*/, errMsg, errCode, context)
            }

            // Codes 1001 and 1002 clear account data here too; every other code, and -1, leaves it
            // in place.
            if (errCode == 1001 || errCode == 1002) {
                //处理token问题
                AccountFacade.clearAccountData()
            }

            e.printStackTrace()

            // The returned PayOrderModel carries only code and msg; every order field keeps its
            // default value, so callers must check code before reading them.
            val result = PayOrderModel::class.java.newInstance()
            if (result is BaseModel) {
                result.code = errCode
                result.msg = errMsg
            }
            return result
        }

    }

    /**
     * 创建支付宝免密订阅订单
     */
    suspend fun payOrderByRalreVo(token: String, productId: String): PayOrderModel? {
        // Suspend form of createProductPayOrder, keyed by productId only.
        val obs = ServerAPI.getExtraService().payOrderByRalreVo(token, productId)
        val methodName: String = try {
            callerName()
        } catch (e: Exception) {
            "Unknown"
        }

        try {
            val await = obs.awaitLast()
            return await
        } catch (e: CancellationException) {
            throw e;
        } catch (e: Exception) {
            val context = AccountConfig.getInstance().context!!
            var errCode = -1
            var errMsg: String

            when (e) {
                is ErrorCodeException -> {
                    //服务器返回错误码
                    errCode = e.errCode
                    errMsg = "${e.errMsg}"
                }

                is ConnectException, is UnknownHostException -> {
                    //网络
                    errMsg = context.resources.getString(R.string.account_services_connect_error)
                }

                is InterruptedIOException -> {
                    //超时
                    errMsg = context.resources.getString(R.string.account_services_connect_timeout)
                }

                is JsonParseException, is JSONException, is ParseException -> {
                    //解析
                    e.printStackTrace()
                    errMsg = context.resources.getString(R.string.account_services_parse_error)
                }

                is HttpException -> {
                    errMsg = context.resources.getString(R.string.account_services_bad_network)
                }

                else -> {
                    errMsg = context.resources.getString(R.string.account_services_unknown_error)
                }
            }

            ServerAPI.logger.log("resulterr", " $e=>$methodName").submit()
            if (currentCoroutineContext().isActive) {
                showToastIfNeeded(true /*showToast*/, errMsg, errCode, context)
            }

            if (errCode == 1001 || errCode == 1002) {
                //处理token问题
                AccountFacade.clearAccountData()
            }

            e.printStackTrace()

            val result = PayOrderModel::class.java.newInstance()
            if (result is BaseModel) {
                result.code = errCode
                result.msg = errMsg
            }
            // Error results come back as a non-null PayOrderModel, so a null check alone does not
            // tell success from failure.
            return result
        }

    }

    /**
     * 支付宝免密订阅签名查询状态
     */
    suspend fun ralreVoQuery(token: String, productId: String): PayStatusModel? {
        // Suspend form of queryProductPayStatus; returns a PayStatusModel built the same way as
        // getPayStatus on failure.
        val obs = ServerAPI.getExtraService().ralreVoQuery(token, productId)
        val methodName: String = try {
            callerName()
        } catch (e: Exception) {
            "Unknown"
        }
        try {
            val await = obs.awaitLast()
            return await
        } catch (e: CancellationException) {
            throw e;
        } catch (e: Exception) {
            val context = AccountConfig.getInstance().context!!
            var errCode = -1
            var errMsg: String

            when (e) {
                is ErrorCodeException -> {
                    //服务器返回错误码
                    errCode = e.errCode
                    errMsg = "${e.errMsg}"
                }

                is ConnectException, is UnknownHostException -> {
                    //网络
                    errMsg = context.resources.getString(R.string.account_services_connect_error)
                }

                is InterruptedIOException -> {
                    //超时
                    errMsg = context.resources.getString(R.string.account_services_connect_timeout)
                }

                is JsonParseException, is JSONException, is ParseException -> {
                    //解析
                    e.printStackTrace()
                    errMsg = context.resources.getString(R.string.account_services_parse_error)
                }

                is HttpException -> {
                    errMsg = context.resources.getString(R.string.account_services_bad_network)
                }

                else -> {
                    errMsg = context.resources.getString(R.string.account_services_unknown_error)
                }
            }

            ServerAPI.logger.log("resulterr", " $e=>$methodName").submit()
            if (currentCoroutineContext().isActive) {
                showToastIfNeeded(true /*showToast*/, errMsg, errCode, context)
            }

            if (errCode == 1001 || errCode == 1002) {
                //处理token问题
                AccountFacade.clearAccountData()
            }

            e.printStackTrace()

            // Same reflective construction as in getPayStatus, with the code and msg chosen above.
            val result = PayStatusModel::class.java.newInstance()
            if (result is BaseModel) {
                result.code = errCode
                result.msg = errMsg
            }
            return result
        }

    }

    /**
     * 支付宝免密取消订阅接口
     */
    suspend fun aliUnSub(token: String, productId: String): BaseModel? {
        // Suspend form of unsubscribeProduct; the response is a plain BaseModel with no payload
        // beyond code and message.
        val obs = ServerAPI.getExtraService().aliUnSub(token, productId)
        val methodName: String = try {
            callerName()
        } catch (e: Exception) {
            "Unknown"
        }
        try {
            val await = obs.awaitLast()
            return await
        } catch (e: CancellationException) {
            throw e;
        } catch (e: Exception) {
            val context = AccountConfig.getInstance().context!!
            var errCode = -1
            var errMsg: String

            when (e) {
                is ErrorCodeException -> {
                    //服务器返回错误码
                    errCode = e.errCode
                    errMsg = "${e.errMsg}"
                }

                is ConnectException, is UnknownHostException -> {
                    //网络
                    errMsg = context.resources.getString(R.string.account_services_connect_error)
                }

                is InterruptedIOException -> {
                    //超时
                    errMsg = context.resources.getString(R.string.account_services_connect_timeout)
                }

                is JsonParseException, is JSONException, is ParseException -> {
                    //解析
                    e.printStackTrace()
                    errMsg = context.resources.getString(R.string.account_services_parse_error)
                }

                is HttpException -> {
                    errMsg = context.resources.getString(R.string.account_services_bad_network)
                }

                else -> {
                    errMsg = context.resources.getString(R.string.account_services_unknown_error)
                }
            }

            ServerAPI.logger.log("resulterr", " $e=>$methodName").submit()
            if (currentCoroutineContext().isActive) {
                showToastIfNeeded(true /*showToast*/, errMsg, errCode, context)
            }

            if (errCode == 1001 || errCode == 1002) {
                //处理token问题
                AccountFacade.clearAccountData()
            }

            e.printStackTrace()

            // Here the built object is BaseModel itself, so the is-check below always holds and
            // code and msg are always set.
            val result = BaseModel::class.java.newInstance()
            if (result is BaseModel) {
                result.code = errCode
                result.msg = errMsg
            }
            // An unsubscribe that failed on the network side comes back with code -1, while a
            // server refusal keeps the server's code.
            return result

        }


    }

    /**
     * 会员产品列表
     */
    suspend fun getMemberProductListByAll(): ProductModel? {
        // Token-free product list; a failure still runs the full mapping, toast and account-data
        // check.
        val obs = ServerAPI.getExtraService().getMemberProductListByAll()
        val methodName: String = try {
            callerName()
        } catch (e: Exception) {
            "Unknown"
        }

        try {
            val await = obs.awaitLast()
            return await
        } catch (e: CancellationException) {
            throw e;
        } catch (e: Exception) {
            val context = AccountConfig.getInstance().context!!
            var errCode = -1
            var errMsg: String

            when (e) {
                is ErrorCodeException -> {
                    //服务器返回错误码
                    errCode = e.errCode
                    errMsg = "${e.errMsg}"
                }

                is ConnectException, is UnknownHostException -> {
                    //网络
                    errMsg = context.resources.getString(R.string.account_services_connect_error)
                }

                is InterruptedIOException -> {
                    //超时
                    errMsg = context.resources.getString(R.string.account_services_connect_timeout)
                }

                is JsonParseException, is JSONException, is ParseException -> {
                    //解析
                    e.printStackTrace()
                    errMsg = context.resources.getString(R.string.account_services_parse_error)
                }

                is HttpException -> {
                    errMsg = context.resources.getString(R.string.account_services_bad_network)
                }

                else -> {
                    errMsg = context.resources.getString(R.string.account_services_unknown_error)
                }
            }

            ServerAPI.logger.log("resulterr", " $e=>$methodName").submit()
            if (currentCoroutineContext().isActive) {
                showToastIfNeeded(true /*showToast*/, errMsg, errCode, context)
            }

            if (errCode == 1001 || errCode == 1002) {
                //处理token问题
                AccountFacade.clearAccountData()
            }

            e.printStackTrace()

            // ProductModel is built by reflection for the error result, so its list content keeps
            // whatever default its constructor gives.
            val result = ProductModel::class.java.newInstance()
            if (result is BaseModel) {
                result.code = errCode
                result.msg = errMsg
            }
            return result
        }

    }

    /**
     * 会员产品列表
     */
    suspend fun getMemberProductListByAllResult(): Result<ProductModel> {
        // Unlike getMemberProductListByAll above, this variant hands the same request to
        // setSubscribeResult and returns a Result, so none of the local logging, toast or account
        // clearing in this file runs here.
        return setSubscribeResult(ServerAPI.getExtraService().getMemberProductListByAll())

    }


    /**
     * 会员产品列表
     */
    suspend fun getMemberProductListByShow(): ProductModel? {
        // Suspend form of getMemberProductListByShow, with the same failure handling as
        // getMemberProductListByAll.
        val obs = ServerAPI.getExtraService().getMemberProductListByShow()
        val methodName: String = try {
            callerName()
        } catch (e: Exception) {
            "Unknown"
        }

        try {
            val await = obs.awaitLast()
            return await
        } catch (e: CancellationException) {
            throw e;
        } catch (e: Exception) {
            val context = AccountConfig.getInstance().context!!
            var errCode = -1
            var errMsg: String

            when (e) {
                is ErrorCodeException -> {
                    //服务器返回错误码
                    errCode = e.errCode
                    errMsg = "${e.errMsg}"
                }

                is ConnectException, is UnknownHostException -> {
                    //网络
                    errMsg = context.resources.getString(R.string.account_services_connect_error)
                }

                is InterruptedIOException -> {
                    //超时
                    errMsg = context.resources.getString(R.string.account_services_connect_timeout)
                }

                is JsonParseException, is JSONException, is ParseException -> {
                    //解析
                    e.printStackTrace()
                    errMsg = context.resources.getString(R.string.account_services_parse_error)
                }

                is HttpException -> {
                    errMsg = context.resources.getString(R.string.account_services_bad_network)
                }

                else -> {
                    errMsg = context.resources.getString(R.string.account_services_unknown_error)
                }
            }

            ServerAPI.logger.log("resulterr", " $e=>$methodName").submit()
            if (currentCoroutineContext().isActive) {
                showToastIfNeeded(true /*showToast*/, errMsg, errCode, context)
            }

            if (errCode == 1001 || errCode == 1002) {
                //处理token问题
                AccountFacade.clearAccountData()
            }

            e.printStackTrace()

            // Failure yields a ProductModel carrying only code and msg, as in the other list
            // methods.
            val result = ProductModel::class.java.newInstance()
            if (result is BaseModel) {
                result.code = errCode
                result.msg = errMsg
            }
            return result
        }

    }

    /**
     * 会员产品列表
     */
    suspend fun getMemberProductListByShowResult(): Result<ProductModel> {
        // Result-returning variant of getMemberProductListByShow; outcome handling is left
        // entirely to setSubscribeResult.
        return setSubscribeResult(ServerAPI.getExtraService().getMemberProductListByShow())

    }

    /**
     * 会员产品列表
     */
    suspend fun getMemberProductListContainRalreVo(token: String?): ProductModel? {
        // The nullable token is forwarded unchanged, as in the callback form.
        val obs = ServerAPI.getExtraService().getMemberProductListContainRalreVo(token)
        val methodName: String = try {
            callerName()
        } catch (e: Exception) {
            "Unknown"
        }
        try {
            val await = obs.awaitLast()
            return await
        } catch (e: CancellationException) {
            throw e;
        } catch (e: Exception) {
            val context = AccountConfig.getInstance().context!!
            var errCode = -1
            var errMsg: String

            when (e) {
                is ErrorCodeException -> {
                    //服务器返回错误码
                    errCode = e.errCode
                    errMsg = "${e.errMsg}"
                }

                is ConnectException, is UnknownHostException -> {
                    //网络
                    errMsg = context.resources.getString(R.string.account_services_connect_error)
                }

                is InterruptedIOException -> {
                    //超时
                    errMsg = context.resources.getString(R.string.account_services_connect_timeout)
                }

                is JsonParseException, is JSONException, is ParseException -> {
                    //解析
                    e.printStackTrace()
                    errMsg = context.resources.getString(R.string.account_services_parse_error)
                }

                is HttpException -> {
                    errMsg = context.resources.getString(R.string.account_services_bad_network)
                }

                else -> {
                    errMsg = context.resources.getString(R.string.account_services_unknown_error)
                }
            }

            ServerAPI.logger.log("resulterr", " $e=>$methodName").submit()
            if (currentCoroutineContext().isActive) {
                showToastIfNeeded(true /*showToast*/, errMsg, errCode, context)
            }

            if (errCode == 1001 || errCode == 1002) {
                //处理token问题
                AccountFacade.clearAccountData()
            }

            e.printStackTrace()

            val result = ProductModel::class.java.newInstance()
            if (result is BaseModel) {
                result.code = errCode
                result.msg = errMsg
            }
            // As in the other list methods, the error model is returned instead of throwing, so
            // the caller inspects code to detect failure.
            return result

        }

    }

    /**
     * 会员产品列表
     */
    suspend fun getMemberProductListContainRalreVoResult(token: String?): Result<ProductModel> {
        // Result-returning variant for the list that takes a nullable token; like the other
        // ...Result methods it skips the local error mapping.
        return setSubscribeResult(ServerAPI.getExtraService().getMemberProductListContainRalreVo(token))

    }


    /**
     * 获取付费记录列表
     */
    suspend fun getOrderRecords(token: String): OrderRecordModel? {
        // Suspend form of getOrderRecords; on failure returns an OrderRecordModel with code and
        // msg set.
        val obs = ServerAPI.getExtraService().getOrderRecords(token)
        val methodName: String = try {
            callerName()
        } catch (e: Exception) {
            "Unknown"
        }
        try {
            val await = obs.awaitLast()
            return await
        } catch (e: CancellationException) {
            throw e;
        } catch (e: Exception) {
            val context = AccountConfig.getInstance().context!!
            var errCode = -1
            var errMsg: String

            when (e) {
                is ErrorCodeException -> {
                    //服务器返回错误码
                    errCode = e.errCode
                    errMsg = "${e.errMsg}"
                }

                is ConnectException, is UnknownHostException -> {
                    //网络
                    errMsg = context.resources.getString(R.string.account_services_connect_error)
                }

                is InterruptedIOException -> {
                    //超时
                    errMsg = context.resources.getString(R.string.account_services_connect_timeout)
                }

                is JsonParseException, is JSONException, is ParseException -> {
                    //解析
                    e.printStackTrace()
                    errMsg = context.resources.getString(R.string.account_services_parse_error)
                }

                is HttpException -> {
                    errMsg = context.resources.getString(R.string.account_services_bad_network)
                }

                else -> {
                    errMsg = context.resources.getString(R.string.account_services_unknown_error)
                }
            }

            ServerAPI.logger.log("resulterr", " $e=>$methodName").submit()
            if (currentCoroutineContext().isActive) {
                showToastIfNeeded(true /*showToast*/, errMsg, errCode, context)
            }

            if (errCode == 1001 || errCode == 1002) {
                //处理token问题
                AccountFacade.clearAccountData()
            }

            e.printStackTrace()

            // OrderRecordModel needs a public no-argument constructor for this reflective
            // construction.
            val result = OrderRecordModel::class.java.newInstance()
            if (result is BaseModel) {
                result.code = errCode
                result.msg = errMsg
            }
            return result

        }

    }

    /**
     * 获取包含支付宝免密订阅的付费记录列表
     */
    suspend fun getOrderRecordsWithRalreVo(token: String): OrderRecordModel? {
        // Suspend form of getOrderRecordsWithRalreVo, handled the same way as getOrderRecords.
        val obs = ServerAPI.getExtraService().getOrderRecordsWithRalreVo(token)
        val methodName: String = try {
            callerName()
        } catch (e: Exception) {
            "Unknown"
        }
        try {
            val await = obs.awaitLast()
            return await
        } catch (e: CancellationException) {
            throw e;
        } catch (e: Exception) {
            val context = AccountConfig.getInstance().context!!
            var errCode = -1
            var errMsg: String

            when (e) {
                is ErrorCodeException -> {
                    //服务器返回错误码
                    errCode = e.errCode
                    errMsg = "${e.errMsg}"
                }

                is ConnectException, is UnknownHostException -> {
                    //网络
                    errMsg = context.resources.getString(R.string.account_services_connect_error)
                }

                is InterruptedIOException -> {
                    //超时
                    errMsg = context.resources.getString(R.string.account_services_connect_timeout)
                }

                is JsonParseException, is JSONException, is ParseException -> {
                    //解析
                    e.printStackTrace()
                    errMsg = context.resources.getString(R.string.account_services_parse_error)
                }

                is HttpException -> {
                    errMsg = context.resources.getString(R.string.account_services_bad_network)
                }

                else -> {
                    errMsg = context.resources.getString(R.string.account_services_unknown_error)
                }
            }

            ServerAPI.logger.log("resulterr", " $e=>$methodName").submit()
            if (currentCoroutineContext().isActive) {
                showToastIfNeeded(true /*showToast*/, errMsg, errCode, context)
            }

            // Even a read-only records query clears account data when the server answers 1001 or
            // 1002.
            if (errCode == 1001 || errCode == 1002) {
                //处理token问题
                AccountFacade.clearAccountData()
            }

            e.printStackTrace()

            val result = OrderRecordModel::class.java.newInstance()
            if (result is BaseModel) {
                result.code = errCode
                result.msg = errMsg
            }
            // Like the rest of the suspend methods, the only way this method ends without
            // returning a model is cancellation or an exception raised inside the catch block
            // itself.
            return result

        }

    }

}
