package standin.rest

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Stand-in for the maker's back end, which can't be had: one small HTTP server on this machine
 * that is both the config server (api/app/get_region.aspx, get_app_version.aspx) and the REST API
 * (v5/...). It keeps real state in memory (accounts with sign-up and e-mail confirmation, sessions,
 * profiles, contacts, settings, terms of use) and answers in the JSON form of the app's own request
 * and response models. Private calls must carry the session signature that
 * app.network.interceptor.SignatureInterceptor writes; errors answer {"errors":[{"code","source"}]}.
 *
 * start() binds 127.0.0.1 on a free port (or the given one); baseUrl is then the URL that the app's
 * settings (config server, region's rest_api_host_name) point at.
 */
class JoinRestServer(
    private val port: Int = 0,
    private val xmppHost: String = "127.0.0.1",
    private val xmppPort: Int = 5222,
    private val xmppDomain: String = "join.local",
) {
    class User(
        val id: String, var name: String, var email: String, var password: String,
        var confirmed: Boolean, var title: String? = null, var phone: String? = null,
        var department: String? = null, var avatarUrl: String? = null,
        val tenantId: String = "tenant-1", val tenantName: String = "Join Hospital",
        val contacts: MutableSet<String> = linkedSetOf(), val blocked: MutableSet<String> = linkedSetOf(),
        val settings: JsonObject = JsonObject(), val acceptedTerms: MutableSet<String> = linkedSetOf(),
        var pendingEmail: String? = null,
    )

    class Session(val id: String, val token: String, val userId: String, val description: String?)

    class Mail(val to: String, val kind: String, val code: String)

    /** Thrown by a handler to answer an error status with one error code. */
    class Failure(val status: Int, val code: String, val source: String = "") : RuntimeException(code)

    private val gson = Gson()
    private val users = ConcurrentHashMap<String, User>()
    private val sessions = ConcurrentHashMap<String, Session>()
    private val pendingCodes = ConcurrentHashMap<String, String>()

    /** Every mail the server "sent" (confirmation codes, password resets), oldest first. */
    val outbox: MutableList<Mail> = java.util.Collections.synchronizedList(mutableListOf())
    val publicTermsId = "terms-1"
    var appVersion = "1.0.0"
    var appBuild = "1"

    private var server: HttpServer? = null

    val baseUrl: String get() = "http://127.0.0.1:${server!!.address.port}/"

    fun start(): JoinRestServer {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/") { exchange -> handle(exchange) }
        s.executor = Executors.newFixedThreadPool(4)
        s.start()
        server = s
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Creates a confirmed account directly (the seed of the start command and of tests). */
    fun addUser(name: String, email: String, password: String): User {
        val user = User(UUID.randomUUID().toString(), name, email, password, confirmed = true)
        users[user.id] = user
        return user
    }

    fun userByEmail(email: String): User? = users.values.find { it.email.equals(email, ignoreCase = true) }

    fun sessionsOf(userId: String): List<Session> = sessions.values.filter { it.userId == userId }

    private fun handle(exchange: HttpExchange) {
        try {
            val method = exchange.requestMethod
            val path = exchange.requestURI.rawPath.trimEnd('/')
            val query = parseQuery(exchange.requestURI.rawQuery)
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val json = if (body.isNotBlank() && body.trimStart().startsWith("{")) JsonParser.parseString(body).asJsonObject else JsonObject()
            val result = route(exchange, method, path.split('/').filter { it.isNotEmpty() }, query, json)
            respond(exchange, 200, result)
        } catch (f: Failure) {
            val error = JsonObject().apply { addProperty("code", f.code); addProperty("source", f.source) }
            respond(exchange, f.status, JsonObject().apply { add("errors", JsonArray().apply { add(error) }) })
        } catch (e: Exception) {
            respond(exchange, 500, JsonObject().apply { add("errors", JsonArray()) })
        }
    }

    private fun route(ex: HttpExchange, method: String, p: List<String>, q: Map<String, String>, body: JsonObject): Any? {
        // The third segment of a private path is always an identifier: "GET v5/users/*"
        val key = "$method " + p.mapIndexed { i, s -> if (i == 2) "*" else s }.joinToString("/")
        return when {
            p == listOf("api", "app", "get_region.aspx") -> regions()
            p == listOf("api", "app", "get_app_version.aspx") -> version(q)
            method == "POST" && p == listOf("v5", "users") -> register(body)
            method == "POST" && p == listOf("v5", "users", "confirm") -> confirm(body)
            method == "POST" && p == listOf("v5", "users", "resend_confirmation") -> resend(body.str("email"))
            method == "POST" && p == listOf("v5", "password", "reset") -> resetPassword(body.str("email"))
            method == "POST" && p == listOf("v5", "sessions") -> signIn(body)
            method == "GET" && p == listOf("v5", "terms", "public") -> terms(null)
            else -> privateRoute(key, method, p, q, body, authenticate(ex))
        }
    }

    private fun privateRoute(key: String, method: String, p: List<String>, q: Map<String, String>, body: JsonObject, me: User): Any? =
        when (key) {
            "GET v5/sessions" -> sessionsOf(me.id).map { sessionJson(it, me) }
            "DELETE v5/sessions/*" -> {
                val session = sessions[p[2]]?.takeIf { it.userId == me.id } ?: throw Failure(404, "AUTH_SESSION_NOT_FOUND")
                sessions.remove(session.id); null
            }
            "GET v5/profile" -> profile(me)
            "PATCH v5/profile" -> {
                body.strOrNull("name")?.let { me.name = it }
                body.strOrNull("title")?.let { me.title = it }
                null
            }
            "POST v5/email" -> {
                if (body.str("current_password") != me.password) throw Failure(400, "PASSWORD_INVALID", "current_password")
                val email = body.str("new_email")
                if (userByEmail(email) != null) throw Failure(400, "EMAIL_ALREADY_EXISTS", "new_email")
                me.pendingEmail = email
                sendCode(email); null
            }
            "POST v5/email/resend_confirmation" -> { sendCode(me.pendingEmail ?: throw Failure(400, "NO_EMAIL_CHANGE")); null }
            "POST v5/email/confirm" -> {
                val email = me.pendingEmail?.takeIf { it.equals(body.str("email"), ignoreCase = true) }
                    ?: throw Failure(400, "NO_EMAIL_CHANGE", "email")
                if (pendingCodes.remove(email.lowercase()) != body.str("code")) throw Failure(400, "CONFIRMATION_CODE_INVALID", "code")
                me.email = email; me.pendingEmail = null
                JsonObject().apply { addProperty("email", email) }
            }
            "POST v5/password" -> {
                if (body.str("current_password") != me.password) throw Failure(400, "PASSWORD_INVALID", "current_password")
                me.password = body.str("new_password"); null
            }
            "GET v5/users" -> users.values.filter { u ->
                (q["name"]?.let { u.name.contains(it, ignoreCase = true) } ?: true) &&
                    (q["email"]?.let { u.email.equals(it, ignoreCase = true) } ?: true) && u.confirmed
            }.map { userJson(it, me) }
            "GET v5/users/*" -> userJson(user(p[2]), me)
            "POST v5/users/*/block" -> { me.blocked += user(p[2]).id; null }
            "POST v5/users/*/unblock" -> { me.blocked -= p[2]; null }
            "GET v5/blocked_users" -> page(me.blocked.map { JsonObject().apply { add("user", userJson(user(it), me)) } }, q)
            "GET v5/contacts" -> page(me.contacts.map { contactJson(user(it), me) }, q)
            "POST v5/contacts" -> {
                val other = user(body.str("user_id"))
                me.contacts += other.id
                contactJson(other, me)
            }
            "DELETE v5/contacts/*" -> { if (!me.contacts.remove(p[2])) throw Failure(404, "CONTACT_NOT_FOUND"); null }
            "GET v5/settings" -> me.settings
            "PATCH v5/settings" -> { body.entrySet().forEach { (k, v) -> me.settings.add(k, v) }; me.settings }
            "GET v5/terms" -> terms(me)
            "POST v5/terms/*" -> { if (p[2] != publicTermsId) throw Failure(404, "TERMS_NOT_FOUND"); me.acceptedTerms += p[2]; null }
            else -> throw Failure(404, "NOT_FOUND", "$method /${p.joinToString("/")}")
        }

    // ---- the config server ----

    private fun regions() = JsonObject().apply {
        val region = JsonObject().apply {
            addProperty("region_code", 1)
            addProperty("region_name", "Local")
            addProperty("rest_api_host_name", baseUrl)
            addProperty("server_domain", xmppDomain)
            addProperty("server_host", xmppHost)
            addProperty("server_port", xmppPort)
            addProperty("ssl", false)
            addProperty("fcm", "fcm")
        }
        add("regions", JsonArray().apply { add(region) })
        addProperty("preferred", 0)
    }

    private fun version(q: Map<String, String>): JsonObject {
        if (q["platform"].isNullOrEmpty()) throw Failure(400, "PLATFORM_REQUIRED", "platform")
        return JsonObject().apply {
            addProperty("expiration", 0)
            addProperty("version", appVersion)
            addProperty("build", appBuild)
        }
    }

    // ---- sign-up, confirmation, sign-in ----

    private fun register(body: JsonObject): Any? {
        val email = body.str("email")
        if (!email.contains('@')) throw Failure(400, "FIELD_MUST_BE_EMAIL", "email")
        if (body.str("password").length < 8) throw Failure(400, "FIELD_LENGTH_TOO_SMALL", "password")
        if (userByEmail(email) != null) throw Failure(400, "EMAIL_ALREADY_EXISTS", "email")
        val user = User(UUID.randomUUID().toString(), body.str("name"), email, body.str("password"), confirmed = false)
        users[user.id] = user
        sendCode(email)
        return null
    }

    private fun sendCode(email: String) {
        val code = (100000 + java.security.SecureRandom().nextInt(900000)).toString()
        pendingCodes[email.lowercase()] = code
        outbox += Mail(email, "confirmation", code)
    }

    private fun confirm(body: JsonObject): JsonObject {
        val user = userByEmail(body.str("email")) ?: throw Failure(404, "USER_NOT_FOUND", "email")
        if (pendingCodes[user.email.lowercase()] != body.str("code")) throw Failure(400, "USER_CONFIRMATION_CODE_INVALID", "code")
        pendingCodes.remove(user.email.lowercase())
        user.confirmed = true
        return JsonObject().apply { addProperty("id", user.id) }
    }

    private fun resend(email: String): Any? {
        val user = userByEmail(email) ?: throw Failure(404, "USER_NOT_FOUND", "email")
        if (user.confirmed) throw Failure(400, "USER_ALREADY_CONFIRMED", "email")
        sendCode(user.email)
        return null
    }

    private fun resetPassword(email: String): Any? {
        userByEmail(email)?.let { outbox += Mail(it.email, "password_reset", UUID.randomUUID().toString()) }
        return null
    }

    private fun signIn(body: JsonObject): JsonObject {
        val user = userByEmail(body.str("email"))
        if (user == null || user.password != body.str("password")) throw Failure(401, "USER_ID_PASSWORD_NOT_MATCHING")
        if (!user.confirmed) throw Failure(403, "USER_NOT_CONFIRMED", "email")
        val session = Session(UUID.randomUUID().toString(), UUID.randomUUID().toString(), user.id, body.strOrNull("description"))
        sessions[session.id] = session
        return sessionJson(session, user)
    }

    private fun sessionJson(session: Session, user: User) = JsonObject().apply {
        addProperty("id", session.id)
        addProperty("token", session.token)
        addProperty("user_id", user.id)
        addProperty("jid_node", user.id)
    }

    /** Checks "Session <id>:<seconds>:<hex hmac of the token keyed by seconds>" within 5 minutes. */
    private fun authenticate(ex: HttpExchange): User {
        val header = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Session ")
            ?: throw Failure(401, "AUTH_SESSION_INVALID")
        val parts = header.split(':')
        val session = parts.getOrNull(0)?.let { sessions[it] } ?: throw Failure(401, "AUTH_SESSION_NOT_FOUND")
        val seconds = parts.getOrNull(1)?.toLongOrNull() ?: throw Failure(401, "AUTH_SESSION_INVALID")
        if (Math.abs(System.currentTimeMillis() / 1000 - seconds) > 300) throw Failure(401, "AUTH_SIGNATURE_EXPIRED")
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(seconds.toString().toByteArray(), "HmacSHA256"))
        val expected = mac.doFinal(session.token.toByteArray()).joinToString("") { "%02x".format(it) }
        if (parts.getOrNull(2) != expected) throw Failure(401, "AUTH_SIGNATURES_NOT_MATCHING")
        return users[session.userId] ?: throw Failure(401, "AUTH_ACCOUNT_DISABLED")
    }

    // ---- answers ----

    private fun user(id: String) = users[id]?.takeIf { it.confirmed } ?: throw Failure(404, "USER_NOT_FOUND")

    private fun profile(u: User) = JsonObject().apply {
        addProperty("name", u.name); addProperty("email", u.email); addProperty("avatar_url", u.avatarUrl)
        addProperty("phone", u.phone); addProperty("tenant_id", u.tenantId); addProperty("tenant_name", u.tenantName)
        addProperty("title", u.title); addProperty("department_name", u.department); addProperty("enterprise_login", false)
    }

    private fun userJson(u: User, me: User) = JsonObject().apply {
        addProperty("id", u.id); addProperty("name", u.name); addProperty("avatar_url", u.avatarUrl)
        addProperty("is_contact", u.id in me.contacts); addProperty("title", u.title); addProperty("email", u.email)
        addProperty("phone", u.phone); addProperty("tenant_id", u.tenantId); addProperty("tenant_name", u.tenantName)
        addProperty("department_name", u.department); addProperty("is_support", false)
        addProperty("is_deleted", false); addProperty("is_blocked", u.id in me.blocked)
        add("chat", JsonObject().apply { addProperty("jid", "${u.id}@$xmppDomain") })
    }

    private fun contactJson(u: User, me: User) = JsonObject().apply {
        addProperty("id", u.id); add("user", userJson(u, me)); add("labels", JsonArray())
    }

    private fun terms(me: User?) = JsonObject().apply {
        addProperty("id", publicTermsId)
        addProperty("url", "${baseUrl}terms/$publicTermsId.html")
        if (me != null) addProperty("accepted", publicTermsId in me.acceptedTerms)
    }

    /** A page of at most "limit" items from the "cursor" index; the next index goes in Next-Cursor. */
    private class Page(val items: List<Any>, val next: String?)

    private fun page(all: List<Any>, q: Map<String, String>): Page {
        val from = q["cursor"]?.toIntOrNull() ?: 0
        val limit = q["limit"]?.toIntOrNull()?.takeIf { it > 0 } ?: all.size.coerceAtLeast(1)
        val to = minOf(all.size, from + limit)
        return Page(all.subList(minOf(from, to), to), if (to < all.size) to.toString() else null)
    }

    private fun respond(ex: HttpExchange, status: Int, result: Any?) {
        val payload: Any? = if (result is Page) result.items.also { result.next?.let { ex.responseHeaders.add("Next-Cursor", it) } } else result
        val bytes = when (payload) {
            null -> ByteArray(0)
            is JsonElement -> gson.toJson(payload).toByteArray()
            else -> gson.toJson(payload).toByteArray()
        }
        if (bytes.isEmpty() && status == 200) {
            ex.sendResponseHeaders(204, -1)
        } else {
            ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        ex.close()
    }

    private fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }

    private fun JsonObject.strOrNull(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

    private fun JsonObject.str(name: String): String = strOrNull(name) ?: throw Failure(400, "FIELD_REQUIRED", name)
}
