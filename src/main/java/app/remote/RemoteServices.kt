package app.remote

import com.ralbenex.accountservices.remote.bean.AppConfig
import com.ralbenex.accountservices.remote.bean.AppConfigBean
import com.ralbenex.accountservices.remote.bean.AppConfigDataBean
import com.ralbenex.accountservices.remote.bean.RemoteBean
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import kotlinx.coroutines.rx3.awaitLast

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
            RetrofitClient.service.fetchSubPageConfig(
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
        // Region and channel are passed by name, so the call stays correct even though this method
        // lists region before channelName.
        return setSubscribe(
            RetrofitClient.service.findAppConfigJson(
                appName,
                channelName = channelName,
                region = region
            )
        )
    }

    suspend fun <T : AppConfigDataBean> queryCustomAppConfig(
        appName: String,
        region: String,
        channelName: String
    ): AppConfig<T>? {
        return setSubscribe(
            RetrofitClient.service.findCustomAppConfigJson<T>(
                appName,
                channelName = channelName,
                region = region
            )
        )
    }

    /**
     * Returns the response as plain text, because the scalars converter in RetrofitClient handles
     * String results.
     */
    suspend fun queryCustomAppConfigJsonStr(
        appName: String,
        region: String,
        channelName: String
    ): String? {
        return setSubscribe(
            RetrofitClient.service.findCustomAppConfigJsonStr(
                appName,
                channelName = channelName, region = region
            )
        )
    }


    suspend fun queryGoodReputation(
        appName: String
    ): ResponseBody? {
        // The raw body is handed back unread, so callers must consume and close it to release the
        // connection.
        return setSubscribe(RetrofitClient.service.queryGoodReputation(appName))
    }

    /**
     * Awaits the observable's result; any exception yields null.
     */
    suspend inline fun <T> setSubscribe(observable: Observable<T>): T? {
        try {
            return observable.awaitLast()
        } catch (e: Exception) {
            return null
        }
    }

}
