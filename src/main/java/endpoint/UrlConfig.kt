package endpoint

import app.net.ServerUrl
import com.belroro.tarotcard.R

/** Base URL of the V1 account server (ServerAPI). */
object UrlConfig {
    @JvmStatic
    fun getBaseUrl(): String = ServerUrl.setting("tarot.server.v1", R.string.account_server_url)
}
