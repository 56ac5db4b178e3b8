/*
 * Part of the stand-in of the app's server (StandInServer; not the real server): the update
 * service and the rating-dialog config.
 * - GET /api/v1/app/checkUpdate?encData=DES(JSON with "channel"): the latest release published for
 *   that channel (isUpdate 1, its version code, changelog and download address), or none
 *   (isUpdate 0).
 * - POST /kernel/checkUpdate, body JSON with "channel" (the network kernel's command, NetProcesser):
 *   the same answer as {"errCode": 0, "err": "", "data": ...}.
 * - GET /app/latest.apk?channel=...: the bytes of that channel's published apk (404 without one).
 * - POST /goodReputationGui/findJson: the rating-dialog config in the shape GradeHelper.parseConfig
 *   reads (data.default), its switch and probability from StandInServer.gradeOpen and
 *   gradeProbability.
 * Registered on the server by one line in StandInServer.start (appUpdates.register(http)); a test
 * publishes a release with server.appUpdates.publish(...).
 */
package standin.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.URLDecoder
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

class AppUpdates internal constructor(private val server: StandInServer) {

    class Release(val versionCode: Int, val changelog: String, val apk: ByteArray, val forceUpdate: Boolean)

    private val releases = ConcurrentHashMap<String, Release>()   // channel -> latest release

    /** Seconds the app waits before it shows the rating dialog (GradeHelper's own default), and the entry count that shows it. */
    @Volatile
    var gradeTimeOn = 50

    @Volatile
    var gradeFunctionStartNum = 2

    /** The channels that asked for an update, in order. */
    val checkedChannels: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /** From now on the channel's check answers this release, and its download serves [apk]. */
    fun publish(channel: String, versionCode: Int, changelog: String, apk: ByteArray, forceUpdate: Boolean = false) {
        releases[channel] = Release(versionCode, changelog, apk, forceUpdate)
    }

    /** The channel has no newer version from now on. */
    fun withdraw(channel: String) {
        releases.remove(channel)
    }

    fun register(http: HttpServer) {
        http.createContext(CHECK_PATH) { exchange -> exchange.use { checkUpdate(it) } }
        http.createContext(KERNEL_CHECK_PATH) { exchange -> exchange.use { kernelCheckUpdate(it) } }
        http.createContext(APK_PATH) { exchange -> exchange.use { apk(it) } }
        http.createContext(GRADE_PATH) { exchange -> exchange.use { gradeConfig(it) } }
    }

    private fun checkUpdate(exchange: HttpExchange) {
        val data = updateAnswer(params(exchange.requestURI.rawQuery.orEmpty()).optString("channel"))
        send(exchange, 200, "application/json; charset=utf-8",
            JSONObject().put("code", 0).put("msg", "success").put("data", data).toString().toByteArray())
    }

    /** The network kernel's command (NetProcesser): the same answer, in the kernel's errCode/err shape. */
    private fun kernelCheckUpdate(exchange: HttpExchange) {
        val data = updateAnswer(JSONObject(exchange.requestBody.readBytes().toString(Charsets.UTF_8)).optString("channel"))
        send(exchange, 200, "application/json; charset=utf-8",
            JSONObject().put("errCode", 0).put("err", "").put("data", data).toString().toByteArray())
    }

    private fun updateAnswer(channel: String): JSONObject {
        checkedChannels.add(channel)
        val release = releases[channel]
        val data = JSONObject()
            .put("updateUrl", "http://127.0.0.1:${server.port}$APK_PATH?channel=$channel")
            .put("minVersion", "1")
        if (release == null) {
            data.put("lastVersion", server.latestVersion).put("forceUpdate", 0).put("isUpdate", 0).put("updateDesc", "")
        } else {
            data.put("lastVersion", release.versionCode.toString()).put("forceUpdate", if (release.forceUpdate) 1 else 0)
                .put("isUpdate", 1).put("updateDesc", release.changelog)
        }
        return data
    }

    private fun apk(exchange: HttpExchange) {
        val channel = fields(exchange.requestURI.rawQuery.orEmpty())["channel"].orEmpty()
        val release = releases[channel]
        if (release == null) {
            send(exchange, 404, "text/plain", "no release for channel $channel".toByteArray())
        } else {
            send(exchange, 200, "application/vnd.android.package-archive", release.apk)
        }
    }

    private fun gradeConfig(exchange: HttpExchange) {
        val default = JSONObject()
            .put("open", server.gradeOpen.toString())
            .put("probability", server.gradeProbability.toString())
            .put("functionStartNum", gradeFunctionStartNum.toString())
            .put("timeOn", gradeTimeOn.toString())
            .put("popUpTiming", false).put("popUpTimingPlan", "").put("popUpTimingCount", 0)
            .put("thatLaterClicks", false).put("thatLaterClicksPlan", "").put("thatLaterClicksCount", 0)
        send(exchange, 200, "application/json; charset=utf-8", JSONObject().put("code", 0).put("msg", "success")
            .put("data", JSONObject().put("default", default)).toString().toByteArray())
    }

    /** The V1 request's fields: encData = DES(JSON) in the query, or plain fields. */
    private fun params(rawQuery: String): JSONObject {
        val fields = fields(rawQuery)
        val json = fields["encData"]?.let { JSONObject(StandInServer.decrypt(it)) } ?: return JSONObject(fields as Map<*, *>)
        for (key in json.keys().asSequence().toList()) {
            val value = json.get(key)
            if (value is String) json.put(key, URLDecoder.decode(value, "UTF-8"))
        }
        return json
    }

    private fun fields(raw: String): Map<String, String> = raw.split('&').filter { it.contains('=') }
        // a '+' here is part of the Base64 text, not a space
        .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('=').replace("+", "%2B"), "UTF-8") }

    private fun send(exchange: HttpExchange, code: Int, contentType: String, bytes: ByteArray) {
        exchange.requestBody.readBytes()
        exchange.responseHeaders.set("Content-Type", contentType)
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    companion object {
        const val CHECK_PATH = "/api/v1/app/checkUpdate"
        const val KERNEL_CHECK_PATH = "/kernel/checkUpdate"
        const val APK_PATH = "/app/latest.apk"
        const val GRADE_PATH = "/goodReputationGui/findJson"
    }
}

private val updatesOf = WeakHashMap<StandInServer, AppUpdates>()

/** The update service and rating config of this stand-in server. */
val StandInServer.appUpdates: AppUpdates
    get() = synchronized(updatesOf) { updatesOf.getOrPut(this) { AppUpdates(this) } }
