package app.net

import com.belroro.tarotcard.R
import com.blankj.utilcode.util.Utils

/**
 * The server addresses are settings: the system property of the given name when the run sets it,
 * else the app's string resource (res/values/server_strings.xml).
 */
object ServerUrl {

    @JvmStatic
    fun setting(property: String, resId: Int): String {
        return System.getProperty(property) ?: Utils.getApp().getString(resId)
    }

    /** The V2 account server, without a trailing slash (callers append "/api/..."). */
    @JvmStatic
    fun baseUrl(): String = setting("tarot.server.v2", R.string.account_server_v2_url)
}
