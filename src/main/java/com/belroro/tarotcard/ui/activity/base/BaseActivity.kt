/*
 * Gives activities a shared startup order: onCreate builds the progress HUD, then runs onPreInit,
 * initView and onAfterInit, and last sets the status bar color. Subclasses must supply initView,
 * and also onClick, because the class declares View.OnClickListener but does not implement it. The
 * HUD is created only in onCreate, so the show and dismiss methods depend on super.onCreate having
 * run first. The status bar helpers either let content lay out under a transparent bar or cover
 * the bar with a colored view sized by getStatusBarHeight.
 */
package com.belroro.tarotcard.ui.activity.base

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.kaopiz.kprogresshud.KProgressHUD
import me.yokeyword.fragmentation.SupportActivity

abstract class BaseActivity : SupportActivity(), View.OnClickListener {
    private lateinit var kProgressHUD: KProgressHUD
    abstract fun initView()
    open fun onPreInit(){

    }
    open fun onAfterInit(){

    }

    /**
     * Builds the HUD but does not show it; setCancellable(true) lets the user dismiss it while it
     * spins.
     */
    fun initProgressHud() {
        kProgressHUD = KProgressHUD.create(this)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(true)
            .setAnimationSpeed(1)
            .setDimAmount(0.2f)
    }

    open fun makeStatusBarTransparent() {
        window.statusBarColor = Color.TRANSPARENT
        // LAYOUT_FULLSCREEN lets content extend under the status bar, and LAYOUT_STABLE keeps the
        // reported insets the same when system bars change.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
    @SuppressLint("InternalInsetResource")
    open fun getStatusBarHeight(context: Context): Int {
        val resources = context.resources
        // getIdentifier returns 0 when no dimen of that name exists, so the method then falls
        // through to return 0 instead of throwing.
        val resourcesId: Int = resources.getIdentifier("status_bar_height","dimen", "android")
        if (resourcesId > 0) {
            return resources.getDimensionPixelSize(resourcesId)
        }
        return 0
    }
    // Puts a colored view of status bar height at the top of the window.
    open fun addStatusBarView() {
        val decorView = window.decorView as ViewGroup
        val statusBar = View(applicationContext)
        // Each call adds one more view; TOP gravity pins it to the top of the decor view, and it
        // draws over the children added before it.
        val lp = FrameLayout
            .LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,getStatusBarHeight(applicationContext))
        lp.gravity = Gravity.TOP
        statusBar.layoutParams = lp
        statusBar.setBackgroundColor(Color.parseColor("#ff333955"))
        decorView.addView(statusBar)

    }
    open fun showProgressHud(){
        // Reading the property fails if the HUD was never created, even while finishing.
        if (kProgressHUD == null || isFinishing) return
        kProgressHUD.show()
    }
    open fun dismissProgressHud(){
        kProgressHUD.dismiss()
    }
    open fun onResumeHook(){}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initProgressHud()
        onPreInit()
        initView()
        onAfterInit()
        // This runs after the hooks, so any status bar color set during initView, including the
        // transparent one from makeStatusBarTransparent, is replaced here.
        window.statusBarColor = Color.parseColor("#ff333955")
    }
}
