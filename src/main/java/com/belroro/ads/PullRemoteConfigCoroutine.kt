/*
 * Fetches the ads remote config synchronously from the URL resolved by ServerUrl.setting, stores
 * it through AdLogger and reports the outcome to onSuccess or onFailure. A null or blank response,
 * or any exception, goes to onFailure. Otherwise the config is saved before any check reads it
 * back.
 */
package com.belroro.ads

import android.content.Context
import app.net.ServerUrl
import remote.RemoteConfigClient

internal class PullRemoteConfigCoroutine(
    private val privacyName: String,
    private val version: String,
    private val onSuccess: (() -> Unit)?,
    private val onFailure: (() -> Unit)?,
    private val context: Context
) {
    fun execute() {
        try {
            val url = ServerUrl.setting("tarot.server.ads", R.string.ads_config_url)

            val response = RemoteConfigClient.fetchConfig(url, privacyName, AdLogger.channel, version)

            AdLogger.log(
                "AdsUtils",
                "pullRemoteConfig privacyName:$privacyName  channel:${AdLogger.channel} version:$version $response"
            )

            if (response.isNullOrBlank()) {
                AdLogger.log("run:pull RemoteConfig error :is null !")
                onFailure?.invoke()
                return
            }

            AdLogger.saveRemoteConfig(response)

            // 打印配置
            AdLogger.log("run:pull RemoteConfig success :$response  ${AdLogger.isDebug()} ${AdLogger.getRemoteConfig()?.isEnabled()}")

            // 调试模式处理
            if (AdLogger.isDebug() && AdLogger.getRemoteConfig()?.isEnabled() == true) {
                // Only when AdLogger reports debug and the saved config is enabled, every
                // registered AdInfo is initialised and then loaded, in that order.
                AdLogger.getAdInfoMap().forEach { (_, adInfo) ->
                    adInfo.init(context)
                    adInfo.loadAds()
                }
            }

            // 配置过滤
            if (AdLogger.getRemoteConfig()?.isEnabled() == false) {
                // A config that was saved but is disabled clears the current config. A null remote
                // config leaves it untouched, because null == false evaluates to false.
                AdLogger.setCurrentConfig(null)  // 传入 null 来清空
            }

            onSuccess?.invoke()

        } catch (e: Exception) {
            // An exception thrown inside onSuccess or during the debug loading also lands here, so
            // onFailure then runs after onSuccess.
            AdLogger.log("拉取失败：e:${e.message}")
            onFailure?.invoke()
            e.printStackTrace()
        }
    }
}
