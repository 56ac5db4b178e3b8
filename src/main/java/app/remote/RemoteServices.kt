/*
 * Wraps calls on the shared RetrofitClient.service in suspending functions, so coroutine callers
 * get plain results instead of RxJava streams. Each query forwards its arguments to one API
 * method, fixing the platform to "android" and passing null where the API takes a trailing extra
 * argument. It then hands the returned Observable to setSubscribe, which suspends until the stream
 * finishes.
 */
package app.remote

import com.ralbenex.accountservices.remote.bean.AppConfig
import com.ralbenex.accountservices.remote.bean.AppConfigBean
import com.ralbenex.accountservices.remote.bean.AppConfigDataBean
import com.ralbenex.accountservices.remote.bean.RemoteBean
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import kotlinx.coroutines.rx3.awaitLast
import kotlin.coroutines.cancellation.CancellationException

/**
 *
 *  Suspending queries against the remote config service; each returns null when the request fails.
 *
 */

object RemoteServices {
    @JvmField
    val TAG = "RemoteServices"

    suspend fun queryConfig(
        appName: String,
        channelName: String
    ): RemoteBean? {
        return setSubscribe(
            RetrofitClient.service.queryConfig(
                appName,
                channelName,
            )
        )
    }

    suspend fun queryAppConfig(
        appName: String,
        region: String,
        channelName: String
    ): AppConfigBean? {
        // This method lists region before channelName; the API takes channel before region.
        return setSubscribe(
            RetrofitClient.service.findAppConfigJson(
                appName,
                "android",
                channelName,
                region,
                null
            )
        )
    }

    suspend fun <T : AppConfigDataBean> queryCustomAppConfig(
        appName: String,
        region: String,
        channelName: String
    ): AppConfig<T>? {
        // The caller chooses T, and the call forwards it to the API's generic method.
        return setSubscribe(
            RetrofitClient.service.findCustomAppConfigJson<T>(
                appName,
                "android",
                channelName,
                region,
                null
            )
        )
    }

    suspend fun queryCustomAppConfigJsonStr(
        appName: String,
        region: String,
        channelName: String
    ): String? {
        // Retrofit converts a String response body with the scalars converter, which
        // RetrofitClient registers before Gson.
        return setSubscribe(
            RetrofitClient.service.findCustomAppConfigJsonStr(
                appName,
                "android",
                channelName, region, null
            )
        )
    }


    suspend fun queryGoodReputation(
        appName: String
    ): ResponseBody? {
        // ResponseBody bypasses conversion, so the caller receives the raw stream and must close
        // it.
        return setSubscribe(RetrofitClient.service.queryGoodReputation(appName, "android"))
    }

    /**
     * Awaits the observable's result; any exception other than cancellation yields null.
     */
    suspend inline fun <T : Any> setSubscribe(observable: Observable<T>): T? {
        try {
            // Completion without any item makes awaitLast throw NoSuchElementException, which the
            // Exception branch also turns into null.
            return observable.awaitLast()
        } catch (e: CancellationException) {
            // Rethrowing lets coroutine cancellation propagate instead of being reported as a
            // failed request.
            throw e
        } catch (e: Exception) {
            return null
        }
    }

}
