package host

import app.net.ServerUrl

/** Base URL of the V2 account server (ServerV2API). */
fun getBaseUrl(): String = ServerUrl.baseUrl()
