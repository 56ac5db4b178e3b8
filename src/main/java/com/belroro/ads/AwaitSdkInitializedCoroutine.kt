package com.belroro.ads

import com.belroro.ads.AdLogger.AdInfo
import kotlinx.coroutines.CompletableDeferred

/***
 * 复用或创建用于等待 SDK 初始化结果的 CompletableDeferred。
 */
class AwaitSdkInitializedCoroutine(private val adInfo: AdInfo) {
    /**
     * Every caller for the same AdInfo shares one Deferred, so all waiters complete together.
     */
    fun execute(): CompletableDeferred<Int> {
        // 如果已经存在 Deferred，复用它；否则创建新的
        val deferred = adInfo.initDeferred ?: CompletableDeferred()

        // 保存到 AdInfo 的运行时状态
        adInfo.initDeferred = deferred

        return deferred
    }
}
