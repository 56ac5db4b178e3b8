package com.ralbenex.accountservices

import android.content.Context

object JniLib {

    init {
        // Runs on first access to JniLib and throws UnsatisfiedLinkError if the library cannot be
        // loaded.
        System.loadLibrary("bigger_as")
    }

    external fun m(appContext: Context, onSuccess: Function0<Unit>?, onFailure: Function0<Unit>?)
    external fun c(cxt: Context): Boolean
    external fun getMsg(v: Int): String

    external fun desDecrypt(app: Context, vararg s: Any): String?
    private external fun b(vararg v: Any)
    fun saveUser(vararg string: Any) {
        b(*string)
    }

    external fun openNative(vararg v : Any)
    external fun clear(vararg v : Any)
    external fun agreeToPrivacy(vararg v :Any)

}
