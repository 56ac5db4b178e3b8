/*
 * Carries a toast's content, a string resource id or a text message, plus an optional lifecycle
 * owner, for posting on the toast bus. Instances come from the companion factories, which choose a
 * private constructor by the argument's type. The setters then mutate that same object. Nothing
 * clears the message when the resource is set, or the reverse, so both can end up filled.
 */
package com.ralbenex.commonbase.utils

import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner

class ToastBuilder private constructor() {
    private var owner: LifecycleOwner? = null
    private var message: String? = null
    private var titleRes: Int? = null

    private constructor(owner: LifecycleOwner?, message: String?) : this() {
        this.owner = owner
        this.message = message
    }

    /**
     * Selected when the argument is an Int. The String overload takes text instead.
     */
    private constructor(owner: LifecycleOwner?, titleRes: Int?) : this() {
        this.owner = owner
        this.titleRes = titleRes
    }

    fun getTitleRes(): Int? = titleRes

    fun setTitleRes(titleRes: Int): ToastBuilder {
        this.titleRes = titleRes
        return this
    }

    fun setOwnerAndTitleRes(owner: LifecycleOwner, titleRes: Int): ToastBuilder {
        this.owner = owner
        this.titleRes = titleRes
        return this
    }

    fun getOwner(): LifecycleOwner? = owner

    fun getMessage(): String? = message

    fun setMessage(msg: String): ToastBuilder {
        this.message = msg
        return this
    }

    /**
     * Unlike the other setters this returns Unit, so it cannot be chained.
     */
    fun setOwnerAndMessage(owner: LifecycleOwner, msg: String) {
        this.owner = owner
        this.message = msg
    }

    companion object ToastBuilderFactory {
        @JvmStatic
        fun ofResource(@StringRes titleRes: Int): ToastBuilder {
            // The owner stays null, so postToastDelayed will pass a null owner.
            return ToastBuilder(null, titleRes)
        }
       
        @JvmStatic
        fun ofOwnerResource(owner: LifecycleOwner, @StringRes resId: Int): ToastBuilder {
            return ToastBuilder(owner, resId)
        }
               
        @JvmStatic
        fun ofMessage(msg: String): ToastBuilder {
            return ToastBuilder(null, msg)
        }

        @JvmStatic
        fun ofOwnerMessage(owner: LifecycleOwner, msg: String): ToastBuilder {
            return ToastBuilder(owner, msg)
        }
    }
}
