package com.ralbenex.accountservices

import android.content.Context
import com.tencent.mmkv.MMKV
import org.json.JSONObject

/**
 * The account SDK's native library (bigger_as) is not part of the project: its calls are written
 * here. It keeps the logged-in user and the member state in the account store
 * ("account_data_meter", read through AccountFacade) and counts the app's starts ("as_app").
 */
object JniLib {

    private val store: MMKV get() = MMKV.mmkvWithID("account_data_meter")

    /** Runs onSuccess for a user who is not a member, onFailure for a member. */
    fun m(appContext: Context, onSuccess: Function0<Unit>?, onFailure: Function0<Unit>?) {
        if (store.decodeBool("member", false)) onFailure?.invoke() else onSuccess?.invoke()
    }

    /** Whether the user is a permanent member. */
    fun c(cxt: Context): Boolean = store.decodeBool("perMem", false)

    /** The library's own messages are not in the project: the code stands in for its message. */
    fun getMsg(v: Int): String = v.toString()

    /** What the library decrypts is not in the project. */
    fun desDecrypt(app: Context, vararg s: Any): String? = null

    /**
     * Saves a server answer: every slot but the last holds the answer's code, the last its data.
     * One slot is a login (token and user), two are the member state.
     */
    private fun b(vararg v: Any?) {
        val data = JSONObject(v.last() as String)
        fun text(key: String) = if (data.isNull(key)) null else data.getString(key)
        if (v.size == 1) {
            store.encode("token", text("token"))
            store.encode("userNO", text("userNo"))
            store.encode("userName", text("userName"))
            store.encode("userAvatar", text("userAvatar"))
        } else {
            store.encode("member", data.optBoolean("isMember"))
            store.encode("perMem", data.optBoolean("isPMember"))
            store.encode("validTime", text("validTime"))
        }
    }

    fun saveUser(vararg string: Any?) {
        b(*string)
    }

    /** Counts the app's starts. */
    fun openNative(vararg v : Any) {
        val app = MMKV.mmkvWithID("as_app")
        app.encode("enterCount", app.decodeInt("enterCount") + 1)
    }

    /** The store is already cleared by its owner: nothing else is kept. */
    fun clear(vararg v : Any) {}

    fun agreeToPrivacy(vararg v :Any) {}

}
