package com.belroro.ads

import android.content.Context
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
            val url = "https://privacy.vendor.example/advChannelConfig/findJson"

            val response = RemoteConfigClient.fetchConfig(url, privacyName, AdsUtils.channel, version)

            AdsUtils.log(
                "AdsUtils",
                "pullRemoteConfig privacyName:$privacyName  channel:${AdsUtils.channel} version:$version $response"
            )

            // A null or blank response counts as failure, and the stored config is left untouched.
            if (response.isNullOrBlank()) {
                AdsUtils.log("run:pull RemoteConfig error :is null !")
                onFailure?.invoke()
                return
            }

            // Must come first, because the checks below read the config back through
            // getRemoteConfig.
            AdsUtils.saveRemoteConfig(response)

            // 打印配置
            AdsUtils.log("run:pull RemoteConfig success :$response  ${AdsUtils.isDebugMode()} ${AdsUtils.getRemoteConfig()?.isEnabled()}")

            // 调试模式处理
            if (AdsUtils.isDebugMode() && AdsUtils.getRemoteConfig()?.isEnabled() == true) {
                // In debug mode with the config enabled, every registered provider is
                // re-initialised and reloaded at once.
                AdsUtils.getAdInfoMap().forEach { (_, adInfo) ->
                    adInfo.init(context)
                    adInfo.loadAds()
                }
            }

            // 配置过滤
            if (AdsUtils.getRemoteConfig()?.isEnabled() == false) {
                // A disabled config clears the current config before onSuccess still runs.
                AdsUtils.setCurrentConfig(null)  // 传入 null 来清空
            }

            onSuccess?.invoke()

        } catch (e: Exception) {
            // Any exception, including one from the debug reload, reports onFailure even though
            // the config may already be saved.
            AdsUtils.log("拉取失败：e:${e.message}")
            onFailure?.invoke()
            e.printStackTrace()
        }
    }
}
