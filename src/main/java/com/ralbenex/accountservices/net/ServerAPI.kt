/*
 * Builds one cached Retrofit client for account calls and rewrites each outgoing request before it
 * is sent. The service getters create their Retrofit proxies on first use, which builds the lazily
 * held Retrofit from an OkHttp client with the cookie jar, the rewriting interceptor and an
 * optional custom interceptor. The interceptor gathers form or query parameters into JSON with a
 * timestamp, replaces them with one encrypted encData parameter, and adds shared headers taken
 * from AccountConfig and AccountFacade. Cookies are kept per host in a shared map that is guarded
 * by synchronizing on it.
 */
package com.ralbenex.accountservices.net

import android.os.Build
import analytics.AnalyticsHelp
import analytics.buriedpoint.BuriedPoint
import app.account.AccountConfig
import app.account2.AccountFacade
import com.ralbenex.accountservices.moudle.StringDataModel
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type
import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import endpoint.UrlConfig
import api.AccountApi
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import app.codec.DesCipher
import app.codec.UrlParser

object ServerAPI {

    /**
     * Keyed by host name only, so every path and port on one host shares a single cookie list; all
     * access goes through ServerCookieJar under a lock on this map.
     */
    val cookieStore = HashMap<String, List<Cookie>>()
    private var accountApi: AccountApi? = null
    private var extraService: AccountApi.ExtraService? = null
    private var auxiliaryService: AccountApi.AuxiliaryService? = null
    private var supportService: AccountApi.SupportService? = null
    /**
     * Built once on first read of retrofit, so the base URL, custom interceptor and AccountConfig
     * state are captured at that moment and later changes have no effect on it.
     */
    private val retrofitLazy = lazy { buildRetrofit() }
    val retrofit: Retrofit by retrofitLazy
    /**
     * Read only inside buildRetrofit, so it must be set before anything first touches retrofit or
     * a service getter.
     */
    var customInterceptor: Interceptor? = null
    private val loggerLazy = lazy { createLogger() }
    val logger: BuriedPoint by loggerLazy
    /**
     * Receives the plaintext JSON (timestamp included) after each successful encryption, in both
     * the POST and GET paths.
     */
    var encryptCallback: ((Any) -> Unit)? = null

    private fun createLogger(): BuriedPoint =
        AnalyticsHelp.eventFor("account_services", null)

    fun buildRetrofit(): Retrofit {
        // 添加 OkHttp 客户端配置
        val okHttpClient = OkHttpClient().newBuilder()
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .cookieJar(ServerCookieJar())  // cookie
            .addInterceptor(createInterceptor()) // 请求拦截添加公共参数
            .proxy(Proxy.NO_PROXY)

        // The custom interceptor is added only when AccountConfig is initialized at build time; if
        // it is not, the interceptor is skipped for the life of this client.
        if (AccountConfig.getInstance().isInitialized) {
            // 添加插件等其他请求拦截
            customInterceptor?.let {
                okHttpClient.addInterceptor(it)
            }
        }

        // 添加自定义 Gson 解析器
        val gson: Gson = GsonBuilder()
            .setLenient()
            .registerTypeAdapter(
                StringDataModel::class.java,
                StringDataType()
            )
            .create()

        val client = okHttpClient.build()

        // Interceptors run in the order added, so the parameter encryption and common headers are
        // applied before the custom interceptor sees the request.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson)) //字段解析
            .build()
    }


    @JvmStatic
    @Synchronized
    fun getApiService(): AccountApi {
        return accountApi ?: retrofit.create(AccountApi::class.java).also { accountApi = it }
    }
    @JvmStatic
    @Synchronized
    fun getExtraService(): AccountApi.ExtraService {
        return extraService ?: retrofit.create(AccountApi.ExtraService::class.java).also { extraService = it }
    }
    @JvmStatic
    @Synchronized
    fun getSupportService(): AccountApi.SupportService {
        return supportService ?: retrofit.create(AccountApi.SupportService::class.java).also { supportService = it }
    }
    @JvmStatic
    @Synchronized
    fun getAuxiliaryService(): AccountApi.AuxiliaryService {
        return auxiliaryService ?: retrofit.create(AccountApi.AuxiliaryService::class.java).also { auxiliaryService = it }
    }

    /**
     * Reads the code/msg/data envelope into StringDataModel; a JSON value that is not an object
     * yields the model built with 0 and no fields set.
     */
    class StringDataType : JsonDeserializer<StringDataModel> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): StringDataModel {
            val dataModel = StringDataModel(0)
            if (json.isJsonObject) {
                val jsonObject = json.getAsJsonObject()

                dataModel.code = jsonObject.get("code").asInt
                dataModel.msg = jsonObject.get("msg").asString
                // data is kept as raw JSON text for later parsing; only an object value is kept.
                val data = jsonObject.get("data")
                if (data != null && data.isJsonObject) {
                    dataModel.dataStr = data.toString()
                }
            }

            return dataModel
        }
    }

    /**
     * OkHttp's addHeader throws on names or values with disallowed characters, so each device
     * field has its own try block and one bad value only drops that header; the outer catch means
     * the request still proceeds if an earlier header fails.
     */
    fun addCommonHeaders(requestBuilder: Request.Builder) {
        try {
            // 添加公共参数
            requestBuilder
                .addHeader("language", if (AccountConfig.getInstance().isInfoReady) "cn" else "en")
                .addHeader("appId", AccountConfig.getInstance().getAppId())
                .addHeader("clientId", AccountConfig.getInstance().getUuid())
                .addHeader("osVersion", Build.VERSION.SDK_INT.toString())

            // 安全地添加可能为空的字段
            AccountFacade.deviceModel?.let { deviceModel: String ->
                try {
                    requestBuilder.addHeader("clientModel", deviceModel)
                } catch (e: Exception) {
                    e.printStackTrace()
                    logger.addParam(
                        "addHeader-err",
                        "dm:$deviceModel  err:${e.message}",
                    ).submit()
                }
            }

            // The mac, androidID and aaid headers are sent only when device info is not
            // restricted; each is also omitted when its AccountFacade value is null.
            if (!AccountConfig.getInstance().appInfo.isDeviceInfoRestricted()) {

                // 安全地添加可能为空的字段
                AccountFacade.macAddress?.let { macAddress: String ->
                    try {
                        requestBuilder.addHeader("mac", macAddress)

                    } catch (e: Exception) {
                        e.printStackTrace()
                        logger.addParam(
                            "addHeader-err",
                            "m:${macAddress}  err:${e.message}"
                        ).submit()
                    }
                }

                // 安全地添加可能为空的字段
                AccountFacade.androidId?.let { androidId: String ->
                    try {
                        // Logs the android id on every request that carries it, before the header
                        // is added.
                        logger.addParam("addHeader","aid:$androidId").submit()
                        requestBuilder.addHeader("androidID", androidId)

                    } catch (e: Exception) {
                        e.printStackTrace()
                        logger.addParam(
                            "addHeader-err",
                            "aid:${androidId}  err:${e.message}",
                        ).submit()
                    }
                }

                // 安全地添加可能为空的字段
                AccountFacade.oaid?.let { oaid ->
                    try {
                        requestBuilder.addHeader("aaid", oaid)

                    } catch (e: Exception) {
                        e.printStackTrace()
                        logger.addParam(
                            "addHeader-err",
                            "aaid:${oaid}  err:${e.message}",
                        ).submit()
                    }
                }
            }

            // 安全地添加可能为空的字段
            try {
                // A null channel is sent as "unknown" rather than leaving the header out.
                requestBuilder.addHeader("channel", AccountConfig.getInstance().appInfo.channel ?: "unknown")
            } catch (e: Exception) {
                e.printStackTrace()
                logger.addParam(
                    "addHeader-err",
                     "channel err:${e.message}",
                ).submit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            logger.addParam(
                "addHeader-err",
                "err:${e.message}",
            ).submit()
        }
    }

    /**
     * Read each time it is accessed, but Retrofit reads it only once, when it is built.
     */
    private val baseUrl: String
        get() = UrlConfig.getBaseUrl()

    fun createInterceptor(): Interceptor {
        return object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                // POST requests with a non-empty form are encrypted; other POST requests keep
                // their body and only gain headers.
                val originalRequest = chain.request()
                var request: Request? = null

                // 处理 POST 请求
                if (originalRequest.method == "POST") {
                    // 添加 POST 请求的逻辑
                    if (originalRequest.body != null && originalRequest.body is FormBody
                        && (originalRequest.body as FormBody).size > 0
                    ) {
                        val builder = FormBody.Builder()
                        val originalFormBody: FormBody = originalRequest.body as FormBody

                        val jsonObject = JsonObject()
                        for (i in 0..<originalFormBody.size) {
                            // Uses the percent-encoded names and values from the form, so the JSON
                            // holds encoded text, not the decoded values.
                            jsonObject.addProperty(originalFormBody.encodedName(i), originalFormBody.encodedValue(i))
                        }

                        // The timestamp is added after the form fields, so a form field named
                        // timestamp is replaced by the current time.
                        jsonObject.addProperty("timestamp", System.currentTimeMillis())
                        try {
                            val encryptStr = DesCipher.encrypt(jsonObject.toString())
                            // If encryption returns null or throws, the rebuilt form has no fields
                            // and the original form fields are not sent.
                            if (encryptStr != null)
                                builder.add("encData", encryptStr)

                            // An exception from the callback is caught by the same catch as the
                            // encryption, after encData has already been added.
                            encryptCallback?.invoke(jsonObject)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // Starts from the original request so its URL and headers are kept while
                        // the body is replaced by the single-field form.
                        val requestBuilder = originalRequest.newBuilder()
                        requestBuilder.post(builder.build())
                        // 添加公共请求头
                        addCommonHeaders(requestBuilder)
                        // 构建更新后的请求
                        request = requestBuilder.build()
                    } else {
                        // Taken when the body is null, not a FormBody, or an empty form.
                        val requestBuilder = originalRequest.newBuilder()
                        addCommonHeaders(requestBuilder)
                        // 构建更新后的请求
                        request = requestBuilder.method(
                            "POST",
                            originalRequest.body
                        ).build()
                    }
                } else  // 处理 GET 请求
                {
                    // 添加 GET 请求的逻辑
                    var urlStr = originalRequest.url.toString()
                    // Every method other than POST takes this branch, and the rebuilt request is
                    // always sent as a GET with no body.
                    val paramsMap: Map<String, Any> =
                        UrlParser.parseQuery(urlStr)
                    if (paramsMap.isNotEmpty()) {
                        val jsonObject = JsonObject()
                        // 添加参数到 JSON 对象
                        for ((key, value) in paramsMap) {
                            jsonObject.addProperty(key, value.toString())
                        }

                        jsonObject.addProperty("timestamp", System.currentTimeMillis())
                        try {
                            val encryptStr = DesCipher.encrypt(jsonObject.toString())
                            // Keeps the URL up to the first question mark and appends only
                            // encData; for example, if the query parses to a=1 and b=2, the JSON
                            // {"a":"1","b":"2","timestamp":...} is encrypted and the URL becomes
                            // path?encData=ciphertext.
                            urlStr = String.format(
                                "%s?encData=%s",
                                urlStr.split("\\?".toRegex())
                                    .toTypedArray()[0], encryptStr
                            )

                            // Caught separately so a failing callback does not skip the URL
                            // already rewritten above.
                            try {
                                encryptCallback?.invoke(jsonObject)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // With an empty query, urlStr is the original URL and only the headers change.
                    val requestBuilder = originalRequest.newBuilder().url(urlStr).get()
                    // 添加公共请求头
                    addCommonHeaders(requestBuilder)
                    // 构建更新后的请求
                    request = requestBuilder.build()
                }

                // 继续请求链
                return chain.proceed(request!!)
            }
        }
    }

    /**
     * Same effect as assigning customInterceptor directly, and it likewise only takes effect if
     * called before Retrofit is built.
     */
    fun setCustomInterceptorAlt(interceptor: Interceptor?) {
        customInterceptor = interceptor
    }

    class ServerCookieJar : CookieJar {
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            synchronized(cookieStore) {
                // Replaces the host's whole cookie list with the latest response's cookies rather
                // than merging them, and expired cookies are not dropped here.
                cookieStore[url.host] = cookies
            }
        }

        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            val cookies: List<Cookie>? = synchronized(cookieStore) { cookieStore.get(url.host) }
            // A host with no stored cookies gets a new empty list, so OkHttp never receives null.
            return cookies ?: ArrayList<Cookie>()
        }
    }
}
