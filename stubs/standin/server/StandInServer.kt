/*
 * Stand-in of the app's server (the maker's account, order and config server is not in the
 * project). Not the real server: a plain in-memory service on 127.0.0.1 that answers every path the
 * app calls with the shapes its code parses, computed from the requests it gets. The HTTP part is
 * the JDK's com.sun.net.httpserver. Orders it creates stay unpaid unless a caller marks them paid
 * (markPaid).
 *
 * Protocols, as the app's clients speak them:
 * - V1 (ServerAPI, paths /api/v1/...): the form or query holds one field encData = DES(JSON);
 *   answers are plain JSON.
 * - V2 (ServerV2API, /api/passport, /api/vipUser, /api/vipOrder, /api/vipProduct): the body is
 *   {"enData": DES(JSON)} or the query ?enData=DES(JSON); answers are DES(JSON). Sign-in state
 *   goes in the "token" header.
 * - Signed requests (api.ApiClient: X-Ca-Key, X-Ca-Signature headers) are checked first; a
 *   signature that does not match is answered 400 "Invalid Signature".
 * - Remote config (/appConfig, /subPageConfig; /goodReputationGui is AppUpdates'), the ads' config
 *   (/advChannelConfig/findJson, form fields privacyName, channel, version), the rating switch
 *   (/grade/dialog.html) and the agreement pages (/agreement/...): plain JSON or HTML.
 * DES is DES/CBC/PKCS5Padding with the key and IV of app.codec.DesCipher, in Base64.
 */
package standin.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.IvParameterSpec
import org.json.JSONArray
import org.json.JSONObject

class StandInServer {

    class User(
        val userNo: String,
        var mobileCode: String?,
        var mobile: String?,
        var email: String?,
        var password: String?,
        var userName: String,
        var userAvatar: String = ""
    ) {
        var isMember = false
        var validTime = ""
        var usedInvitation: String? = null
        val inviteCode: String = "IV" + userNo.takeLast(6)
        val functionUses = HashMap<String, Int>()
    }

    class Order(val orderNo: String, val userNo: String, val pid: String, val payType: String?) {
        @Volatile
        var paid = false

        /** An Alipay subscription (payType 12) whose automatic renewal was cancelled (ralreVo/unSub). */
        @Volatile
        var unSubscribed = false
        val createTime = System.currentTimeMillis()
    }

    /** One request as the handlers see it: the path and query still URL-encoded. */
    class Req(val method: String, val path: String, val rawQuery: String, val body: String, private val headers: Map<String, List<String>>) {
        fun header(name: String): String? = headers.entries.firstOrNull { it.key.equals(name, true) }?.value?.firstOrNull()
        fun headerNames(): Set<String> = headers.keys
        fun query(name: String): String? = rawQuery.split('&').firstOrNull { it.substringBefore('=') == name }
            ?.substringAfter('=', "")?.let { URLDecoder.decode(it, "UTF-8") }
    }

    class Resp(val code: Int, val contentType: String, val body: String)

    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    private val served = AtomicInteger()
    private val userSeq = AtomicInteger(10000)
    private val orderSeq = AtomicInteger(1)
    private val users = ConcurrentHashMap<String, User>()      // userNo -> user
    private val tokens = ConcurrentHashMap<String, String>()   // token -> userNo
    private val orders = ConcurrentHashMap<String, Order>()    // orderNo -> order
    private val sentCodes = ConcurrentHashMap<String, String>() // mobile or email -> code
    private val qrCodes = ConcurrentHashMap<String, String>()   // QR code -> "" while waiting, then the confirming userNo

    /** The rating switch that /grade/dialog.html reports. */
    @Volatile
    var gradeOpen = true

    @Volatile
    var gradeProbability = 100

    /** The remote config's product ids and the app's latest version code. */
    @Volatile
    var latestVersion = "1"

    fun start(port: Int = PORT): StandInServer {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        http.createContext("/") { exchange -> handle(exchange) }
        appUpdates.register(http)
        executor = Executors.newCachedThreadPool().also { http.executor = it }
        http.start()
        server = http
        return this
    }

    fun shutdown() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
    }

    val port: Int get() = server?.address?.port ?: PORT

    /** How many requests it has answered. */
    val requestCount: Int get() = served.get()

    private fun handle(exchange: HttpExchange) {
        exchange.use {
            val uri = it.requestURI
            val req = Req(it.requestMethod, uri.rawPath, uri.rawQuery.orEmpty(),
                it.requestBody.readBytes().toString(Charsets.UTF_8), it.requestHeaders)
            if (req.path == "/api/passport/sse/qrLogin") {
                served.incrementAndGet()
                return qrLoginEvents(it, v2Params(req).optString("code"))
            }
            val resp = answer(req)
            served.incrementAndGet()
            val bytes = resp.body.toByteArray(Charsets.UTF_8)
            it.responseHeaders.set("Content-Type", resp.contentType)
            it.sendResponseHeaders(resp.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) it.responseBody.write(bytes)
        }
    }

    /** A test's own call: the order is paid from now on. */
    fun markPaid(orderNo: String) {
        orders[orderNo]?.paid = true
    }

    fun order(orderNo: String): Order? = orders[orderNo]

    fun ordersOf(userNo: String): List<Order> = orders.values.filter { it.userNo == userNo }

    /** The verification code last sent to this mobile or email (what the user reads off a text). */
    fun sentCode(account: String): String? = sentCodes[account]

    /** A test's own call: the user userNo, signed in on the phone, scanned the QR code and confirmed the login. */
    fun confirmQrLogin(code: String, userNo: String) {
        qrCodes.replace(code, "", userNo)
    }

    /**
     * The QR-code login's event stream: open while the code waits, then one event, DES(JSON) as the
     * V2 answers: the confirming user's login (code 0), or 3203 (expired) for a code cancelled,
     * unknown or unconfirmed for a minute.
     */
    private fun qrLoginEvents(exchange: HttpExchange, code: String) {
        exchange.responseHeaders.set("Content-Type", "text/event-stream")
        exchange.sendResponseHeaders(200, 0)
        val deadline = System.currentTimeMillis() + 60_000
        while (qrCodes[code] == "" && System.currentTimeMillis() < deadline) Thread.sleep(50)
        val user = qrCodes[code]?.let { users[it] }
        val event = if (user != null) loginAnswer(user, register = false) else error(3203, "QR code expired")
        exchange.responseBody.write("event: status\ndata: ${encrypt(event.toString())}\n\n".toByteArray(Charsets.UTF_8))
    }

    // ---------------------------------------------------------------- dispatch

    private fun answer(request: Req): Resp {
        val path = request.path
        return try {
            when {
                request.header("X-Ca-Signature") != null && !signatureValid(request) ->
                    Resp(400, "text/plain", "Invalid Signature")
                path.startsWith("/api/v1/") -> json(v1(path, v1Params(request)))
                path.startsWith("/api/") ->
                    Resp(200, "text/plain", encrypt(v2(path, v2Params(request), request.header("token")).toString()))
                path == "/appConfig/json/findConfigJson" -> json(appConfig(request.query("appName"), request.query("channel")))
                path == "/subPageConfig/findJson" -> json(subPageConfig(request.query("field")))
                path == "/advChannelConfig/findJson" -> json(adsConfig(formFields(request.body)))
                path == "/grade/dialog.html" -> json(ok(JSONObject().put("2000",
                    JSONObject().put("open", gradeOpen).put("probability", gradeProbability))))
                path == "/star" -> HoroscopeHandler.answer(request)
                path.startsWith("/agreement/") ->
                    Resp(200, "text/html; charset=utf-8", agreementPage(path, request.query("channel")))
                else -> Resp(404, "text/plain", "no such path: $path")
            }
        } catch (e: Exception) {
            Resp(500, "text/plain", e.toString())
        }
    }

    private fun json(body: JSONObject) = Resp(200, "application/json; charset=utf-8", body.toString())

    // ---------------------------------------------------------------- signed requests

    /** How many requests carried a signature (X-Ca-Signature) that matched. */
    @Volatile
    var signedRequests = 0
        private set

    /**
     * The signing client's (api.ApiClient, api.SignatureUtil) signature, recomputed from what
     * arrived: HMAC-SHA256 with the secret of the X-Ca-Key over METHOD, Accept, Content-MD5,
     * Content-Type, Date, the X-Ca-* headers (lower-cased, sorted) and the path with the query and
     * form fields sorted by name.
     */
    private fun signatureValid(request: Req): Boolean {
        val secret = APP_SECRETS[request.header("X-Ca-Key")] ?: return false
        val sb = StringBuilder(request.method.uppercase()).append('\n')
        for (name in listOf("Accept", "Content-MD5", "Content-Type", "Date")) sb.append(request.header(name).orEmpty()).append('\n')
        request.headerNames().map { it.lowercase() }.filter { it.startsWith("x-ca-") && it != "x-ca-signature" }
            .sorted().forEach { sb.append(it).append(':').append(request.header(it).orEmpty()).append('\n') }
        sb.append(URLDecoder.decode(request.path, "UTF-8"))
        val params = sortedMapOf<String, String>()
        fun addAll(raw: String) = raw.split('&').filter { it.isNotEmpty() }.forEach {
            params[URLDecoder.decode(it.substringBefore('='), "UTF-8")] = URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        addAll(request.rawQuery)
        if (request.header("Content-Type").orEmpty().startsWith("application/x-www-form-urlencoded")) addAll(request.body)
        if (params.isNotEmpty()) sb.append('?').append(params.entries.joinToString("&") {
            if (it.value.isEmpty()) it.key else it.key + "=" + it.value
        })
        val mac = javax.crypto.Mac.getInstance("HmacSHA256")
        mac.init(javax.crypto.spec.SecretKeySpec(secret.toByteArray(Charsets.UTF_8), "HmacSHA256"))
        val expected = Base64.getEncoder().encodeToString(mac.doFinal(sb.toString().toByteArray(Charsets.UTF_8)))
        return (expected == request.header("X-Ca-Signature")).also { if (it) signedRequests++ }
    }

    // ---------------------------------------------------------------- request bodies

    /** V1: encData in the form (POST) or in the query (GET), unencrypted fields otherwise. */
    private fun v1Params(request: Req): JSONObject {
        val raw = if (request.method == "POST") request.body else request.rawQuery
        val fields = formFields(raw)
        return fields["encData"]?.let { decoded(JSONObject(decrypt(it))) } ?: JSONObject(fields as Map<*, *>)
    }

    /** The app copies form fields into the encrypted JSON in their URL-encoded form; decode them. */
    private fun decoded(params: JSONObject): JSONObject {
        for (key in params.keys().asSequence().toList()) {
            val value = params.get(key)
            if (value is String) params.put(key, URLDecoder.decode(value, "UTF-8"))
        }
        return params
    }

    /** V2: {"enData": ...} in the body (POST) or ?enData= (GET). */
    private fun v2Params(request: Req): JSONObject {
        val enData = if (request.method == "POST") {
            val body = request.body
            if (body.isBlank() || !body.trim().startsWith("{")) null else JSONObject(body).optString("enData", null)
        } else {
            formFields(request.rawQuery)["enData"]
        }
        return enData?.let { decoded(JSONObject(decrypt(it))) } ?: JSONObject()
    }

    private fun formFields(raw: String): Map<String, String> = raw.split('&').filter { it.contains('=') }
        .associate {
            val name = it.substringBefore('=')
            // a '+' here is part of the Base64 text, not a space
            name to URLDecoder.decode(it.substringAfter('=').replace("+", "%2B"), "UTF-8")
        }

    // ---------------------------------------------------------------- V1

    private fun v1(path: String, p: JSONObject): JSONObject {
        val user = p.optString("token").takeIf { it.isNotEmpty() }?.let { tokens[it] }?.let { users[it] }
        return when (path.removePrefix("/api/v1")) {
            "/app/checkUpdate" -> ok(JSONObject().put("updateUrl", "http://127.0.0.1:$port/app/latest.apk?channel=" + p.optString("channel"))
                .put("lastVersion", latestVersion).put("minVersion", "1").put("forceUpdate", 0)
                .put("isUpdate", 0).put("updateDesc", ""))
            "/passport/emailCode" -> sendCode(p.optString("email"))
            "/passport/mobileCode" -> sendCode(p.optString("mobile"))
            "/passport/register" -> register(p.optString("mobileCode"), p.optString("mobile"), null,
                p.optString("password"), p.optString("code"), login = false)
            "/passport/loginPassword" -> loginPassword(p.optString("mobile"), null, p.optString("password"))
            "/passport/loginCode" -> loginCode(p.optString("mobile"), p.optString("code"))
            "/passport/loginThird", "/passport/thirdBindMobile", "/passport/loginOneKey",
            "/passport/loginVerifyToken" -> thirdLogin(p.optString("authName"), p.optString("openid", p.optString("token")))
            "/passport/getMobile" -> error(4001, "one-key sign-in is not available")
            "/passport/resetPassword" -> resetPassword(p.optString("account"), p.optString("code"), p.optString("password"))
            "/vipProduct/all", "/vipProduct/show", "/vipProduct/withRalreVo" -> ok(products())
            else -> {
                if (user == null) return error(3, "token invalid")
                when (path.removePrefix("/api/v1")) {
                    "/vipUser/userInfo" -> ok(userInfo(user))
                    "/vipUser/status" -> ok(memberData(user))
                    "/vipUser/bindStatus" -> ok(JSONObject().put("isBindMobile", user.mobile != null).put("mobile", user.mobile))
                    "/vipUser/logout" -> { tokens.values.removeIf { it == user.userNo }; ok() }
                    "/vipUser/name" -> { user.userName = p.optString("account"); ok(userInfo(user)) }
                    "/vipUser/updatePassword" -> if (user.password == p.optString("oldPwd")) {
                        user.password = p.optString("newPwd"); ok()
                    } else error(1003, "wrong password")
                    "/vipUser/updateBindPhone" -> if (checkCode(p.optString("account"), p.optString("code"))) {
                        user.mobile = p.optString("account"); ok()
                    } else error(1002, "wrong verification code")
                    "/vipOrder/order", "/vipOrder/ralreVo/order" ->
                        ok(orderData(newOrder(user, p.optString("pid", p.optString("productId")), p.optString("payType"))))
                    "/vipOrder/payStatus", "/vipOrder/ralreVo/query" -> payStatus(p.optString("orderNo", p.optString("productId")), user)
                    "/vipOrder/records", "/vipOrder/recordsWithRalreVo" -> ok(records(user))
                    else -> error(404, "unknown path $path")
                }
            }
        }
    }

    // ---------------------------------------------------------------- V2

    private fun v2(path: String, p: JSONObject, token: String?): JSONObject {
        when (path) {
            "/api/passport/sendCode" -> return sendCode(p.optString("mobile").ifEmpty { p.optString("email") })
            "/api/passport/register", "/api/passport/registerAndLogin" -> return if (p.optString("type") == "mobile_quick")
                oneKeyLogin(p.optString("mobileToken"), login = path.endsWith("AndLogin")) else register(
                p.optString("mobileCode"), p.optString("mobile").ifEmpty { null }, p.optString("email").ifEmpty { null },
                p.optString("password").ifEmpty { null }, p.optString("code"),
                login = path.endsWith("AndLogin"), type = p.optString("type"))
            "/api/passport/login" -> return when (p.optString("type")) {
                "mobile" -> loginPassword(p.optString("mobile"), null, p.optString("password"))
                "email" -> loginPassword(null, p.optString("email"), p.optString("password"))
                "mobile_code" -> loginCode(p.optString("mobile"), p.optString("code"))
                "email_code" -> loginCode(p.optString("email"), p.optString("code"))
                else -> error(1004, "unknown sign-in type")
            }
            "/api/passport/thirdLogin", "/api/passport/oauth" ->
                return thirdLogin(p.optString("type"), p.optString("openId").ifEmpty { p.optString("qrUuid") })
            "/api/passport/resetPwd" -> return resetPassword(p.optString("mobile").ifEmpty { p.optString("email") },
                p.optString("code"), p.optString("password"))
            "/api/passport/qrCode" -> return ok(JSONObject().put("code", UUID.randomUUID().toString().also { qrCodes[it] = "" }))
            "/api/passport/qrStatus" -> return if (qrCodes[p.optString("code")].isNullOrEmpty()) error(3204, "waiting for a scan") else ok()
            "/api/passport/qrCancel" -> { qrCodes.remove(p.optString("code")); return ok() }
            "/api/vipProduct/list", "/api/vipProduct/productIds" -> return ok(products())
        }
        val user = token?.let { tokens[it] }?.let { users[it] } ?: return error(3, "token invalid")
        return when (path) {
            "/api/vipUser/userInfo" -> if (p.has("userName") || p.has("userAvatar")) {
                p.optString("userName").ifEmpty { null }?.let { user.userName = it }
                p.optString("userAvatar").ifEmpty { null }?.let { user.userAvatar = it }
                ok()
            } else ok(userInfo(user))
            "/api/vipUser/status" -> ok(memberData(user))
            "/api/passport/authInfo" -> ok(JSONObject().put("mobile", user.mobile).put("email", user.email)
                .put("isBindMobile", user.mobile != null).put("isBindEmail", user.email != null))
            "/api/passport/modifyPwd" -> if (user.password == p.optString("password")) {
                user.password = p.optString("newPassword"); ok()
            } else error(1003, "wrong password")
            "/api/passport/bind", "/api/passport/modifyLocal" -> bind(user, p)
            "/api/passport/unBind" -> ok()
            "/api/passport/deregister" -> {
                users.remove(user.userNo); tokens.values.removeIf { it == user.userNo }; ok()
            }
            "/api/vipUser/invitation/code" -> ok(JSONObject().put("code", user.inviteCode).put("memberType", "day")
                .put("memberNum", "7").put("invitationMemberType", 1).put("invitationMemberNum", "7"))
            "/api/vipUser/invitation/users" -> ok(JSONArray(users.values.filter { it.usedInvitation == user.inviteCode }
                .map { JSONObject().put("userNo", it.userNo).put("userName", it.userName).put("userAvatar", it.userAvatar) }))
            "/api/vipUser/invitation/activate" -> {
                val code = p.optString("code")
                when {
                    user.usedInvitation != null -> error(2002, "an invitation code was already used")
                    code == user.inviteCode || users.values.none { it.inviteCode == code } -> error(2001, "invalid invitation code")
                    else -> { user.usedInvitation = code; ok() }
                }
            }
            "/api/vipUser/function" -> ok(JSONObject().put("residue", FREE_USES - (user.functionUses[p.optString("functionId")] ?: 0)))
            "/api/vipUser/function/consume" -> {
                val id = p.optString("functionId")
                val used = user.functionUses[id] ?: 0
                if (!user.isMember && used >= FREE_USES) error(2101, "no uses left")
                else { user.functionUses[id] = used + 1; ok() }
            }
            "/api/vipOrder/order" -> ok(orderData(newOrder(user, p.optString("pid"), p.optString("payType"))))
            "/api/vipOrder/payQuery" -> payStatus(p.optString("orderNo"), user)
            "/api/vipOrder/records" -> ok(records(user))
            "/api/vipOrder/ralreVo/querys" -> ok(JSONArray(ralreVoSubs(user).map {
                JSONObject().put("productId", it.pid).put("subStatus", "NORMAL").put("outTradeNo", it.orderNo)
            }))
            "/api/vipOrder/ralreVo/query" -> ok(JSONObject().put("subStatus",
                if (ralreVoSubs(user).any { it.pid == p.optString("productId") }) "NORMAL" else "UNSIGN"))
            "/api/vipOrder/hw/querys", "/api/vipOrder/xm/querys" -> ok()
            "/api/vipOrder/ralreVo/unSub" -> ralreVoSubs(user).filter { it.pid == p.optString("productId") }
                .onEach { it.unSubscribed = true }.let { if (it.isEmpty()) error(3001, "no such subscription") else ok() }
            "/api/vipOrder/hw/unSub", "/api/vipOrder/xm/unSub" -> ok()
            else -> error(404, "unknown path $path")
        }
    }

    // ---------------------------------------------------------------- account

    private fun sendCode(account: String): JSONObject {
        if (account.isEmpty()) return error(1001, "no mobile or email")
        sentCodes[account] = (100000 + (account.hashCode() and 0x7fff) % 900000).toString()
        return ok()
    }

    private fun checkCode(account: String, code: String) = code.isNotEmpty() && sentCodes[account] == code

    private fun findUser(mobile: String?, email: String?) = users.values.firstOrNull {
        (mobile != null && mobile.isNotEmpty() && it.mobile == mobile) || (email != null && email.isNotEmpty() && it.email == email)
    }

    private fun register(
        mobileCode: String, mobile: String?, email: String?, password: String?, code: String,
        login: Boolean, type: String = "mobile"
    ): JSONObject {
        if (mobile == null && email == null) return error(1001, "no mobile or email")
        if (findUser(mobile, email) != null) return error(1005, "already registered")
        if (type.endsWith("_code") && !checkCode(mobile ?: email!!, code)) return error(1002, "wrong verification code")
        val userNo = "U" + userSeq.incrementAndGet()
        val user = User(userNo, mobileCode.ifEmpty { null }, mobile, email, password, "user$userNo")
        users[userNo] = user
        return if (login) loginAnswer(user, register = true) else ok(JSONObject().put("userNo", userNo))
    }

    /** One-key sign-in: the carrier's token stands for the device's number, registered on first use. */
    private fun oneKeyLogin(mobileToken: String, login: Boolean): JSONObject {
        if (mobileToken.isEmpty()) return error(1001, "no mobile token")
        val mobile = "170" + (mobileToken.hashCode() and 0x7fffffff).toString().padStart(8, '0').takeLast(8)
        val existing = findUser(mobile, null)
        val user = existing ?: User("U" + userSeq.incrementAndGet(), "86", mobile, null, null, "user").also { users[it.userNo] = it }
        return if (login) loginAnswer(user, register = existing == null) else ok(JSONObject().put("userNo", user.userNo))
    }

    private fun loginPassword(mobile: String?, email: String?, password: String): JSONObject {
        val user = findUser(mobile, email) ?: return error(1006, "not registered")
        if (user.password == null || user.password != password) return error(1003, "wrong password")
        return loginAnswer(user, register = false)
    }

    private fun loginCode(account: String, code: String): JSONObject {
        if (!checkCode(account, code)) return error(1002, "wrong verification code")
        val existing = findUser(account, account)
        val user = existing ?: User("U" + userSeq.incrementAndGet(), null,
            account.takeIf { !it.contains('@') }, account.takeIf { it.contains('@') }, null, "user").also { users[it.userNo] = it }
        return loginAnswer(user, register = existing == null)
    }

    private fun thirdLogin(type: String, openId: String): JSONObject {
        if (openId.isEmpty()) return error(1001, "no openId")
        val key = "$type:$openId"
        val existing = users.values.firstOrNull { it.email == key }
        val user = existing ?: User("U" + userSeq.incrementAndGet(), null, null, key, null, type).also { users[it.userNo] = it }
        return loginAnswer(user, register = existing == null)
    }

    private fun resetPassword(account: String, code: String, password: String): JSONObject {
        val user = findUser(account, account) ?: return error(1006, "not registered")
        if (!checkCode(account, code)) return error(1002, "wrong verification code")
        user.password = password
        return ok()
    }

    private fun bind(user: User, p: JSONObject): JSONObject {
        val mobile = p.optString("mobile")
        val email = p.optString("email")
        val account = mobile.ifEmpty { email }
        if (account.isNotEmpty() && !checkCode(account, p.optString("code"))) return error(1002, "wrong verification code")
        if (mobile.isNotEmpty()) user.mobile = mobile
        if (email.isNotEmpty()) user.email = email
        return ok()
    }

    private fun loginAnswer(user: User, register: Boolean): JSONObject {
        val token = "T" + UUID.randomUUID().toString().replace("-", "")
        tokens[token] = user.userNo
        return ok(JSONObject().put("token", token).put("userNo", user.userNo).put("userId", user.userNo)
            .put("userName", user.userName).put("userAvatar", user.userAvatar).put("register", register))
    }

    private fun userInfo(user: User) = JSONObject().put("userNo", user.userNo).put("userName", user.userName)
        .put("userAvatar", user.userAvatar).put("mobile", user.mobile).put("email", user.email)

    private fun memberData(user: User): JSONObject {
        // membership comes only from an order marked paid
        val paid = orders.values.any { it.userNo == user.userNo && it.paid }
        user.isMember = paid
        return JSONObject().put("isMember", paid).put("validTime", if (paid) "2099-12-31" else "").put("isPMember", false)
    }

    // ---------------------------------------------------------------- orders

    private fun newOrder(user: User, pid: String, payType: String?): Order {
        val order = Order("SO" + System.currentTimeMillis() + orderSeq.getAndIncrement(), user.userNo, pid, payType)
        orders[order.orderNo] = order
        return order
    }

    // a plain payment (no signType): WeChat Pay (payType 2) takes its PayReq fields as JSON,
    // Alipay an order string
    private fun orderData(order: Order) = JSONObject().put("orderNo", order.orderNo).put("outTradeNo", order.orderNo)
        .put("productId", order.pid).put("payInfo", if (order.payType == "2") JSONObject().put("appid", "wxstandin")
            .put("partnerid", "1900000000").put("prepayid", "wx" + order.orderNo).put("noncestr", order.orderNo)
            .put("timestamp", (order.createTime / 1000).toString()).put("package", "Sign=WXPay").put("sign", "standin")
            .toString() else "app_id=standin&out_trade_no=${order.orderNo}&product_id=${order.pid}")

    private fun payStatus(orderNo: String, user: User): JSONObject {
        val order = orders[orderNo]?.takeIf { it.userNo == user.userNo } ?: return error(3001, "no such order")
        // the app counts a query that succeeds as paid (NormalPurchase): an unpaid order is an error
        if (!order.paid) return error(3002, "order not paid")
        return ok(JSONObject().put("orderNo", order.orderNo).put("payStatus", if (order.paid) 1 else 0)
            .put("subStatus", if (order.paid) "NORMAL" else "UNSIGN"))
    }

    // the user's signed Alipay subscriptions: paid orders of payType 12 not cancelled since
    private fun ralreVoSubs(user: User) =
        orders.values.filter { it.userNo == user.userNo && it.paid && it.payType == "12" && !it.unSubscribed }

    private fun records(user: User) = JSONArray(orders.values.filter { it.userNo == user.userNo && it.paid }.map {
        JSONObject().put("orderNo", it.orderNo).put("productId", it.pid).put("payType", it.payType)
            .put("orderStatus", "PAID").put("createTime", it.createTime.toString())
    })

    private fun products() = JSONArray(PRODUCTS.mapIndexed { i, (id, title, price) ->
        JSONObject().put("pid", (i + 1).toString()).put("productId", id).put("title", title).put("subject", title)
            .put("price", price).put("cost", price).put("productType", 1).put("isShow", 0)
            .put("is_vip_package", if (i == 0) 0 else 1) // the monthly membership renews: a subscription
            .put("payType", if (i == 0) "12" else null) // an Alipay subscription
    })

    // ---------------------------------------------------------------- config

    private fun appConfig(appName: String?, channel: String?) = ok(JSONObject()
        .put("appName", appName).put("channel", channel)
        .put("uninstallMenuDiscount", JSONObject().put("discount", "8").put("discountProductId", PRODUCTS[0].first).put("discountPoint", 0.8)))

    private fun subPageConfig(field: String?) = ok(JSONObject()
        .put("baseRoot", "http://127.0.0.1:$port")
        .put("field", field)
        .put("memUIConfig", JSONObject().put("loginBeforeMemPage", false).put("autoOpen", 0).put("backBtnVisible", true)
            .put("huaweiProductConfig", JSONObject()
                .put("subPds", JSONArray().put(JSONObject().put("product_id", PRODUCTS[0].first).put("sort", "1")))
                .put("prePds", JSONArray().put(JSONObject().put("product_id", PRODUCTS[1].first).put("sort", "2"))))))

    // the ads' channel config as AdLogger.RemoteConfig reads it: with an adsConfig the ads stay on
    private fun adsConfig(form: Map<String, String>) = JSONObject().put("privacyName", form["privacyName"])
        .put("channel", form["channel"]).put("version", form["version"]).put("adsConfig", JSONObject())

    private fun agreementPage(path: String, channel: String?): String {
        val title = if (path.contains("privacy")) "Privacy policy" else "User agreement"
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head>" +
            "<body><h1>$title</h1><p>Stand-in page of the app's server (channel ${channel ?: ""}).</p></body></html>"
    }

    private fun ok(data: Any? = null): JSONObject = JSONObject().put("code", 0).put("msg", "success").also {
        if (data != null) it.put("data", data)
    }

    private fun error(code: Int, msg: String) = JSONObject().put("code", code).put("msg", msg)

    companion object {
        /** The loopback port that the app's server-address settings name (a run may set another). */
        val PORT: Int = Integer.getInteger("tarot.server.port", 18765)
        private const val FREE_USES = 3
        /** The signing client's app key and secret (api.ApiConstants), as a gateway holds them. */
        private val APP_SECRETS = mapOf("YOUR_APP_KEY" to "YOUR_APP_SECRET")
        private val PRODUCTS = listOf(
            Triple("vip_month", "Monthly membership", 18.0),
            Triple("vip_year", "Yearly membership", 98.0),
            Triple("vip_forever", "Lifetime membership", 168.0)
        )

        // The key and IV of app.codec.DesCipher.
        private val KEY = ByteArray(8)
        private val IV = ByteArray(8)

        private fun cipher(mode: Int) = Cipher.getInstance("DES/CBC/PKCS5Padding").apply {
            init(mode, SecretKeyFactory.getInstance("DES").generateSecret(DESKeySpec(KEY)), IvParameterSpec(IV))
        }

        @JvmStatic
        fun encrypt(plain: String): String =
            Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.toByteArray(Charsets.UTF_8)))

        @JvmStatic
        fun decrypt(text: String): String =
            String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(text.trim())), Charsets.UTF_8)

        /** Starts the stand-in on 127.0.0.1:[PORT] (or the port given) and serves until stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StandInServer().start(args.firstOrNull()?.toInt() ?: PORT)
            println("stand-in server on http://127.0.0.1:${server.port}/")
            Thread.currentThread().join()
        }
    }
}
