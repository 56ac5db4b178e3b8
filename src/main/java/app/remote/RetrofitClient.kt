/*
 * Builds one lazily created Retrofit instance and the API service that RemoteServices calls. The
 * first read of service creates retrofit, so ApiConfig.getBaseUrl() is read only at that point.
 * All cookies are kept in a process-wide map, keyed by host.
 */
package app.remote

import android.util.Log
import com.google.gson.GsonBuilder
import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 *
 * Retrofit Client
 *
 */

object RetrofitClient {

    private var loggingInterceptor: Interceptor =
        HttpLoggingInterceptor { message -> Log.e("OkHttp", "log = $message") }.apply {
            // BODY level logs headers and full request and response bodies.
            level = HttpLoggingInterceptor.Level.BODY
        }

    /**
     * Cookie store
     */
    private val cookieStore = HashMap<String, List<Cookie>>()

    /**
     * build okhttp client
     */
    val retrofit: Retrofit by lazy {
        val okHttpBuilder = OkHttpClient()
            .newBuilder()
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)

        // Proxy.NO_PROXY makes requests connect directly, ignoring any system proxy setting.
        okHttpBuilder.cookieJar(MemoryCookieJar())
            .proxy(Proxy.NO_PROXY)


        // Lenient parsing accepts slightly malformed JSON, such as unquoted names.
        val gson = GsonBuilder()
            .setLenient()
            .create()


        // Retrofit tries converters in registration order, so scalars handles String and primitive
        // bodies and everything else falls through to Gson.
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(ApiConfig.getBaseUrl())
            .client(okHttpBuilder.build())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
        retrofit
    }

    @JvmStatic
    val service: AppConfigApi
        /**
         * Synchronizing the getter ensures concurrent first calls create only one instance.
         */
        @Synchronized
        get() {
            if (serviceInstance == null) {
                serviceInstance = retrofit.create(AppConfigApi::class.java)
            }
            return serviceInstance!!
        }

    private var serviceInstance: AppConfigApi? = null

    private class MemoryCookieJar : CookieJar {

        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            // Lookup uses the exact host, ignoring path and expiry; a host with nothing stored
            // gets an empty list.
            return synchronized(cookieStore) { cookieStore[url.host] } ?: emptyList<Cookie>().toMutableList()
        }


        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            // The host's stored list is replaced, not merged, so cookies absent from the latest
            // response are dropped.
            synchronized(cookieStore) { cookieStore[url.host] = cookies }
        }

    }


}
