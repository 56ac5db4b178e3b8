/*
 * Handles QR-code login: fetching, polling and cancelling a QR code go through QrCodeApi and the
 * inherited setSubscribeResult, while qrLogin streams login progress as server-sent events.
 * qrLogin encrypts the code and a timestamp with DesCipher and posts them through the shared lazy
 * OkHttp client. It then decrypts each "data:" line and parses it with parseAndSaveLogin, which
 * hands successful logins to JniLib.saveUser, and emits each LoginModel into a Flow. The flow ends
 * on success (code 0), on expiry, when the server closes the stream, or on any error. Cancelling
 * collection cancels the HTTP call.
 */
package com.ralbenex.accountservices.servicesV2

import account.services.v2.AccountServicesV2
import app.account.AccountConfig
import app.codec.DesCipher
import app.net.ServerUrl
import app.util.Logger
import com.ralbenex.accountservices.JniLib
import com.ralbenex.accountservices.moudle.v2.LoginModel
import com.ralbenex.accountservices.netV2.ServerV2API
import com.google.gson.Gson
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import passport.QrCodeApi

object ScanQrCodeLoginServicesV2 : AccountServicesV2() {

    /**
     * 扫码登录状态码
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class LoginStatus {

        /**
         * Of these codes, only STATUS_EXPIRED_VALUE is read in this file, where qrLogin treats it
         * as a terminal state.
         */
        companion object LoginStatusConsts {
            const val STATUS_UNKNOWN_VALUE = 3
            const val STATUS_EXPIRED_VALUE = 3203
            const val STATUS_SCANNED_VALUE = 3204
            const val STATUS_CONFIRMED_VALUE = 3205
        }
    }



    private val serverApi: QrCodeApi = ServerV2API.getQrCodeApi()


    /**
     * 获取二维码
     */
    suspend fun getQrCode() = setSubscribeResult(serverApi.fetchQrCode(), true)

    /**
     * 更新登录二维码状态
     * @param code 二维码信息
     */
    suspend fun updateQrCodeStatus(code: String) = setSubscribeResult(serverApi.queryQrStatus(code), true)

    /**
     * 关闭登录二维码状态
     * @param code 二维码信息
     */
    suspend fun qrCodeCancel(code: String) = setSubscribeResult(serverApi.cancelQrCode(code), true)

    /**
     * Built once on first use and shared by every qrLogin call. OkHttp applies the two-minute read
     * timeout between reads, so the event stream may stay idle for up to that long before the call
     * fails.
     */
    val httpClient: OkHttpClient by lazy { newClientBuilder().build() }

    private fun newClientBuilder() = OkHttpClient.Builder()
        .connectTimeout(2, TimeUnit.MINUTES)
        .readTimeout(2, TimeUnit.MINUTES)
        .writeTimeout(2, TimeUnit.MINUTES)
        .retryOnConnectionFailure(true)


    /**
     * Parses one decrypted event. Only code 0 is persisted; other codes, such as scanned or
     * expired, are returned unchanged so collectors still see them.
     */
    private fun parseAndSaveLogin(json: String): LoginModel {
        val gson = Gson()
        val result = gson.fromJson(json, LoginModel::class.java)
        if (result.code == 0) {
            result.dataStr = gson.toJson(result.data)
            // Passes result.type arguments whose last slot is dataStr and whose others are code.
            // For example, type 3 gives (0, 0, dataStr), type 1 gives (dataStr), and type 0 passes
            // nothing.
            JniLib.saveUser(
                *arrayOfNulls<Any>(result.type).also {
                    for (i in 0..<result.type) {
                        it[i] =
                            if (i + 1 == result.type) result.dataStr else result.code
                    }
                }
            )
        }
        return result
    }

    /**
     * 扫码登录，持续接收登录状态
     * @param code 二维码信息
     */
    fun qrLogin(code: String): Flow<LoginModel> = callbackFlow {
        val jsonObject = JSONObject()
        jsonObject.put("code", code)
        jsonObject.put("timestamp", System.currentTimeMillis())
       var requestBody:RequestBody?=null
        try {
            // The encrypted JSON is sent as the enData field. A null result or an exception leaves
            // requestBody null, so the check below ends the flow before any network call.
            val data = DesCipher.encrypt(jsonObject.toString())
            if (data != null) {
                requestBody = "{\"enData\":\"$data\"}".toRequestBody()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            close(e)
        }
        if(requestBody == null){
            close(IOException("请求体加密失败"))
            return@callbackFlow
        }


        val call = httpClient.newCall(
            Request.Builder()
                .url("${ServerUrl.baseUrl()}/api/passport/sse/qrLogin")
                .post(requestBody)
                .header("Accept", "text/event-stream")
                .addHeader("language", Locale.getDefault().language)
                .addHeader("Content-Type", "application/json")
                .addHeader("appId", AccountConfig.instance.appId)
                .addHeader("clientId", AccountConfig.instance.uuid)
                .addHeader(
                    "osVersion",
                    android.os.Build.VERSION.SDK_INT.toString()
                )
                .addHeader("system", "android")
                .build()
        )

        Logger.info("开始轮询获取登录状态")

        // enqueue runs the request on OkHttp's own threads, so the callbacks use trySend and
        // close, which do not suspend.
        call.enqueue(object : okhttp3.Callback {
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                Logger.info("onFailure")

                close(e)
            }


            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                Logger.info("onResponse： ${response.isSuccessful}  isRedirect:${response.isRedirect}  ${response.code}")
                if (!response.isSuccessful) {
                    response.close()
                    close(IOException("意外的响应码 ${response.code}"))
                    return
                }

                val httpBody = response.body ?: run {
                    close(IOException("响应体为空"))
                    return
                }
                // use closes the source whether reading ends normally, breaks or throws.
                httpBody.source()?.use { src ->
                    try {
                        // Checking isCanceled lets the call.cancel in awaitClose stop the loop. A
                        // null line only re-checks exhaustion.
                        while (!src.exhausted() && !call.isCanceled()) {
                            val line = src.readUtf8Line() ?: continue
                            Logger.info("line: $line")
                            // Lines without the data: prefix, such as event names and blank
                            // separators, are ignored.
                            if (line.startsWith("data:")) {
                                val encrypted = line.removePrefix("data:").trim()


                                // A payload that does not decrypt is skipped instead of ending the
                                // stream.
                                val message = DesCipher.decrypt(encrypted) ?:continue


                                Logger.info("消息：$message")
                                if (message.isNotBlank() && message.startsWith("{") && message.endsWith("}")) {
                                    val loginResult = parseAndSaveLogin(message)
                                    trySend(loginResult)
                                    // 检查终态：如已登录或已过期，主动结束轮询并关闭通道
                                    if (loginResult.code == 0 || loginResult.code == LoginStatus.STATUS_EXPIRED_VALUE) {
                                        break
                                    }
                                }
                            }
                        }
                        Logger.info("close")
                        // Reached after a terminal state or when the server ends the stream, and
                        // it completes the flow without an error.
                        close()
                    } catch (e: Exception) {
                        Logger.info("closee eeee")
                        close(e)
                    }
                } ?: close(IOException("响应体为空"))
            }

        })

        // Keeps the producer open until the channel closes or the collector cancels, then cancels
        // the call in both cases.
        awaitClose {
            Logger.info("call cancel")
            call.cancel()
        }
    }
}
