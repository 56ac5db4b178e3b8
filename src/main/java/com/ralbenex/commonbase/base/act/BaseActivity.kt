/*
 * Base activity that sets up the content view, immersive status bar, status-bar padding and event
 * observers in onCreate. It implements LoadingUtils by switching to the UI thread and handing each
 * request to LoadDialogHelper with one lazily built LoadDialog. Toast and load-dialog events from
 * LoadDialogEvents reach those same LoadingUtils methods through handleMessageEvent and
 * handleDialogEvent. The open hooks are read during onCreate and setupImmersionBar, so subclasses
 * change behaviour by overriding them. The companion keeps state shared by every instance: the
 * count of live activities and the last tap time used by isRapidTap.
 */
package com.ralbenex.commonbase.base.act

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.ralbenex.commonbase.base.dialog.LoadDialog
import com.ralbenex.commonbase.base.dialog.LoadDialogHelper
import com.ralbenex.commonbase.utils.LoadDialogBuilder
import com.ralbenex.commonbase.utils.LoadDialogEvents
import com.ralbenex.commonbase.utils.ToastBuilder
import com.ralbenex.commonbase.utils.ToastHelper
import com.gyf.immersionbar.ImmersionBar
import app.fragment.BaseFragment
import loading.LoadingUtils
import kotlin.math.abs

/**
 * 功能: 公共 Activity
 *
 */
abstract class BaseActivity : AppCompatActivity(), LoadingUtils {

    // 当前 act 名称
    private val simpleName = javaClass.simpleName

    /**
     * When false, onCreate registers no toast or dialog observers, so events posted through
     * LoadDialogEvents never reach this activity.
     */
    open fun isEventBusEnabled(): Boolean = true
    var pageTitle: String = ""
    var tag: String? = null

    open fun shouldSkipImmersion(immersionBar: ImmersionBar): Boolean = false
    open fun fitsSystemWindows(): Boolean = true
    open fun isDarkStatusBar(): Boolean = false
    /**
     * True skips setupImmersionBar entirely, whereas shouldSkipImmersion only skips its
     * configuration.
     */
    open fun skipImmersionInit(): Boolean = false
    open fun skipStatusBarPadding(): Boolean = false

    // 加载对话框
    private val loadingDialog by lazy { createLoadDialog(this) }

    /**
     * Creating the dialog sets loadDialogCreated, so hideLoading does nothing until loadDialog()
     * has built the dialog at least once.
     */
    private fun createLoadDialog(activity: Activity): LoadDialog {
        val dialog = LoadDialog(activity)
        loadDialogCreated = true
        return dialog
    }

    fun getSimpleName2() = simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the decrement in onDestroy; isAppDestroyed reads this shared count.
        liveActivityCount++
        initContentView()
        if (!skipImmersionInit()) setupImmersionBar()
        if (!skipStatusBarPadding()) {
            try {
                val rootView = window.decorView.findViewById<ViewGroup>(android.R.id.content)
                // Posted so the measurement runs on a later main-thread pass after onCreate
                // returns; if finding the content view throws, the padding is simply skipped.
                rootView.post { applyStatusBarPadding(this, rootView) }
            } catch (_: Exception) {
            }
        }
        // 观察 toast 与加载对话框事件
        if (isEventBusEnabled()) {
            LoadDialogEvents.observeToast(this) { handleMessageEvent(this, it) }
            LoadDialogEvents.observeLoadDialog(this) { handleDialogEvent(this, it) }
        }
    }

    open fun initContentView() {
        // A layout id of 0 means no layout is set here; BaseVBActivity returns 0 and overrides
        // this method instead.
        if (getLayoutId() != 0) setContentView(getLayoutId())
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    // 处理 toast 事件
    private fun handleMessageEvent(act: BaseActivity, toast: ToastBuilder) {
        toast.getOwner()?.let {
            if (it == act) {
            }
        }
        // A builder carrying both a message and a title resource produces two toasts, text first.
        toast.getMessage()?.let { act.showToast(it) }
        toast.getTitleRes()?.let { act.showToastResource(it) }
    }

    // 处理加载对话框事件
    private fun handleDialogEvent(act: BaseActivity, builder: LoadDialogBuilder) {
        builder.getOwner()?.let {
            if (it == act) {
            }
        }
        // Chooses the call from the builder: inactive hides; a null or blank message with a null
        // or 0 title shows a plain loader; a non-zero title shows that text resource; otherwise
        // the message is shown. The mask is the inverse of isNoMask, e.g. active, message "",
        // title 0, isNoMask true gives showLoading(false, delay).
        if (!builder.isActive) act.hideLoading()
        else if (builder.getMessage().isNullOrBlank()) {
            builder.getTitleRes()?.let {
                if (it == 0) act.showLoading(!builder.isNoMask, builder.delay)
                else act.showTextRes(builder.getTitleRes()!!, !builder.isNoMask, builder.delay)
            } ?: act.showLoading(!builder.isNoMask, builder.delay)
        } else act.showMessage(builder.getMessage(), !builder.isNoMask, builder.delay)
    }

    open fun configureImmersion(immersionBar: ImmersionBar) {}

    open fun configureImmersionBar(bar: ImmersionBar) {
        // These defaults are applied before configureImmersion, so a subclass hook can override
        // any of them.
        bar.statusBarDarkFont(isDarkStatusBar())
        bar.statusBarColor(getStatusBarColor())
        bar.keyboardEnable(true)
        bar.fitsSystemWindows(fitsSystemWindows())
        configureImmersion(bar)
    }

    fun setupImmersionBar() {
        val bar = ImmersionBar.with(this)
        // When shouldSkipImmersion returns true only the configuration is skipped, and init is
        // still called on the bar.
        if (!shouldSkipImmersion(bar)) configureImmersionBar(bar)
        bar.init()
    }

    @ColorRes
    open fun getStatusBarColor(): Int = android.R.color.white

    override fun onResume() {
        resumed = true
        super.onResume()
        // The flag is cleared only after onFirstResume returns, so that hook runs on the first
        // resume and not on later ones.
        if (firstResume) onFirstResume()
        firstResume = false
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onDestroy() {
        super.onDestroy()
        liveActivityCount--
    }

    /**
     * 只会执行一次 必须在 onResume 中使用
     */
    abstract fun onFirstResume()

    fun start(
        @IdRes containerId: Int, fragment: BaseFragment,
        addToBack: Boolean = true, tag: String? = null,
    ) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(containerId, fragment, tag)
        // The back stack entry is named by fragment.getFragmentTag(), not by the tag passed to add.
        if (addToBack) transaction.addToBackStack(fragment.getFragmentTag())
        // Commits even after the state has been saved, so the transaction can be lost if the
        // activity is later restored.
        transaction.commitAllowingStateLoss()
    }

    /**
     * 跳转的页面
     */
    fun startActivity(clazz: Class<out Activity>) {
        startActivity(Intent(this, clazz))
    }

    /**
     * Public, so setting it back to true makes onFirstResume run again on the next resume.
     */
    var firstResume = true
    private var resumed = false
    var loadDialogCreated = false
    override fun loadDialog() = loadingDialog
    /**
     * Each LoadingUtils override goes through runOnUiThread, so callers may use any thread; on the
     * UI thread the work runs at once.
     */
    override fun showTextRes(@StringRes resId: Int, isMask: Boolean, delay: Long) {
        runOnUiThread { dispatchResMessage(this, resId, isMask, delay) }
    }

    override fun setCancelable(flag: Boolean) {
        runOnUiThread { dispatchCancelable(this, flag) }
    }

    override fun setCanceledOnTouchOutside(flag: Boolean) {
        runOnUiThread { dispatchCanceledOnTouchOutside(this, flag) }
    }

    override fun showMessage(text: String?, isMask: Boolean, delay: Long) {
        runOnUiThread { dispatchMessage(this, text, isMask, delay) }
    }

    override fun showToast(msg: String) {
        runOnUiThread { showToastMessage(this, msg) }
    }

    override fun showToastResource(@StringRes resId: Int) {
        runOnUiThread { showToastResId(this, resId) }
    }

    override fun hideLoading() {
        runOnUiThread { dispatchHideLoading(this) }
    }

    override fun showLoading(isMask: Boolean, delay: Long) {
        runOnUiThread { dispatchProgress(this, isMask, delay) }
    }


    // 定义一个变量，用于存储上次点击的时间，设置为0
    companion object {
        private const val CLICK_INTERVAL_MS = 300

        // 最后一次点击的时间
        private var lastClickTime = 0L

        // BaseActivity instances created and not yet destroyed
        private var liveActivityCount = 0

        /**
         * True when no BaseActivity is alive: none was created yet, or all have been destroyed.
         */
        @JvmStatic
        fun isAppDestroyed(): Boolean = liveActivityCount <= 0

        // 用于检测是否是快速点击，同时记录本次点击时间
        @JvmStatic
        val isRapidTap: Boolean
            get() {
                // 获取当前时间
                val now = System.currentTimeMillis()

                // 比较当前时间和上次点击时间的差值是否小于 CLICK_INTERVAL_MS
                val isRapid = abs(now - lastClickTime) < CLICK_INTERVAL_MS

                // 更新lastClickTime为当前时间
                lastClickTime = now

                // 返回结果
                return isRapid
            }

    }

    // 快速点击时不执行 action
    inline fun runIfNotRapid(action: () -> Unit) = if (isRapidTap) Unit else action()
    // 定义一个方法，用于处理异常情况
    inline fun runSafely(block: () -> Unit) = try {
        // Only Exception is caught, and the result is Unit either way, so nothing from block is
        // returned.
        block()   // 执行 block 中的代码
    } catch (e: Exception) {
        // 当出现异常时，调用 printStackTrace 方法
        e.printStackTrace()
    }


    private fun dispatchCancelable(act: BaseActivity, cancel: Boolean) {
        // Calling loadDialog() here builds the dialog if it does not exist yet.
        LoadDialogHelper.setCancelable(act, act.loadDialog(), cancel)
    }

    private fun dispatchCanceledOnTouchOutside(act: BaseActivity, cancel: Boolean) {
        LoadDialogHelper.setCanceledOnTouchOutside(act, act.loadDialog(), cancel)
    }

    private fun dispatchHideLoading(act: BaseActivity) {
        // Avoids building a dialog merely to hide it.
        if (act.loadDialogCreated) {
            LoadDialogHelper.hideDialog(act, act.loadDialog())
        }
    }

    private fun dispatchProgress(act: BaseActivity, isMask: Boolean, delay: Long) {
        LoadDialogHelper.showLoading(act, act.loadDialog(), isMask, delay)
    }

    private fun dispatchMessage(act: BaseActivity, text: String?, isMask: Boolean, delay: Long) {
        LoadDialogHelper.showMessage(act, act.loadDialog(), text, isMask, delay)
    }

    private fun dispatchResMessage(act: BaseActivity, resId: Int, isMask: Boolean, delay: Long) {
        LoadDialogHelper.showTextRes(act, act.loadDialog(), resId, isMask, delay)
    }

    private fun applyStatusBarPadding(act: BaseActivity, rootView: ViewGroup) {
        val rect = Rect()
        act.window.decorView.getWindowVisibleDisplayFrame(rect)
        val statusBarHeight = rect.top
        // 使用沉浸式状态栏获取高度
        val immersionBarHeight = ImmersionBar.getStatusBarHeight(act)
        // Padding is applied only when the visible frame's top is greater than ImmersionBar's
        // status-bar height, e.g. 80 against 63 sets top padding 80; on equal values the padding
        // is unchanged. Only the top padding is replaced.
        if (statusBarHeight > immersionBarHeight) {
            rootView.setPadding(
                rootView.paddingLeft,
                statusBarHeight,
                rootView.paddingRight,
                rootView.paddingBottom
            )
        }
    }

    private fun showToastMessage(act: BaseActivity, message: String) {
        ToastHelper.showToastText(act, message, Toast.LENGTH_SHORT)
    }

    private fun showToastResId(act: BaseActivity, resId: Int) {
        ToastHelper.showToastRes(act, resId, Toast.LENGTH_SHORT)
    }

    /**
     * Compares loopers, so it is true only on the main thread.
     */
    open fun isMainThread(): Boolean = Looper.getMainLooper() == Looper.myLooper()

}
