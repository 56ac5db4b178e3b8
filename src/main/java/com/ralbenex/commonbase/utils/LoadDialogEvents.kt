/*
 * Routes toast and loading-dialog builders through named LiveEventBus channels. Senders post a
 * builder either at once or after a delay tied to the builder's owner. Screens subscribe with a
 * lambda bound to their own lifecycle. Each lambda is wrapped in a FunctionObserver before
 * registration, so the bus sees a real Observer whose equality follows the lambda.
 */
package com.ralbenex.commonbase.utils

import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.LogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable

object LoadDialogEvents {
    @JvmStatic
    var isDebugLogging: Boolean = false
    @JvmStatic
    private val toastBus: Observable<ToastBuilder> = LiveEventBus.get("toast", ToastBuilder::class.java)
    @JvmStatic
    private val loadDialogBus: Observable<LoadDialogBuilder> = LiveEventBus.get("load_dialog")
    @JvmStatic
    private val noMaskBus: Observable<Any?> = LiveEventBus.get("show_load_dialog_no_mask")
    @JvmStatic
    private val titleResBus: Observable<Int> = LiveEventBus.get(
        "show_load_dialog_title_res",
        Int::class.java
    )
    @JvmStatic
    private val titleStrBus: Observable<String> = LiveEventBus.get(
        "SHOW_LOAD_DIALOG_TITLE_STR",
        String::class.java
    )
    @JvmStatic
    private val hideBus: Observable<Any?> = LiveEventBus.get("hide_load_dialog")

    @JvmStatic
    fun observeToast(owner: LifecycleOwner, observer: (ToastBuilder) -> Unit) {
        // A new wrapper is made on each call, but wrappers of the same lambda compare equal.
        toastBus.observe(owner, FunctionObserver(observer))
    }

    @JvmStatic
    fun postToastDelayed(data: ToastBuilder, delay: Long) {
        // The owner comes from the builder and is null when a factory without an owner created it.
        toastBus.postDelay(data.getOwner(), data, delay)
    }

    @JvmStatic
    fun postToast(data: ToastBuilder) {
        toastBus.post(data)
    }

    fun observeLoadDialog(owner: LifecycleOwner, observer: (LoadDialogBuilder) -> Unit) {
        loadDialogBus.observe(owner, FunctionObserver(observer))
    }

    fun postLoadDialogDelayed(data: LoadDialogBuilder, delay: Long) {
        if (isDebugLogging) {
            // The stack depth is raised to 10 only for this one message so the caller chain shows.
            // Afterwards it is set to 1, whatever it was before.
            LogUtils.getConfig().setStackDeep(10)
            LogUtils.d("postDelayLoadDialog")
            LogUtils.getConfig().setStackDeep(1)
        }
        loadDialogBus.postDelay(data.getOwner(), data, delay)
    }

    fun postLoadDialog(data: LoadDialogBuilder) {
        loadDialogBus.post(data)
    }
}
