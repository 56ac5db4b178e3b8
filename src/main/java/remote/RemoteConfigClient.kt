package remote

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/** Fetches the ad library's remote config (blocking: call it off the main thread). */
object RemoteConfigClient {

    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build()

    /** The response body, or null when the server answers with an error. */
    fun fetchConfig(url: String, privacyName: String, channel: String, version: String): String? {
        val body = FormBody.Builder()
            .add("privacyName", privacyName)
            .add("channel", channel)
            .add("version", version)
            .build()
        client.newCall(Request.Builder().url(url).post(body).build()).execute().use { response ->
            return if (response.isSuccessful) response.body?.string() else null
        }
    }
}
