/*
 * Base for app dialogs: onCreate clears the window background, lets setupContentView set the
 * content, marks the dialog created, forces a first screen-size check and then calls initViews.
 * show sizes the window to widthRatio of the display width and registers configCallbacks, which
 * pass configuration changes to adaptToScreen. dismiss and detaching from the window unregister
 * them. Subclasses react to size changes through the three onScreen hooks.
 */
package com.ralbenex.commonbase.base.dialog

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.ralbenex.commonbase.R

abstract class BaseDialog(context: Context) : AppCompatDialog(context) {
    var isSmallScreen = true
    /**
     * Lazy so that the same instance is registered in show and unregistered in dismiss and
     * onDetachedFromWindow.
     */
    val configCallbacks: ComponentCallbacks by lazy { DialogConfigCallbacks() }
    abstract  val layoutId: Int

    var isFullWidthEnabled = true

    var widthRatio = 0.8f

    var isCreated = false
        private set

    /**
     * A layoutId of 0 leaves the content view unset here, so subclasses that build their own view
     * override this.
     */
    open fun setupContentView() {

        if (layoutId != 0) {
            setContentView(layoutId)
        }

    }

    fun handleConfigChange(newConfig: Configuration) {
        try {
            adaptToScreen(newConfig)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hooks fire only when the width crosses the 600dp line, which isSmallScreen tracks. Because
     * it starts true, a 720dp screen at onCreate calls onScreenChange(true) and
     * onScreenSmallToLarge(true) and turns off isFullWidthEnabled, while a 360dp screen calls
     * nothing.
     */
    open fun adaptToScreen(configuration: Configuration, isForce: Boolean = false) {
        // A width above 600dp counts as a large screen
        val isLargeScreen = configuration.screenWidthDp > 600
        if (isLargeScreen && isSmallScreen) {
            isSmallScreen = false
            if (isForce) isFullWidthEnabled = false
            onScreenChange(isForce)
            onScreenSmallToLarge(isForce)
        } else if (!isLargeScreen && !isSmallScreen) {
            isSmallScreen = true;onScreenChange(isForce); onScreenLargeToSmall(isForce);
        }
    }

    open fun onScreenLargeToSmall(isForce: Boolean = false) {

    }

    open fun onScreenChange(isForce: Boolean = false) {

    }

    open fun onScreenSmallToLarge(isForce: Boolean = false) {

    }

    override fun dismiss() {
        super.dismiss()
        context.unregisterComponentCallbacks(configCallbacks)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        context.unregisterComponentCallbacks(configCallbacks)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.setBackgroundDrawableResource(R.color.transparent)
        setupContentView()
        isCreated = true
        adaptToScreen(context.resources.configuration, true)
        initViews()
    }

    override fun show() {
        super.show()
        window?.let {
            // For example, 0.8 × 1080 px gives a window 864 px wide, and the height wraps the
            // content.
            val width = (widthRatio * it.context.resources.displayMetrics.widthPixels).toInt()
            it.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        context.registerComponentCallbacks(configCallbacks)
    }

    abstract  fun initViews()

    private inner class DialogConfigCallbacks : ComponentCallbacks {
        override fun onConfigurationChanged(newConfig: Configuration) {
            handleConfigChange(newConfig)
        }

        override fun onLowMemory() {}
    }

}
