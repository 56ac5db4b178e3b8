/*
 * Holds the settings for a loading dialog in a mutable, chainable builder that is only created
 * through the companion factory, since the constructor is private. Each setter returns the same
 * instance. Setting a message, a title resource or a delay, or calling showNoMask or show, marks
 * the builder active. Calling hide clears that flag, so whichever of these calls comes last
 * decides it. The owner, cancelable and dismiss-on-touch setters leave the flag unchanged.
 */
package com.ralbenex.commonbase.utils

import androidx.lifecycle.LifecycleOwner

class LoadDialogBuilder private constructor() {
    private var owner: LifecycleOwner? = null
    private var message: String? = null
    private var titleRes: Int? = null
    /**
     * Only showNoMask sets this, and nothing here turns it back to false.
     */
    var isNoMask: Boolean = false
        private set
    var delay: Long = 0
        private set
    /**
     * Starts true, so a freshly created builder already counts as shown before any setter runs.
     */
    var isActive: Boolean = true
        private set
    private var cancelable: Boolean = false
    private var dismissOnTouch: Boolean = true

    fun setDismissOnTouch(dismissOnTouch: Boolean): LoadDialogBuilder {
        this.dismissOnTouch = dismissOnTouch
        return this
    }
            
    fun setCancelable(cancelable: Boolean): LoadDialogBuilder {
        this.cancelable = cancelable
        return this
    }

    /**
     * Stored as given with no range check. The default of 0 applies until this is called.
     */
    fun setDelay(delay: Long): LoadDialogBuilder {
        this.delay = delay
        this.isActive = true
        return this
    }
            
    fun getOwner(): LifecycleOwner? {
        return owner
    }

    fun getTitleRes(): Int? {
        return titleRes
    }

    fun getMessage(): String? {
        return message
    }

    fun hide(): LoadDialogBuilder {
        this.isActive = false
        return this
    }

    fun setMessage(msg: String): LoadDialogBuilder {
        this.message = msg
        this.isActive = true
        return this
    }

    fun showNoMask(): LoadDialogBuilder {
        this.isNoMask = true
        this.isActive = true
        return this
    }

    fun setOwner(own: LifecycleOwner): LoadDialogBuilder {
        this.owner = own
        return this
    }

    fun setTitleRes(titleRes: Int): LoadDialogBuilder {
        this.titleRes = titleRes
        this.isActive = true
        return this
    }

    fun show(): LoadDialogBuilder {
        this.isActive = true
        return this
    }

    companion object LoadDialogBuilderFactory {
        @JvmStatic
        fun createWithOwner(owner: LifecycleOwner): LoadDialogBuilder {
            // The owner set here is what postLoadDialogDelayed passes to the bus with the delayed
            // post.
            return create().setOwner(owner)
        }

        @JvmStatic
        fun create(): LoadDialogBuilder {
            return LoadDialogBuilder()
        }
    }
}
