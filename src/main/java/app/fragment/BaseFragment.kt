/*
 * Base fragment that routes loading dialogs and toasts to the hosting BaseActivity, runs lazyLoad
 * once per view lifetime and onFirstShow on the first unhide. onCreateView sets up the immersion
 * bar when isImmersive is true, then lets the subclass's inflateContent build the root, falls back
 * to inflating getLayoutId, and passes the root to onRootViewCreated. The lazyLoaded flag ties
 * onResume to onDestroyView: it is set before lazyLoad runs and cleared when the view is
 * destroyed. Transaction helpers replace, remove or pop fragments through the given or parent
 * FragmentManager.
 */
package app.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.ralbenex.commonbase.base.act.BaseActivity
import com.ralbenex.commonbase.base.dialog.LoadDialog
import com.ralbenex.commonbase.base.dialog.LoadDialogHelper
import com.gyf.immersionbar.ImmersionBar
import loading.LoadDialogApi
import loading.LoadingUtils

abstract class BaseFragment : Fragment(), LoadingUtils {

    private var rootView: View? = null

    fun getRootView(): View? = rootView

    fun setRootView(rootView: View?) {
        this.rootView = rootView
    }

    /**
     * True once lazyLoad has run for the current view; onDestroyView clears it so a recreated view
     * loads again.
     */
    private var lazyLoaded: Boolean = false

    /**
     * Set after onFirstShow fires; nothing in this class clears it, so onFirstShow runs at most
     * once per instance unless a subclass resets it.
     */
    private var firstShown = false

    private var destroyed = false

    /**
     * Simple class name plus current millis, e.g. "HomeFragment#1234"; start uses it as both the
     * fragment tag and the back stack name.
     */
    fun getFragmentTag() = "${this::class.java.simpleName}#${System.currentTimeMillis()}"

    private fun getBaseActivity(): BaseActivity? {
        return if (activity is BaseActivity) {
            activity as BaseActivity
        } else null
    }

    /**
     * When the host is not a BaseActivity, both getBaseActivity and loadDialog are null, so the
     * call does nothing; the LoadDialogHelper branch is reached only when the activity call itself
     * yields null.
     */
    override fun setCancelable(cancelable: Boolean) {
        getBaseActivity()?.setCancelable(cancelable)
            ?: loadDialog()?.let {
                getBaseActivity()?.let { act ->
                    LoadDialogHelper.setCancelable(act, it, cancelable)
                }
            }
    }

    /**
     * Same delegation and fallback as setCancelable.
     */
    override fun setCanceledOnTouchOutside(cancelable: Boolean) {
        getBaseActivity()?.setCanceledOnTouchOutside(cancelable)
            ?: loadDialog()?.let {
                getBaseActivity()?.let { act ->
                    LoadDialogHelper.setCanceledOnTouchOutside(act, it, cancelable)
                }
            }
    }

    override fun showTextRes(@StringRes textRes: Int, cancelable: Boolean, delay: Long) {
        getBaseActivity()?.showTextRes(textRes, cancelable, delay)
            ?: loadDialog()?.let {
                getBaseActivity()?.let { act ->
                    LoadDialogHelper.showTextRes(act, it, textRes, cancelable, delay)
                }
            }
    }

    override fun showMessage(message: String?, cancelable: Boolean, delay: Long) {
        getBaseActivity()?.showMessage(message, cancelable, delay)
            ?: loadDialog()?.let {
                getBaseActivity()?.let { act ->
                    LoadDialogHelper.showMessage(act, it, message, cancelable, delay)
                }
            }
    }

    override fun showLoading(cancelable: Boolean, delay: Long) {
        getBaseActivity()?.showLoading(cancelable, delay)
            ?: loadDialog()?.let {
                getBaseActivity()?.let { act ->
                    LoadDialogHelper.showLoading(act, it, cancelable, delay)
                }
            }
    }

    /**
     * Prefers the activity's dialog, else builds a LoadDialog for that activity; null when the
     * host is not a BaseActivity.
     */
    override fun loadDialog(): LoadDialogApi? {
        return getBaseActivity()?.loadDialog() ?: getBaseActivity()?.let {
            LoadDialog(
                it
            )
        }
    }

    override fun hideLoading() {
        getBaseActivity()?.hideLoading() ?: loadDialog()?.let {
            getBaseActivity()?.let { act ->
                LoadDialogHelper.hideDialog(act, it)
            }
        }
    }

    fun isDestroyed(): Boolean = destroyed

    fun setDestroyed(destroyed: Boolean) {
        this.destroyed = destroyed
    }

    fun isLazyLoaded(): Boolean {
        return lazyLoaded
    }

    /**
     * Checks the app-wide flag from BaseActivity, not this fragment's own destroyed flag.
     */
    fun runIfAlive(block: () -> Unit) {
        if (isAppDestroyed()) {
            return
        }
        block.invoke()
    }

    fun setLazyLoaded(lazyLoaded: Boolean) {
        this.lazyLoaded = lazyLoaded
    }

    fun isFirstShown(): Boolean {
        return firstShown
    }

    fun setFirstShown(firstShown: Boolean) {
        this.firstShown = firstShown
    }

    /**
     * 界面首次由隐藏变为显示时回调该方法
     */
    open fun onFirstShow() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before inflation so the bar is configured before the content view exists.
        if (isImmersive()) {
            setupImmersionBar()
        }
        inflateContent(inflater, container)
        // Reached when inflateContent left the root unset.
        if (getRootView() == null) {
            setRootView(inflater.inflate(getLayoutId(), container, false))
        }
        // Set on every view creation, so the FragmentManager keeps this instance across host
        // recreation.
        retainInstance = true
        getRootView()?.let {
            onRootViewCreated(it)
            return it
        }
        // Reached only if the root is still null after both inflation attempts.
        return null
    }

    open fun onRootViewCreated(rootLayout: View) {

    }

    abstract fun inflateContent(inflater: LayoutInflater, container: ViewGroup?)

    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun onDestroy() {
        setDestroyed(true)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here makes the next onResume after view recreation call lazyLoad again.
        setLazyLoaded(false)
    }

    abstract fun lazyLoad()


    /**
     * 隐藏附加状态栏
     */
    open fun isImmersive() = false

    @ColorRes
    open fun getStatusBarColor() = android.R.color.white

    open fun isStatusBarDarkFont(): Boolean {
        return false
    }

    open fun isFitsSystemWindows() = true

    /**
     * Hook runs after the defaults, and setupImmersionBar calls init only afterwards, so any
     * overrides made in onImmersionBarCreated take effect.
     */
    open fun initImmersionBar(immersionBar: ImmersionBar) {
        immersionBar.statusBarDarkFont(isStatusBarDarkFont())
        immersionBar.statusBarColor(getStatusBarColor())
        immersionBar.keyboardEnable(true)
        immersionBar.fitsSystemWindows(isFitsSystemWindows())
        onImmersionBarCreated(immersionBar)
    }

    fun setupImmersionBar() {
        val immersionBar = ImmersionBar.with(this)
        initImmersionBar(immersionBar)
        immersionBar.init()
    }

    open fun onImmersionBarCreated(immersionBar: ImmersionBar) {

    }

    /**
     * onHiddenChanged fires only on show/hide changes, so onFirstShow runs on the first
     * hidden-to-visible change, not on the initial add.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            return
        }
        if (!isFirstShown()) {
            onFirstShow()
            setFirstShown(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Flag is set before calling lazyLoad, so a lazyLoad that throws is not retried on later
        // resumes.
        if (!isLazyLoaded()) {
            setLazyLoaded(true)
            lazyLoad()
        }
    }

    fun startActivity(clazz: Class<out Activity>) {
        startActivity(Intent(requireActivity(), clazz))
    }

    /**
     * Replaces whatever is in containerId; commitAllowingStateLoss avoids throwing after state is
     * saved, but the transaction may then be lost if the activity is restored.
     */
    fun start(
        fragmentManager: FragmentManager,
        @IdRes containerId: Int,
        newFragment: BaseFragment,
        addToBackStack: Boolean = true
    ) {
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        val tag = newFragment.getFragmentTag()
        transaction.replace(containerId, newFragment, tag)
        if (addToBackStack) {
            transaction.addToBackStack(tag)
        }
        transaction.commitAllowingStateLoss()
    }

    fun removeSelf() {
        parentFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
            .remove(this)
            .commitAllowingStateLoss()
        // requireActivity throws if this fragment is already detached; the activity's immersion
        // bar is reapplied because the removed fragment may have set its own.
        if (requireActivity() is BaseActivity) {
            (requireActivity() as BaseActivity).setupImmersionBar()
        }
    }

    fun popBackStackFragment() {
        parentFragmentManager.popBackStack()
    }

    /**
     * Runs the pop synchronously, unlike popBackStackFragment, which only schedules it.
     */
    fun popBackStackImmediately() {
        parentFragmentManager.popBackStackImmediate()
    }

    fun runOnUi(runnable: Runnable) {
        // Does nothing when the fragment is not attached, since activity is null.
        activity?.runOnUiThread(runnable)
    }

    override fun showToast(message: String) {
        // Silently dropped when the host is not a BaseActivity.
        getBaseActivity()?.showToast(message)
    }

    override fun showToastResource(textRes: Int) {
        getBaseActivity()?.showToastResource(textRes)
    }

    override fun showLoadingDialog(cancelable: Boolean, delay: Long) {
        super.showLoadingDialog(cancelable, delay)
    }

    override fun showTextResDialog(@StringRes textRes: Int, cancelable: Boolean, delay: Long) {
        super.showTextResDialog(textRes, cancelable, delay)
    }

    override fun showMessageDialog(message: String?, cancelable: Boolean, delay: Long) {
        super.showMessageDialog(message, cancelable, delay)
    }

    fun isAppDestroyed(): Boolean {
        return BaseActivity.isAppDestroyed()
    }

}
