/*
 * Builds Retrofit service instances for the account backend and rewrites every outgoing request
 * before it is sent. Each getter creates its service once from a new client made by createRetrofit
 * and caches it in a private field under the object's lock. In that client the rewriting
 * interceptor runs first: it gathers POST form fields or GET query parameters into a JSON object
 * with a timestamp, encrypts it with DesCipher, replaces the body or query with an enData value
 * and adds shared headers. Responses pass back through RefreshTokenInterceptor, which stores any
 * refreshed token, and gson maps response envelopes to StringDataModel through StringDataType.
 */
package com.ralbenex.accountservices.netV2

import app.account2.AccountFacade
import adapter.ApiCallAdapterFactory
import analytics.AnalyticsHelp
import android.net.Uri
import android.os.Build
import passport.AccountApi
import passport.FunctionApi
import passport.OrderApi
import api.AccountInfoApi
import passport.QrCodeApi
import passport.RegisterApi
import passport.SendCodeApi
import api.SyncApi
import com.ralbenex.accountservices.moudle.StringDataModel
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import app.account.AccountConfig
import net.valnelor.JsonConverterFactory
import host.getBaseUrl
import java.io.IOException
import java.lang.reflect.Type
import java.net.Proxy
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import app.codec.DesCipher
import app.codec.UrlParser

object ServerV2API {

    /**
     * Each field stays null until its getter first runs and is reused afterwards, so a later
     * change to interceptor, base URL or config never reaches a service that already exists.
     */
    private var accountInfoApi: AccountInfoApi? = null
    private var accountApi: AccountApi? = null
    private var registerApi: RegisterApi? = null
    private var sendCodeApi: SendCodeApi? = null
    private var qrCodeApi: QrCodeApi? = null
    private var orderApi: OrderApi? = null
    private var functionApi: FunctionApi? = null
    private var syncApi: SyncApi? = null

    /**
     * 网络回调
     */
    var callback: ((Any?) -> Unit)? = null
        set(livePrint) {
            // The setter stores a wrapper, not the given function: each call first sends the
            // value's toString() to logListener and then calls the supplied function. Assigning
            // null still stores a non-null wrapper, so callback?.invoke keeps logging.
            field = {
                logListener?.invoke(it.toString())
                livePrint?.invoke(it)
            }
        }

    /**
     * 网络请求日志监听
     */
    var logListener: ((String) -> Unit)? = null

    /**
     * 网络请求拦截器
     */
    var interceptor: Interceptor? = null

    /**
     * addCommonHeaders calls this on every request, so replacing it changes the language header of
     * later requests without rebuilding clients; the default is the device locale's language, e.g.
     * "en".
     */
    var languageProvider: () -> String = { Locale.getDefault().language }// 用户语言回调
    /**
     * Keyed by host name only and shared by every MemoryCookieJar instance, so all services see
     * the same cookies; access is synchronized on the map itself, and a save replaces that host's
     * whole list rather than merging.
     */
    private val cookieStore = HashMap<String, List<Cookie>>()
    /**
     * The same instance is handed to the converter factory in createRetrofit, so StringDataType
     * decodes every StringDataModel in responses.
     */
    val gson = GsonBuilder().setLenient()
        .registerTypeAdapter(StringDataModel::class.java, StringDataType())
        .create()
    /**
     * Created on first use; addCommonHeaders attaches header failure text to it under
     * "addHeader-err" and submits it.
     */
    val logger by lazy {
        AnalyticsHelp.eventFor(
            "account_services",null
        )
    }

    /**
     * Synchronized makes the null check and creation atomic, so concurrent first callers receive
     * the same instance; the same pattern repeats in every getter below.
     */
    @JvmStatic
    @Synchronized
    fun getQrCodeApi(): QrCodeApi {
        if (qrCodeApi == null) {
            val clientBuilder = createRetrofit()!!
            qrCodeApi = clientBuilder.create(QrCodeApi::class.java)
        }
        return qrCodeApi!!
    }


    @JvmStatic
    @Synchronized
    fun getSendCodeApi(): SendCodeApi {
        if (sendCodeApi == null) {
            val clientBuilder = createRetrofit()!!
            sendCodeApi = clientBuilder.create(SendCodeApi::class.java)
        }
        return sendCodeApi!!
    }


    @JvmStatic
    @Synchronized
    fun getAccountApi(): AccountApi {
        if (accountApi == null) {
            val clientBuilder = createRetrofit()!!
            accountApi = clientBuilder.create(AccountApi::class.java)
        }
        return accountApi!!
    }

    /**
     * 请求拦截器实现
     */
    private fun interceptRequest(chain: Interceptor.Chain): Response {
        // Three outcomes: a POST with a non-empty form body gets an encrypted JSON body, any other
        // POST keeps its body, and every non-POST request is rebuilt as a GET whose query, if
        // present, becomes one encrypted parameter. All three get addCommonHeaders.
        var builder: Request.Builder?
        var repBody: RequestBody
        var request = chain.request()
        var newRequest: Request? = null
        if (request.method == "POST") {
            var oldFormBody: FormBody?
            FormBody.Builder()
            // The replacement body starts empty and stays empty if encryption throws or returns
            // null, so the form fields are then not sent at all.
            repBody = "".toRequestBody()
            if (request.body is FormBody && (request.body as FormBody).size > 0
            ) {
                request.body?.let { requestBody ->
                    oldFormBody = requestBody as FormBody
                    val jsonbody = JsonObject()
                    // The encoded (escaped) form of each name and value goes into the JSON, not
                    // the decoded text.
                    for (l in 0 until oldFormBody!!.size) {
                        jsonbody.addProperty(
                            oldFormBody!!.encodedName(l),
                            oldFormBody!!.encodedValue(l)
                        )
                    }
                    // Added after the form fields, so it overwrites any field also named
                    // timestamp; the value is epoch milliseconds.
                    jsonbody.addProperty("timestamp", System.currentTimeMillis())
                    try {
                        val endb64 = DesCipher.encrypt(jsonbody.toString())
                        if (endb64 != null) {
                            repBody = "{\"enData\":\"$endb64\"}".toRequestBody()
                        }
                        // The callback receives the JSON before encryption, so logListener sees
                        // the plain parameters.
                        callback?.invoke("\n")
                        callback?.invoke(jsonbody)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                builder = request.newBuilder().post(repBody)
                addCommonHeaders(builder)
                newRequest = builder.build()
            } else {
                // Empty form bodies and non-form bodies, such as JSON, pass through unchanged
                // apart from the headers.
                builder = request.newBuilder()
                addCommonHeaders(builder)
                newRequest = builder.method("POST", request.body).build()
            }
        } else {
            var url = request.url.toString()
            // Values are added by type: strings as they are, JSON arrays kept as arrays, anything
            // else as its toString().
            val qvalue = UrlParser.parseQuery(url)

            if (qvalue.isNotEmpty()) {
                val jsonbody = JsonObject()
                for (entry in qvalue.entries) {
                    val pkey = entry.key
                    val value = entry.value
                    if (value is String) {
                        jsonbody.addProperty(pkey, value)
                    } else if (value is JsonArray) {
                        jsonbody.add(pkey, value)
                    } else {
                        jsonbody.addProperty(pkey, value.toString())
                    }
                }
                jsonbody.addProperty("timestamp", System.currentTimeMillis())
                try {
                    val encrypt = DesCipher.encrypt(jsonbody.toString())
                    val components = url.split("\\?".toRegex()).toTypedArray()

                    // Escaping keeps characters of the cipher text such as "+", "/" or "=" intact
                    // in the query.
                    val encode = Uri.encode(encrypt)
                    url = String.format("%s?enData=%s", components[0], encode)
                    callback?.invoke(jsonbody)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            // get() forces GET, so any non-POST method is sent as GET.
            builder = request.newBuilder().url(url).get()

            addCommonHeaders(builder)
            newRequest = builder.build()

        }
        // Passes the rewritten request on to the caller's interceptor, if added, and then to
        // RefreshTokenInterceptor.
        return chain.proceed(newRequest)
    }

    /**
     * token刷新
     */
    class RefreshTokenInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            // The header is read after the whole call returns; any value replaces the stored
            // token, and addCommonHeaders sends it on later requests.
            val proceed = chain.proceed(chain.request())
            val refresh = proceed.headers["refreshtoken"]
            if (refresh != null) AccountFacade.setToken(refresh)
            return proceed
        }
    }

    /**
     * Cookie
     */
    class MemoryCookieJar : CookieJar {
        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            // A host with nothing stored gets an empty list.
            return synchronized(cookieStore) { cookieStore[url.host] } ?: ArrayList()
        }

        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            synchronized(cookieStore) { cookieStore[url.host] = cookies }
        }
    }

    /**
     * 解析响应为 StringDataModel
     */
    class StringDataType : JsonDeserializer<StringDataModel> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext,
        ): StringDataModel {
            // code and msg must be present, or the call throws. data is kept only as the text of a
            // JSON object, e.g. {"code":0,"msg":"ok","data":{"id":1}} gives {"id":1}; an array or
            // primitive data makes getAsJsonObject throw, which is caught and leaves data null. A
            // non-object root returns StringDataModel(0) with nothing set.
            if (json.isJsonObject) {
                val jsonObject = json.asJsonObject
                val code = jsonObject["code"].asInt
                val msg = jsonObject["msg"].asString
                var data: String? = null
                try {
                    if (jsonObject.has("data")) {
                        data = jsonObject.getAsJsonObject("data").toString()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val dataModel = StringDataModel(0)
                dataModel.code = code
                dataModel.msg = msg
                dataModel.setDataStr(data)
                return dataModel
            }
            return StringDataModel(0)
        }
    }

    /**
     * Wraps interceptRequest as an OkHttp interceptor so it can be added first in createRetrofit.
     */
    private fun createInterceptor() = Interceptor { chain ->
        interceptRequest(chain)
    }

    @JvmStatic
    @Synchronized
    fun getFunctionApi(): FunctionApi {
        if (functionApi == null) {
            val clientBuilder = createRetrofit()!!
            functionApi = clientBuilder.create(FunctionApi::class.java)
        }
        return functionApi!!
    }

    @JvmStatic
    @Synchronized
    fun getSyncApi(): SyncApi {
        if (syncApi == null) {
            val clientBuilder = createRetrofit()!!
            syncApi = clientBuilder.create(SyncApi::class.java)
        }
        return syncApi!!
    }

    @JvmStatic
    @Synchronized
    fun getAccountInfoApi(): AccountInfoApi {
        if (accountInfoApi == null) {
            val clientBuilder = createRetrofit()!!
            accountInfoApi = clientBuilder.create(AccountInfoApi::class.java)
        }
        return accountInfoApi!!
    }

    @JvmStatic
    @Synchronized
    fun getOrderApi(): OrderApi {
        if (orderApi == null) {
            val clientBuilder = createRetrofit()!!
            orderApi = clientBuilder.create(OrderApi::class.java)
        }
        return orderApi!!
    }

    @JvmStatic
    @Synchronized
    fun getRegisterApi(): RegisterApi {
        if (registerApi == null) {
            val clientBuilder = createRetrofit()!!
            registerApi = clientBuilder.create(RegisterApi::class.java)
        }
        return registerApi!!
    }

    /**
     *创建Retrofit
     */
    fun createRetrofit(): Retrofit? {
        // Each call builds a new client and cookie jar with 60-second read, write and connect
        // timeouts; cookies still go to the shared cookieStore.
        val builder = OkHttpClient().newBuilder()
        builder.readTimeout(60, TimeUnit.SECONDS)
        builder.writeTimeout(60, TimeUnit.SECONDS)
        builder.connectTimeout(60, TimeUnit.SECONDS)
        builder.cookieJar(MemoryCookieJar())
            .addInterceptor(createInterceptor())
            .proxy(Proxy.NO_PROXY)
        // The caller's interceptor is added only if AccountConfig is initialized when this client
        // is built; services created earlier never get it.
        if (AccountConfig.instance.isInitialized()) {
            interceptor?.let { builder.addInterceptor(it) }
        }
        builder.addInterceptor(RefreshTokenInterceptor())

        // The base URL is read once per client. Retrofit tries the two call adapter factories in
        // the order they are added.
        return Retrofit.Builder().baseUrl(getBaseUrl())
            .client(builder.build())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addCallAdapterFactory(ApiCallAdapterFactory.create())
            .addConverterFactory(JsonConverterFactory.create(gson))
            .build()
    }

    /**
     *请求平头
     */

    private fun addCommonHeaders(builder: Request.Builder) {
        try {

            // languageProvider and the config values are read per request, so they reflect current
            // settings.
            builder.addHeader("language", languageProvider())
                .addHeader("Content-Type", "application/json")
                .addHeader("appId", AccountConfig.instance.appId)
                .addHeader("clientId", AccountConfig.instance.uuid)
                .addHeader("osVersion", Build.VERSION.SDK_INT.toString())
                .addHeader("system", "android")

            // The token header is sent only once a token is stored, for example after
            // RefreshTokenInterceptor saved one.
            AccountFacade.token?.let {
                builder.addHeader("token", it)
            }

            var dm1 = AccountFacade.deviceModel
            if (null != dm1) {
                // OkHttp's addHeader throws on characters it does not allow in header values;
                // catching here logs the value and error while the other headers are still added.
                try {
                    builder.addHeader("clientModel", dm1)
                } catch (e: Exception) {
                    dm1 = ("dm:" + dm1 + "  err:" + e.message)
                    e.printStackTrace()
                    logger.addParam("addHeader-err", dm1).submit()
                }

            }

            var aaid1 = AccountFacade.oaid
            if (null != aaid1) {
                try {
                    builder.addHeader("aaid", aaid1)
                } catch (e: Exception) {
                    aaid1 = ("aaid:" + aaid1 + "  err:" + e.message)
                    e.printStackTrace()
                    logger.addParam("addHeader-err", aaid1).submit()
                }

            }

            try {
                var channel1: String? = null
                // The channel header gets a fixed value when isUmengChannel() is true, otherwise
                // the configured channel or "unknown".
                if (AccountConfig.instance.appInfo.isUmengChannel()) {
                    channel1 = "qq"
                } else {
                    channel1 = AccountConfig.instance.appInfo.channel ?: "unknown"
                }
                builder.addHeader("channel", channel1!!)
            } catch (e: Exception) {
                val mm2 = ("channel err:" + e.message)
                e.printStackTrace()
                logger.addParam("addHeader-err", mm2).submit()

            }

        } catch (e: Exception) {
            val msg = ("err:" + e.message)
            e.printStackTrace()
            logger.addParam("addHeader-err", msg).submit()
        }

    }
}
