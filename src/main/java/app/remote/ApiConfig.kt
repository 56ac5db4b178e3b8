package app.remote

import app.net.ServerUrl
import com.belroro.tarotcard.R

/** Base URL of the remote-config server (RetrofitClient). */
object ApiConfig {
    @JvmStatic
    fun getBaseUrl(): String = ServerUrl.setting("tarot.server.config", R.string.remote_config_url)
}
