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
 * profiles, contacts, settings, terms of use, the organization (OAuth2) sign-in) and answers in the
 * JSON form of the app's own request and response models. Private calls must carry the session signature that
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
        val settings: JsonObject = JsonObject().apply {
            addProperty("notification_sound", "device_default"); addProperty("lockscreen_timeout", -1)
            addProperty("show_notification_content", true)
        },
        val acceptedTerms: MutableSet<String> = linkedSetOf(),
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

    /** The user ids of the members of the group chat with this JID (the XMPP stand-in routes its messages), or null. */
    fun chatMembers(jid: String): List<String>? =
        chats.values.find { it.jid == jid }?.groupId?.let { groups[it] }?.roles?.keys?.toList()

    /**
     * The emergency cases of the older generation, which the XMPP stand-in's case tracker keeps
     * (stubs.xmpp.XmppServer; the start command's wiring): POST v4/cases files one there, and
     * GET v1/cases/{id}/events answers from the protocol events the app registered on it.
     */
    interface EmergencyCases {
        /** Files a case with the tracker's fields (emgtype, groupjid, ...) under a new numeric id, which it returns. */
        fun addEmergencyCase(fields: Map<String, String>): String
        /** The case's fields when the account is a member of its group, else null. */
        fun emergencyCase(accountName: String, caseId: String): Map<String, String>?
        /** The protocol events registered on the case, oldest first: category, code and timestamp (ms) of each. */
        fun protocolEvents(caseId: String): List<Map<String, String>>
    }

    var emergencyCases: EmergencyCases? = null

    /**
     * The chats' messages, which the XMPP stand-in carries (stubs.xmpp.XmppServer; the start command's
     * wiring): a DICOM shared into a chat (POST v4/{target}/{id}/dicoms) is posted there as its card, a case's event
     * into the case's group chats as its case message.
     */
    interface ChatMessages {
        /** Posts an i18n message of [template] with [extras] from [senderId] into the chat with this JID (a group's, or the peer's). */
        fun post(senderId: String, chatJid: String, group: Boolean, template: String, extras: Map<String, String>)
    }

    var chatMessages: ChatMessages? = null

    /**
     * The MFER monitors' recordings, which the XMPP stand-in's MFER service keeps (stubs.xmpp.Mfer; the start
     * command's wiring): a recording's viewer page (GET mfer/{tenant}/{monitor}/{date}/{time}) shows it.
     */
    interface MferRecordings {
        /** The recording's fields (the monitor's, date, starttime, endtime), or null when there is none. */
        fun mferRecording(tenantId: String, lifeScopeId: String, date: String, time: String): Map<String, String>?
    }

    var mferRecordings: MferRecordings? = null

    /** Who has read each chat how far (chat id -> user id -> the sequence number read up to). */
    private val reads = ConcurrentHashMap<String, ConcurrentHashMap<String, Long>>()

    /**
     * Notes that [readerId] has read the chat with this JID (a group's, or the peer's) up to [seq]: the
     * read marks the app sends over XMPP, which the XMPP stand-in passes on (the start command's wiring).
     */
    fun markRead(readerId: String, chatJid: String, seq: Long) {
        val c = chatOf(readerId, chatJid) ?: return
        reads.getOrPut(c.id) { ConcurrentHashMap() }.merge(readerId, seq) { a, b -> maxOf(a, b) }
    }

    /**
     * Notes a message that [senderId] sent over XMPP to the chat with this JID (a group's, or the peer's) under its
     * sequence number [seq] as the chat's last activity: the messages that the XMPP stand-in routes (the start command's wiring).
     */
    fun noteActivity(senderId: String, chatJid: String, template: String, type: String?, text: String?, seq: Long) {
        chatOf(senderId, chatJid)?.apply {
            lastActivity = JsonObject().apply {
                addProperty("template", template); addProperty("type", type); addProperty("text", text); addProperty("user_id", senderId)
            }
            messages += seq to senderId
        }
    }

    /** The chat with this JID, a group's or (by the peer's JID) [userId]'s direct chat with the peer, or null. */
    private fun chatOf(userId: String, chatJid: String): Chat? {
        val bare = chatJid.substringBefore('/')
        return chats.values.find { it.jid == bare } ?: users[bare.substringBefore('@')]?.let { directChat(userId, it.id) }
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val method = exchange.requestMethod
            val path = exchange.requestURI.rawPath.trimEnd('/')
            val raw = exchange.requestBody.readBytes()
            val body = raw.toString(Charsets.UTF_8)
            // A form-encoded body's fields count as parameters, as the query's do.
            val form = exchange.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("application/x-www-form-urlencoded")
            val query = parseQuery(exchange.requestURI.rawQuery) + (if (form) parseQuery(body) else emptyMap())
            val json = if (body.isNotBlank() && body.trimStart().startsWith("{")) JsonParser.parseString(body).asJsonObject else JsonObject()
            val p = path.split('/').filter { it.isNotEmpty() }
            if (method == "GET" && p.size == 2 && p[0] == "files") return serveFile(exchange, p[1], query)
            if (method == "GET" && p.size == 5 && p[0] == "mfer") return serveMferPage(exchange, p)
            if (method == "GET" && p == listOf("manual", "android.pdf")) return serveManual(exchange)
            if (method == "GET" && p.size == 2 && p[0] == "rooms") return respond(exchange, 200, roomMembers(p[1], query["token"].orEmpty(), query["connect"] == "true"))
            if (method == "GET" && p.size == 7 && p[0] == "v4" && p[3] == "dicoms" && p[5] == "thumbnail")
                return authenticate(exchange).let { me -> if (p[1] == "tenants") study(p[2], p[4], me) else sharedStudy(p[2], p[4], me) }
                    .image.let { serveFile(exchange, it.accessKey, mapOf("secret_key" to it.secretKey)) }
            val result = if (p.firstOrNull() == "v4") mediaRoute(exchange, method, p, query, raw, authenticate(exchange))
                else route(exchange, method, p, query, json)
            respond(exchange, 200, result)
        } catch (f: Failure) {
            val error = JsonObject().apply { addProperty("code", f.code); addProperty("source", f.source) }
            respond(exchange, f.status, JsonObject().apply { add("errors", JsonArray().apply { add(error) }) })
        } catch (e: Exception) {
            respond(exchange, 500, JsonObject().apply { add("errors", JsonArray()) })
        }
    }

    private fun route(ex: HttpExchange, method: String, p: List<String>, q: Map<String, String>, body: JsonObject): Any? {
        // A private path is matched with its identifiers, the 3rd, 5th, ... segments, as "*"
        // ("POST v5/groups/*/members/*/set_role"); the few words that stand there are kept.
        val key = "$method " + p.mapIndexed { i, s -> if (i >= 2 && i % 2 == 0 && s !in literalWords) "*" else s }.joinToString("/")
        return when {
            p == listOf("api", "app", "get_region.aspx") -> regions()
            p == listOf("api", "app", "get_app_version.aspx") -> version(q)
            method == "POST" && p == listOf("v5", "users") -> register(body)
            method == "POST" && p == listOf("v5", "users", "confirm") -> confirm(body)
            method == "POST" && p == listOf("v5", "users", "resend_confirmation") -> resend(body.str("email"))
            method == "POST" && p == listOf("v5", "password", "reset") -> resetPassword(body.str("email"))
            method == "POST" && p == listOf("v5", "sessions") -> signIn(body)
            method == "GET" && p.size == 3 && p[0] == "v5" && p[1] == "auth" -> authProvider(p[2])
            method == "GET" && p == listOf("oauth2", "authorize") -> authorize(q)
            method == "POST" && p == listOf("oauth2", "token") -> idToken(q)
            method == "POST" && p == listOf("v5", "sessions", "idtoken") -> signInWithIdToken(body)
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
                if (pendingCodes[email.lowercase()] != body.str("code")) throw Failure(400, "USER_CONFIRMATION_CODE_INVALID", "code")
                pendingCodes.remove(email.lowercase())
                me.email = email; me.pendingEmail = null
                JsonObject().apply { addProperty("email", email) }
            }
            "POST v5/password" -> {
                if (body.str("current_password") != me.password) throw Failure(400, "PASSWORD_INVALID", "current_password")
                me.password = body.str("new_password"); null
            }
            // the app's search (JoinRestApi.searchUsers): the typed text as "email" (a name or an e-mail), read as a phone number too
            "GET v5/users" -> users.values.filter { u ->
                (q["email"]?.let { u.name.contains(it, ignoreCase = true) || u.email.equals(it, ignoreCase = true) || (u.phone != null && u.phone == q["phone"]) } ?: true) && u.confirmed
            }.map { userJson(it, me) }
            "GET v5/users/*" -> userJson(user(p[2]), me)
            "POST v5/users/*/block" -> { me.blocked += user(p[2]).id; null }
            "POST v5/users/*/unblock" -> { me.blocked -= p[2]; null }
            "GET v5/blocked_users" -> page(me.blocked.map { JsonObject().apply { add("user", userJson(user(it), me)) } }, q)
            "GET v5/contacts" -> page(me.contacts.map { user(it) }
                .filter { u -> q["filter"]?.let { u.name.contains(it, ignoreCase = true) } ?: true }.map { contactJson(it, me) }, q)
            "POST v5/contacts" -> {
                val other = user(body.str("user_id"))
                if (other.id in me.contacts) throw Failure(400, "CONTACT_ALREADY_EXISTS", "user_id")
                if (other.id in me.blocked || me.id in other.blocked) throw Failure(400, "USER_IS_BLOCKED", "user_id")
                me.contacts += other.id
                contactJson(other, me)
            }
            "DELETE v5/contacts/*" -> { if (!me.contacts.remove(p[2])) throw Failure(404, "RESOURCE_NOT_FOUND", "contact_id"); null }
            "GET v5/settings" -> me.settings
            "PATCH v5/settings" -> { body.entrySet().forEach { (k, v) -> me.settings.add(k, v) }; me.settings }
            "GET v5/terms" -> terms(me)
            "POST v5/terms/*" -> {
                if (p[2] != publicTermsId) throw Failure(404, "RESOURCE_NOT_FOUND", "terms_id")
                if (body.str("status") == "accepted") me.acceptedTerms += p[2] else me.acceptedTerms -= p[2]; null
            }
            else -> groupRoute(key, p, q, body, me)
        }

    private val literalWords = setOf("confirm", "resend_confirmation", "join", "settings")

    // ---- groups, invitations, chats, devices, tenants ----

    class Group(val id: String, var name: String, var description: String, val tenantId: String, val chatId: String,
                val roles: LinkedHashMap<String, String> = linkedMapOf())

    class Invitation(val id: String, val groupId: String, val inviterId: String, val inviteeId: String, val createdAt: String)

    class Chat(val id: String, val jid: String, val groupId: String?, val members: Set<String>,
               val muted: MutableSet<String> = linkedSetOf(), val pinned: MutableSet<String> = linkedSetOf(),
               val hidden: MutableSet<String> = linkedSetOf()) {
        /** The time of the chat's last activity (at first, of its making), of a fixed width: the app orders its chats by it as text. */
        var updatedAt: String = stamp()

        /**
         * The chat's last activity as the chat list gives it (template, type, text, user_id): the last message posted in it,
         * which shows the chat again to those who deleted it.
         */
        var lastActivity: JsonObject? = null
            set(value) { field = value; updatedAt = stamp(); hidden.clear() }

        /** The messages routed in the chat, each its sequence number and its sender's id. */
        val messages: MutableList<Pair<Long, String>> = java.util.concurrent.CopyOnWriteArrayList()

        private fun stamp() = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSSS'Z'")
            .withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.now())
    }

    private val groups = ConcurrentHashMap<String, Group>()
    private val invitations = ConcurrentHashMap<String, Invitation>()
    private val chats = ConcurrentHashMap<String, Chat>()
    private val devices = ConcurrentHashMap<String, MutableList<JsonObject>>()
    /** The devices the user registered for push notifications (POST v5/devices): device_id, token, platform ... */
    fun devicesOf(userId: String): List<JsonObject> = devices[userId].orEmpty().toList()
    val tenantName = "Join Hospital"
    val tenantCode = "JOINHOSP"
    /** The tenant password that signing up with the tenant code asks for. */
    val tenantPassword = "join-tenant"

    /** Another tenant (hospital) that accounts may ask to join by its code. */
    class OtherTenant(val id: String, val name: String, val code: String)

    private val otherTenants = ConcurrentHashMap<String, OtherTenant>()
    /** Each account's requests to join other tenants (tenant ids), pending until the tenant approves. */
    private val joinRequests = ConcurrentHashMap<String, MutableSet<String>>()

    /** Files another tenant that accounts can ask to join with [code] (the seed of tests). */
    fun addTenant(name: String, code: String): String =
        UUID.randomUUID().toString().also { otherTenants[code] = OtherTenant(it, name, code) }

    /** The account's tenants: its own (approved, its default) and the ones it asked to join (pending). */
    private fun tenantsOf(me: User): List<JsonObject> = listOf(tenantJson()) +
        joinRequests[me.id].orEmpty().mapNotNull { id -> otherTenants.values.find { it.id == id } }
            .map { tenantJson(it.id, it.name, "pending") }

    private fun now() = java.time.Instant.now().toString()

    /** Makes [userId] a member of the group [groupId] (the seed of tests: one who accepted the group's invitation). */
    fun addMember(groupId: String, userId: String) { groups.getValue(groupId).roles[userId] = "member" }

    private fun group(id: String, me: User) = groups[id]?.takeIf { me.id in it.roles } ?: throw Failure(404, "RESOURCE_NOT_FOUND", "group_id")

    private fun admin(g: Group, me: User) { if (g.roles[me.id] != "admin") throw Failure(403, "GROUP_ADMIN_REQUIRED") }

    /** The one-to-one chat of two users, made on first use. */
    private fun directChat(a: String, b: String): Chat {
        val members = setOf(a, b)
        return chats.values.find { it.groupId == null && it.members == members } ?: Chat(UUID.randomUUID().toString(),
            "${UUID.randomUUID()}@$xmppDomain", null, members).also { chats[it.id] = it }
    }

    private fun groupRoute(key: String, p: List<String>, q: Map<String, String>, body: JsonObject, me: User): Any? = when (key) {
        "GET v5/groups" -> page(groups.values.filter { me.id in it.roles }.map { groupJson(it) }, q)
        "POST v5/groups" -> {
            // the group chat's JID has the chat id as its local part, as the app's message notifications look the chat up by it;
            // the chat's id is the group's, as the app takes it (a group call on v5/chats/{group id}/calls, a group's members by its JID's local part)
            val chat = UUID.randomUUID().toString().let { Chat(it, "$it@conference.$xmppDomain", null, emptySet()) }
            val g = Group(chat.id, body.str("name"), body.strOrNull("description") ?: "", me.tenantId, chat.id)
            g.roles[me.id] = "admin"
            groups[g.id] = g
            chats[chat.id] = Chat(chat.id, chat.jid, g.id, emptySet())
            groupJson(g)
        }
        "GET v5/groups/*" -> groupJson(group(p[2], me))
        "PATCH v5/groups/*" -> group(p[2], me).let { g ->
            admin(g, me)
            body.strOrNull("name")?.let { g.name = it }
            body.strOrNull("description")?.let { g.description = it }
            groupJson(g)
        }
        "GET v5/groups/*/settings" -> JsonObject().apply { addProperty("role", group(p[2], me).roles[me.id]) }
        "GET v5/groups/*/members" -> group(p[2], me).let { g -> page(g.roles.map { (id, role) -> memberJson(users[id]!!, role, me) }, q) }
        "DELETE v5/groups/*/members/*" -> group(p[2], me).let { g ->
            admin(g, me)
            g.roles.remove(p[4]) ?: throw Failure(404, "RESOURCE_NOT_FOUND", "member_id"); null
        }
        "POST v5/groups/*/members/*/set_role" -> group(p[2], me).let { g ->
            admin(g, me)
            val role = body.str("role").takeIf { it == "admin" || it == "member" } ?: throw Failure(400, "FIELD_INVALID_FORMAT", "role")
            if (p[4] !in g.roles) throw Failure(404, "RESOURCE_NOT_FOUND", "member_id")
            g.roles[p[4]] = role; null
        }
        "POST v5/groups/*/leave" -> { group(p[2], me).roles.remove(me.id); null }
        "POST v5/groups/*/invitations" -> group(p[2], me).let { g ->
            body.getAsJsonArray("invitee_ids")?.map { it.asString }.orEmpty().forEach { invitee ->
                user(invitee)
                if (invitee !in g.roles && invitations.values.none { it.groupId == g.id && it.inviteeId == invitee }) {
                    val inv = Invitation(UUID.randomUUID().toString(), g.id, me.id, invitee, now())
                    invitations[inv.id] = inv
                }
            }
            null
        }
        "GET v5/groups/*/invitations" -> group(p[2], me).let { g ->
            invitations.values.filter { it.groupId == g.id }.map { inv ->
                invitationJson(inv).apply { add("user", userJson(users[inv.inviteeId]!!, me)) }
            }
        }
        "GET v5/invitations" -> invitations.values.filter { it.inviteeId == me.id }.map { inv ->
            invitationJson(inv).apply { add("group", groupJson(groups[inv.groupId]!!)) }
        }
        "GET v5/invitations/*" -> invitation(p[2], me).let { inv -> invitationJson(inv).apply { add("group", groupJson(groups[inv.groupId]!!)) } }
        "GET v5/invitations/*/members" -> invitation(p[2], me).let { inv ->
            page(groups[inv.groupId]!!.roles.map { (id, role) -> memberJson(users[id]!!, role, me) }, q)
        }
        "POST v5/invitations/*/accept" -> invitation(p[2], me).let { inv ->
            invitations.remove(inv.id)
            groups[inv.groupId]?.roles?.put(me.id, "member"); null
        }
        "POST v5/invitations/*/reject" -> { invitations.remove(invitation(p[2], me).id); null }
        // with the user's personal chat (under his own id), which every account has
        "GET v5/chats" -> { directChat(me.id, me.id); chats.values.filter { chatVisible(it, me) }.map { chatJson(it, me) } }
        "GET v5/chats/*" -> chatJson(chat(p[2], me), me)
        "POST v5/chats/*/pin" -> { chat(p[2], me).pinned += me.id; null }
        "POST v5/chats/*/unpin" -> { chat(p[2], me).pinned -= me.id; null }
        "POST v5/chats/*/mute" -> { chat(p[2], me).muted += me.id; null }
        "POST v5/chats/*/unmute" -> { chat(p[2], me).muted -= me.id; null }
        "DELETE v5/chats/*" -> { chat(p[2], me).hidden += me.id; null }
        "POST v5/devices" -> { devices.getOrPut(me.id) { mutableListOf() }.apply { removeAll { it.get("device_id") == body.get("device_id") } }.add(body); JsonObject() }
        "GET v5/support_user" -> emptyList<Any>()
        "GET v5/directories" -> page(listOf(JsonObject().apply {
            addProperty("id", "staff"); addProperty("name", "Staff"); addProperty("tenant_id", me.tenantId)
            addProperty("tenant_name", tenantName); addProperty("listing_enabled", true)
        }), q)
        "GET v5/directories/*" -> if (p[2] != "staff") throw Failure(404, "RESOURCE_NOT_FOUND", "directory_id")
            else page(users.values.filter { u -> u.confirmed && u.tenantId == me.tenantId && u.id != me.id }
                .filter { u -> q["filter"]?.let { u.name.contains(it, ignoreCase = true) || u.email.contains(it, ignoreCase = true) } ?: true }
                .sortedBy { it.name }.map { userJson(it, me) }, q)
        "GET v5/tenants" -> page(tenantsOf(me).filter { t -> q["approval_status"]?.let { t.get("approval_status").asString == it } ?: true }, q)
        "GET v5/tenants/*" -> tenantsOf(me).find { it.get("id").asString == p[2] } ?: throw Failure(404, "RESOURCE_NOT_FOUND", "tenant_id")
        // every account belongs to the one tenant, so joining by its code finds the membership; another
        // tenant's code files a request, pending until that tenant approves it
        "POST v5/tenants/join" -> {
            val code = body.str("tenant_code")
            val other = otherTenants[code]
            val requests = joinRequests.getOrPut(me.id) { java.util.concurrent.ConcurrentHashMap.newKeySet() }
            when {
                code == tenantCode && me.tenantId == "tenant-1" -> throw Failure(403, "TENANT_USER_ALREADY_MEMBER", "tenant_code")
                other == null -> throw Failure(403, "TENANT_CODE_NOT_FOUND", "tenant_code")
                !requests.add(other.id) -> throw Failure(403, "TENANT_MEMBERSHIP_PENDING", "tenant_code")
                else -> tenantJson(other.id, other.name, "pending")
            }
        }
        else -> callRoute(key, p, q, body, me)
    }

    // ---- calls: one per start, with participants, status changes and recordings ----

    class Participant(val id: String, val userId: String, var status: String, val invitedAt: String,
                      var joinedAt: String? = null, var leftAt: String? = null)

    class Call(val id: String, val callerId: String, val chatId: String?, val mediaType: String, val createdAt: String,
               var status: String = "calling", var endedAt: String? = null,
               val participants: MutableList<Participant> = mutableListOf(), val recordings: MutableList<JsonObject> = mutableListOf())

    private val calls = ConcurrentHashMap<String, Call>()

    /** The calls [userId] takes part in (started, invited to), for a look at their status. */
    fun callsOf(userId: String): List<Call> = calls.values.filter { c -> c.participants.any { it.userId == userId } }

    private fun call(id: String, me: User) = calls[id]?.takeIf { c -> c.participants.any { it.userId == me.id } }
        ?: throw Failure(404, "RESOURCE_NOT_FOUND", "call_id")

    private fun startCall(me: User, chat: Chat?, body: JsonObject): JsonObject {
        val invitees = body.getAsJsonArray("participants")?.takeIf { it.size() > 0 }?.map { it.asString } ?: chat?.let { c ->
            c.groupId?.let { groups[it]?.roles?.keys?.toList() } ?: c.members.toList()
        }.orEmpty()
        val c = Call(UUID.randomUUID().toString(), me.id, chat?.id, body.strOrNull("media_type") ?: "audio", now())
        c.participants += Participant(UUID.randomUUID().toString(), me.id, "in-call", c.createdAt, joinedAt = c.createdAt)
        invitees.filter { it != me.id }.forEach { c.participants += Participant(UUID.randomUUID().toString(), user(it).id, "calling", c.createdAt) }
        calls[c.id] = c
        return callJson(c, me)
    }

    private fun callRoute(key: String, p: List<String>, q: Map<String, String>, body: JsonObject, me: User): Any? = when (key) {
        "POST v5/calls" -> startCall(me, null, body)
        "POST v5/chats/*/calls" -> startCall(me, chat(p[2], me), body)
        "GET v5/calls" -> page(calls.values.filter { c -> c.participants.any { it.userId == me.id } }
            .filter { c -> q["status"]?.let { it == c.status } ?: true }.sortedByDescending { it.createdAt }.map { callJson(it, me) }, q)
        "GET v5/chats/*/calls" -> chat(p[2], me).let { chat ->
            page(calls.values.filter { it.chatId == chat.id }.filter { c -> q["status"]?.let { it == c.status } ?: true }
                .sortedByDescending { it.createdAt }.map { callJson(it, me) }, q)
        }
        "GET v5/calls/*", "GET v5/calls/*/token" -> callJson(call(p[2], me), me)
        "PATCH v5/calls/*" -> call(p[2], me).let { c ->
            c.status = body.str("status")
            if (c.status in setOf("completed", "canceled", "failed")) c.endedAt = now()
            JsonObject().apply {
                addProperty("call_id", c.id); addProperty("call_status", c.status); addProperty("created_at", c.createdAt)
                addProperty("duration", 0); addProperty("ended_at", c.endedAt ?: ""); addProperty("media_region", "local")
                addProperty("media_type", c.mediaType)
            }
        }
        "GET v5/calls/*/participants" -> call(p[2], me).participants.map { participantJson(it) }
        "POST v5/calls/*/participants" -> call(p[2], me).let { c ->
            body.getAsJsonArray("participants")?.map { it.asString }.orEmpty().filter { id -> c.participants.none { it.userId == id } }
                .forEach { c.participants += Participant(UUID.randomUUID().toString(), user(it).id, "calling", now()) }
            null
        }
        "PATCH v5/calls/*/participants/*" -> call(p[2], me).let { c ->
            val part = c.participants.find { it.id == p[4] || it.userId == p[4] } ?: throw Failure(404, "RESOURCE_NOT_FOUND", "participant_id")
            if (body.str("status") == "in-call") joined(c, part) else part.status = body.str("status")
            if (part.status in setOf("ended", "rejected", "missed", "busy", "canceled")) part.leftAt = now()
            // a call ends when fewer than two of its participants are left in it
            if (part.status == "ended" && c.participants.count { it.status == "in-call" } < 2) { c.status = "completed"; c.endedAt = now() }
            JsonObject().apply {
                addProperty("call_id", c.id); addProperty("joined_at", part.joinedAt ?: ""); addProperty("left_at", part.leftAt ?: "")
                addProperty("participant_id", part.id); addProperty("status", part.status); addProperty("token_auth", tokenFor(c, part))
            }
        }
        "GET v5/calls/*/recordings" -> call(p[2], me).recordings
        "GET v5/calls/*/recordings/*" -> call(p[2], me).recordings.find { it.get("id").asString == p[4] } ?: throw Failure(404, "RESOURCE_NOT_FOUND", "recording_id")
        "POST v5/calls/*/recordings" -> call(p[2], me).let { c ->
            JsonObject().apply {
                addProperty("id", UUID.randomUUID().toString()); addProperty("call_id", c.id); addProperty("started_at", now())
                addProperty("status", "in-progress"); addProperty("media_type", c.mediaType)
            }.also { c.recordings += it }
        }
        "PATCH v5/calls/*/recordings/*" -> call(p[2], me).let { c ->
            val rec = c.recordings.find { it.get("id").asString == p[4] } ?: throw Failure(404, "RESOURCE_NOT_FOUND", "recording_id")
            rec.addProperty("status", body.str("status")); rec.addProperty("ended_at", now())
            rec.addProperty("duration", (java.time.Duration.between(java.time.Instant.parse(rec.get("started_at").asString), java.time.Instant.now()).seconds).toInt())
            // an ended recording is processed at once: its file (the call's media doesn't reach this machine: silence, 8 kHz
            // 8-bit mono WAV, as long as the recording) is stored, and the recording completed with its address
            if (rec.get("status").asString == "ended") {
                val pcm = ByteArray(8000 * maxOf(1, rec.get("duration").asInt)) { 0x80.toByte() }
                val wav = java.nio.ByteBuffer.allocate(44 + pcm.size).order(java.nio.ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray())
                    .putInt(36 + pcm.size).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(8000)
                    .putShort(1).putShort(8).put("data".toByteArray()).putInt(pcm.size).put(pcm).array()
                val f = StoredFile(UUID.randomUUID().toString(), UUID.randomUUID().toString(), UUID.randomUUID().toString(), "recording.wav", "audio/wav", wav, now())
                files[f.accessKey] = f
                rec.addProperty("status", "completed"); rec.addProperty("uri", fileUrl(f))
            }
            rec
        }
        else -> caseRoute(key, p, q, body, me)
    }

    // ---- media: multipart uploads (checked against their SHA-256 payload header), avatars, files ----

    class StoredFile(val id: String, val accessKey: String, val secretKey: String, val filename: String, val contentType: String,
                     val bytes: ByteArray, val createdAt: String)

    private val files = ConcurrentHashMap<String, StoredFile>()
    private val groupAvatars = ConcurrentHashMap<String, String>()

    private fun fileUrl(f: StoredFile) = "${baseUrl}files/${f.accessKey}?secret_key=${f.secretKey}"

    /** The first file part of a multipart/form-data body, stored when its SHA-256 is the given payload hash. */
    private fun storeUpload(ex: HttpExchange, raw: ByteArray): StoredFile {
        val boundary = ex.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
            ?.takeIf { it.isNotEmpty() } ?: throw Failure(400, "FIELD_INVALID_FORMAT", "file")
        val text = String(raw, Charsets.ISO_8859_1)
        val start = text.indexOf("\r\n\r\n", text.indexOf("--$boundary")).takeIf { it >= 0 } ?: throw Failure(400, "FIELD_CANNOT_BE_BLANK", "file")
        val headers = text.substring(text.indexOf("--$boundary"), start)
        val end = text.indexOf("\r\n--$boundary", start + 4)
        val bytes = raw.copyOfRange(start + 4, end)
        val hash = java.security.MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
        if (hash != ex.requestHeaders.getFirst("Multipart-payload")) throw Failure(400, "MEDIA_PAYLOAD_MISMATCH", "file")
        val filename = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: "file"
        val type = Regex("(?i)Content-Type: *([^\r\n]+)").find(headers)?.groupValues?.get(1) ?: "application/octet-stream"
        return StoredFile(UUID.randomUUID().toString(), UUID.randomUUID().toString(), UUID.randomUUID().toString(), filename, type, bytes, now())
            .also { files[it.accessKey] = it }
    }

    private fun serveFile(ex: HttpExchange, accessKey: String, q: Map<String, String>) {
        val f = files[accessKey]?.takeIf { it.secretKey == q["secret_key"] }
        if (f == null) return respond(ex, 404, JsonObject().apply { add("errors", JsonArray()) })
        ex.responseHeaders.add("Content-Type", f.contentType)
        ex.sendResponseHeaders(200, f.bytes.size.toLong())
        ex.responseBody.use { it.write(f.bytes) }
        ex.close()
    }

    /** The app's user manual (the setting join_user_manual_android_url): a one-page PDF that names itself. */
    private fun serveManual(ex: HttpExchange) {
        val text = "BT /F1 24 Tf 72 720 Td (User manual) Tj ET"
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${text.length} >>\nstream\n$text\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        )
        val pdf = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, o -> pdf.length.also { pdf.append("${i + 1} 0 obj\n$o\nendobj\n") } }
        val xref = pdf.length
        pdf.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { pdf.append(String.format("%010d 00000 n \n", it)) }
        pdf.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        val bytes = pdf.toString().toByteArray(Charsets.US_ASCII)
        ex.responseHeaders.add("Content-Type", "application/pdf")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
        ex.close()
    }

    private fun mediaRoute(ex: HttpExchange, method: String, p: List<String>, q: Map<String, String>, raw: ByteArray, me: User): Any? = when {
        p.size == 4 && p[3] == "avatar" && p[1] == "users" -> {
            if (p[2] != me.id) throw Failure(403, "PERMISSION_DENIED")
            if (method == "DELETE") { me.avatarUrl = null; null }
            else JsonObject().apply { addProperty("url", fileUrl(storeUpload(ex, raw)).also { me.avatarUrl = it }) }
        }
        p.size == 4 && p[3] == "avatar" && p[1] == "groups" -> group(p[2], me).let { g ->
            admin(g, me)
            if (method == "DELETE") { groupAvatars.remove(g.id); null }
            else JsonObject().apply { addProperty("url", fileUrl(storeUpload(ex, raw)).also { groupAvatars[g.id] = it }) }
        }
        method == "POST" && p.size == 4 && p[3] == "media" -> {
            val c = chat(p[2], me)
            val f = storeUpload(ex, raw)
            // posted there from the user as its media message (audio T1, video T2, image T3, else a PDF's T11), with the
            // media id that the app fetches it by and its file name
            post(c, me, when (f.contentType.substringBefore('/')) { "audio" -> "T1"; "video" -> "T2"; "image" -> "T3"; else -> "T11" },
                linkedMapOf("media-id" to f.id, "filename" to f.filename))
            listOf(JsonObject().apply {
                addProperty("id", f.id); addProperty("content_type", f.contentType); addProperty("media_type", f.contentType.substringBefore('/'))
                addProperty("type", "media"); addProperty("access_key", f.accessKey); addProperty("secret_key", f.secretKey)
                addProperty("filename", f.filename); addProperty("size", f.bytes.size); addProperty("created_at", f.createdAt)
                addProperty("updated_at", f.createdAt)
            })
        }
        method == "GET" && p.size >= 5 && p[3] == "media" ->
            files.values.find { it.id == p[4] }?.let { f -> JsonObject().apply { addProperty("url", fileUrl(f)) } }
                ?: throw Failure(404, "RESOURCE_NOT_FOUND", "media_id")
        method == "GET" && p.size >= 3 && p[1] == "legacy_media" ->
            files[p[2]]?.takeIf { it.secretKey == q["secret_key"] }?.let { f -> JsonObject().apply { addProperty("url", fileUrl(f)) } }
                ?: throw Failure(404, "RESOURCE_NOT_FOUND", "access_key")
        method == "GET" && p.size == 4 && p[1] == "tenants" && p[3] == "dicoms" -> page(studiesOf(p[2], me)
            .filter { st -> q["patient_id"]?.let { st.json.get("patient_id")?.takeIf { !it.isJsonNull }?.asString == it } ?: true }
            .filter { st -> q["modality"]?.takeIf { it.isNotEmpty() }?.let { st.json.get("modality").asString == it } ?: true }
            .filter { st -> q["study_date"]?.toLongOrNull()?.let { st.json.get("study_date")?.takeIf { !it.isJsonNull }?.asLong?.div(86400) == it / 86400 } ?: true }
            .map { it.json }, q)
        method == "POST" && p.size == 4 && p[1] != "tenants" && p[3] == "dicoms" ->
            shareStudy(chat(p[2], me), me, JsonParser.parseString(raw.toString(Charsets.UTF_8)).asJsonObject)
        method == "GET" && p.size == 4 && p[3] == "readby" -> reads[chat(p[2], me).id].orEmpty().map { (userId, seq) ->
            JsonObject().apply { addProperty("seq_id", seq); addProperty("user_id", userId) }
        }
        method == "POST" && p == listOf("v4", "cases") -> registerEmergencyCase(JsonParser.parseString(raw.toString(Charsets.UTF_8)).asJsonObject, me)
        method == "GET" && p.size == 5 && p[1] == "tenants" && p[3] == "dicoms" -> study(p[2], p[4], me).let { st ->
            JsonObject().apply { addProperty("study_id", st.id); addProperty("url", fileUrl(st.image)) }
        }
        else -> throw Failure(404, "NOT_FOUND", "$method /${p.joinToString("/")}")
    }

    // ---- DICOM: the studies of each tenant's image archive, newest first ----

    class Study(val id: String, val tenantId: String, val json: JsonObject, val image: StoredFile)

    private val studies = java.util.concurrent.CopyOnWriteArrayList<Study>()

    /** Files a study into [tenantId]'s archive (the seed of the start command and of tests), with its patient's age and accession number where given; its image is what the viewer shows. */
    fun addStudy(tenantId: String, modality: String, patientId: String, patientName: String, patientSex: String,
                 studyDate: Long, bodyPart: String?, image: ByteArray, imageType: String = "image/png",
                 patientAge: Int? = null, accessionNumber: String? = null): String {
        val id = UUID.randomUUID().toString()
        val file = StoredFile(id, UUID.randomUUID().toString(), UUID.randomUUID().toString(), "$id.png", imageType, image, now())
        files[file.accessKey] = file
        val json = JsonObject().apply {
            addProperty("modality", modality); addProperty("study_id", id); addProperty("study_date", studyDate)
            addProperty("study_date_iso8601", java.time.Instant.ofEpochSecond(studyDate).toString())
            addProperty("patient_name", patientName); addProperty("patient_id", patientId); addProperty("patient_sex", patientSex)
            addProperty("body_part_examined", bodyPart); addProperty("number_of_images", 1)
            addProperty("patient_age", patientAge); addProperty("accession_number", accessionNumber)
            addProperty("created_at", System.currentTimeMillis() / 1000)
        }
        studies += Study(id, tenantId, json, file)
        return id
    }

    /** A tenant's studies, newest first; only that tenant's members may list them. */
    private fun studiesOf(tenantId: String, me: User): List<Study> {
        if (tenantId != me.tenantId) throw Failure(403, "PERMISSION_DENIED", "tenant_id")
        return studies.filter { it.tenantId == tenantId }.sortedByDescending { it.json.get("study_date").asLong }
    }

    private fun study(tenantId: String, studyId: String, me: User): Study =
        studiesOf(tenantId, me).find { it.id == studyId } ?: throw Failure(404, "RESOURCE_NOT_FOUND", "study_id")

    /** A study shared into a chat, under its share id. */
    class Share(val id: String, val chatId: String, val study: Study)

    private val shares = ConcurrentHashMap<String, Share>()

    /** Shares a study of the user's tenant into the chat: its card is posted there from the user, with the share's id. */
    private fun shareStudy(c: Chat, me: User, body: JsonObject): JsonObject {
        val tenantId = body.str("tenant_id")
        if (tenantId != me.tenantId) throw Failure(403, "TENANT_USER_NOT_MEMBER_DICOM", "tenant_id")
        val st = study(tenantId, body.str("study_id"), me)
        chatMessages ?: throw Failure(503, "SERVICE_UNAVAILABLE")
        val share = Share(UUID.randomUUID().toString(), c.id, st).also { shares[it.id] = it }
        // the card's fields as the app reads them (DicomViewHolder, DicomFetcherViewModel, the thumbnail's share-id)
        val extras = linkedMapOf("share-id" to share.id, "study_id" to st.id, "tenant_id_v4" to st.tenantId, "tenant_name" to tenantName,
            "study_date_iso8601" to st.json.get("study_date_iso8601").asString)
        post(c, me, "T4", extras)
        return JsonObject().apply { addProperty("id", share.id); addProperty("study_id", st.id) }
    }

    /** Posts the user's message of [template] with [extras] into the chat (a direct chat's to the peer's JID), once the XMPP stand-in is joined. */
    private fun post(c: Chat, me: User, template: String, extras: Map<String, String>) {
        val peer = c.members.firstOrNull { it != me.id }?.takeIf { c.groupId == null }
        chatMessages?.post(me.id, peer?.let { "$it@$xmppDomain" } ?: c.jid, peer == null, template, extras)
        c.lastActivity = JsonObject().apply { addProperty("template", template); addProperty("user_id", me.id) }
    }

    /** The study shared into a chat (by its id, or the peer's) under [shareId]. */
    private fun sharedStudy(chatId: String, shareId: String, me: User): Study =
        shares[shareId]?.takeIf { it.chatId == chat(chatId, me).id }?.study ?: throw Failure(404, "RESOURCE_NOT_FOUND", "share_id")

    // ---- emergency cases: protocols with steps, events, locations, shares ----

    class Case(val id: String, val seq: Long, var ownerGroupId: String, val tenantId: String, var information: JsonObject,
               val protocols: MutableList<JsonObject> = mutableListOf(), var mainProtocolId: String? = null, var open: Boolean = true,
               val events: MutableList<JsonObject> = mutableListOf(), val locations: MutableList<JsonObject> = mutableListOf(),
               val sharedTo: MutableSet<String> = linkedSetOf())

    private val cases = ConcurrentHashMap<String, Case>()
    private val caseSettings = ConcurrentHashMap<String, JsonObject>()
    private val informationFields = listOf("age", "educational_level", "gender", "identifier", "name", "occupation", "organization",
        "precedence", "pronoun_preferred_name", "referral_institution")

    /** The protocols every group may use: a stroke protocol of two steps. */
    val protocols: List<JsonObject> = listOf(JsonParser.parseString("""
        {"protocol_id":"stroke","name":"Stroke","steps":[
          {"protocol_step_id":"onset","name":"Onset","fields":[
            {"field_id":"onset_time","name":"Onset time","type":"DateTimeField","multi_select":false},
            {"field_id":"symptoms","name":"Symptoms","type":"EnumField","enum_values":["face","arm","speech"],"multi_select":true}]},
          {"protocol_step_id":"imaging","name":"Imaging","fields":[
            {"field_id":"nihss","name":"NIHSS","type":"NumericField","multi_select":false,"lower_limit":0,"upper_limit":42}]}]}
        """.trimIndent()).asJsonObject)

    private fun case(id: String, me: User) = cases[id]?.takeIf { c -> (listOf(c.ownerGroupId) + c.sharedTo).any { groups[it]?.roles?.containsKey(me.id) == true } }
        ?: throw Failure(404, "RESOURCE_NOT_FOUND", "case_id")

    private fun protocol(id: String) = protocols.find { it.get("protocol_id").asString == id } ?: throw Failure(404, "RESOURCE_NOT_FOUND", "protocol_id")

    private fun settingsOf(groupId: String) = caseSettings.getOrPut(groupId) {
        JsonObject().apply {
            addProperty("allow_reopen", true); addProperty("close_after", 0); addProperty("default_protocol_id", "stroke")
            informationFields.forEach { addProperty("case_information_${it}_enabled", true) }
        }
    }

    private fun addEvent(c: Case, me: User, type: String, details: JsonObject = JsonObject()) {
        val event = JsonObject().apply {
            addProperty("id", UUID.randomUUID().toString()); addProperty("type", type); addProperty("occurred_at", now())
            addProperty("author", me.id); add("details", details)
        }
        c.events += event
        // the event goes to each group chat of the case from its author as a case event's message (CC), which tells the
        // members' apps of it (the case, the event's code, the author and the group) and shows as its card (the event,
        // the case's number, the author's name and avatar): the XMPP stand-in posts it once joined. It is that chat's
        // last activity, with the event's code
        val code = caseEventNames.indexOf(type).toString()
        (listOf(c.ownerGroupId) + c.sharedTo).mapNotNull { groups[it] }.forEach { g ->
            val chat = chats[g.chatId] ?: return@forEach
            chatMessages?.post(me.id, chat.jid, true, "CC", linkedMapOf("case_id" to c.id, "type" to code, "user_id" to me.id, "group_id" to g.id,
                "event_id" to event.get("id").asString, "case_sequential_id" to "#${c.seq}", "user_name" to me.name)
                + listOfNotNull(me.avatarUrl?.let { "user_avatar" to it }))
            chat.lastActivity = JsonObject().apply { addProperty("template", "CC"); addProperty("type", code); addProperty("user_id", me.id) }
        }
    }

    /** A changed value as an event's details give it: its previous and its current value (as text). */
    private fun change(previous: String?, current: String?) = JsonObject().apply { addProperty("previous", previous); addProperty("current", current) }

    private fun protocolName(id: String?) = id?.let { protocol(it).get("name").asString }

    /** The case events' names, each at its code (the number a chat's last activity gives as its type). */
    private val caseEventNames = listOf("CaseCreated", "CaseInfoUpdated", "ProtocolAdded", "StepUpdated", "CaseShared", "CaseTransferred",
        "MainProtocolUpdated", "TrackingStarted", "TrackingEnded", "NoteAdded", "StepAdded", "NoteUpdated", "CaseClosed", "CaseOpened", "ExamAttached")

    /** A protocol as the case holds it: every field of every step with no values yet. */
    private fun caseProtocol(id: String, main: Boolean) = protocol(id).deepCopy().apply {
        addProperty("main", main)
        getAsJsonArray("steps").forEach { step ->
            step.asJsonObject.getAsJsonArray("fields").forEach { f ->
                f.asJsonObject.apply { remove("enum_values"); remove("multi_select"); remove("lower_limit"); remove("upper_limit"); add("values", JsonArray()) }
            }
        }
    }

    private fun trackedCases() = emergencyCases ?: throw Failure(503, "SERVICE_UNAVAILABLE")

    private fun emergencyCaseOf(id: String, me: User) = trackedCases().emergencyCase(me.id, id) ?: throw Failure(404, "RESOURCE_NOT_FOUND", "case_id")

    /**
     * A case registration of the older generation (the app's CaseRegistration): filed with the
     * tracker for the group whose chat is room_id, its choices as the indexes the app's lists give them; under
     * the group's tenant unless tenant_id names one, with the tenant's permission (none 0, read 1, full 2).
     */
    private fun registerEmergencyCase(body: JsonObject, me: User): JsonObject {
        val chat = chats[body.str("room_id")] ?: throw Failure(404, "RESOURCE_NOT_FOUND", "room_id")
        val g = chat.groupId?.let { groups[it] }?.takeIf { me.id in it.roles } ?: throw Failure(404, "RESOURCE_NOT_FOUND", "room_id")
        val tenantId = body.strOrNull("tenant_id")
        if (tenantId != null && tenantId != me.tenantId) throw Failure(403, "PERMISSION_DENIED", "tenant_id")
        val score = body.strOrNull("score").orEmpty()
        if (score.isNotEmpty() && score.toIntOrNull()?.takeIf { it in 0..42 } == null) throw Failure(400, "FIELD_INVALID", "score")
        if ((body.get("age")?.takeIf { !it.isJsonNull }?.asInt ?: 0) < 0) throw Failure(400, "FIELD_INVALID", "age")
        fun index(name: String, values: List<String>) = values.indexOf(body.str(name)).takeIf { it >= 0 }?.toString()
            ?: throw Failure(400, "FIELD_INVALID", name)
        val fields = mutableMapOf(
            "groupjid" to chat.jid, "groupname" to g.name, "tenantid" to g.tenantId, "tenantname" to me.tenantName,
            "permission" to listOf("none", "read", "full").indexOf(tenantPermissions["dicom_permission"]).toString(),
            "emgtype" to index("emergency_type", listOf("stroke", "heart_disease", "other")),
            "sex" to index("sex", listOf("male", "female", "unknown", "other")),
            "patienttype" to index("patient_type", listOf("transfer", "in_patient", "ed")),
            "nihss" to score, "contact" to body.strOrNull("note").orEmpty(),
            "timestamp" to (System.currentTimeMillis() / 1000).toString(), "userid" to me.id, "username" to me.name,
        )
        listOf("patient_id" to "patientid", "weight" to "weight", "age" to "age", "onset" to "onset", "tenant_id" to "tenantid")
            .forEach { (from, to) -> body.get(from)?.takeIf { !it.isJsonNull }?.let { fields[to] = it.asString } }
        return JsonObject().apply { addProperty("id", trackedCases().addEmergencyCase(fields)) }
    }

    private fun caseJson(c: Case) = JsonObject().apply {
        addProperty("id", c.id); addProperty("sequential_id", c.seq); addProperty("owner_group_id", c.ownerGroupId)
        addProperty("owner_tenant_id", c.tenantId)
        add("information", c.information.deepCopy().apply {
            val enabled = settingsOf(c.ownerGroupId)
            informationFields.forEach { addProperty("${it}_enabled", enabled.get("case_information_${it}_enabled").asBoolean) }
        })
        addProperty("main_protocol_id", c.mainProtocolId)
        add("protocols", JsonArray().apply { c.protocols.forEach { add(it.deepCopy().apply { addProperty("main", get("protocol_id").asString == c.mainProtocolId) }) } })
        addProperty("open", c.open); add("last_event", c.events.last())
    }

    private fun filterCases(list: Collection<Case>, q: Map<String, String>, me: User) = page(list
        .filter { c -> q["open"]?.let { it.toBoolean() == c.open } ?: true }
        .filter { c -> q["search"]?.let { s -> c.information.entrySet().any { it.value.toString().contains(s, ignoreCase = true) } } ?: true }
        .sortedByDescending { it.seq }.map { caseJson(it) }, q)

    private fun caseRoute(key: String, p: List<String>, q: Map<String, String>, body: JsonObject, me: User): Any? = when (key) {
        "GET v5/groups/*/protocols" -> { group(p[2], me); protocols }
        "GET v5/protocols/*" -> protocol(p[2])
        "GET v5/groups/*/cases/settings" -> { group(p[2], me); settingsOf(p[2]) }
        "PATCH v5/groups/*/cases/settings" -> group(p[2], me).let { g ->
            admin(g, me)
            settingsOf(g.id).apply { body.entrySet().forEach { (k, v) -> add(k, v) } }
        }
        "POST v5/groups/*/cases" -> group(p[2], me).let { g ->
            val protocolId = body.strOrNull("protocol_id") ?: settingsOf(g.id).get("default_protocol_id")?.takeIf { !it.isJsonNull }?.asString
            val c = Case(UUID.randomUUID().toString(), (cases.size + 1).toLong(), g.id, g.tenantId,
                (body.getAsJsonObject("information") ?: JsonObject()).apply { addProperty("updated_at", now()) })
            protocolId?.let { c.protocols += caseProtocol(it, true); c.mainProtocolId = it }
            cases[c.id] = c
            // the patient's details as text (the age too), the protocol by its name
            addEvent(c, me, "CaseCreated", JsonObject().apply {
                add("information", JsonObject().apply {
                    c.information.entrySet().filter { it.key in informationFields && !it.value.isJsonNull }.forEach { (k, v) -> addProperty(k, v.asString) }
                })
                addProperty("protocol", protocolName(protocolId))
            })
            caseJson(c)
        }
        "GET v5/cases" -> filterCases(cases.values.filter { c -> runCatching { case(c.id, me) }.isSuccess }, q, me)
        "GET v5/groups/*/cases" -> { group(p[2], me); filterCases(cases.values.filter { it.ownerGroupId == p[2] || p[2] in it.sharedTo }, q, me) }
        "GET v5/cases/*" -> caseJson(case(p[2], me))
        "POST v5/cases/*/close", "POST v5/cases/*/open" -> case(p[2], me).let { c ->
            val open = p[3] == "open"
            if (open && settingsOf(c.ownerGroupId).get("allow_reopen")?.asBoolean == false) throw Failure(400, "CASE_CANNOT_BE_REOPENED", "case_id")
            c.open = open
            addEvent(c, me, if (open) "CaseOpened" else "CaseClosed")
            caseJson(c)
        }
        "PATCH v5/cases/*/information" -> case(p[2], me).let { c ->
            // each changed detail with its previous value
            val changes = JsonObject()
            body.entrySet().filter { it.key in informationFields }.forEach { (k, v) ->
                val previous = c.information.get(k)?.takeIf { !it.isJsonNull }?.asString
                val current = v.takeIf { !it.isJsonNull }?.asString
                if (previous != current) changes.add(k, change(previous, current))
                c.information.add(k, v)
            }
            c.information.addProperty("updated_at", now())
            addEvent(c, me, "CaseInfoUpdated", changes)
            c.information
        }
        "POST v5/cases/*/protocols" -> case(p[2], me).let { c ->
            val id = body.str("protocol_id")
            if (c.protocols.none { it.get("protocol_id").asString == id }) c.protocols += caseProtocol(id, c.mainProtocolId == null)
            if (c.mainProtocolId == null) c.mainProtocolId = id
            addEvent(c, me, "ProtocolAdded", JsonObject().apply { addProperty("protocol", protocolName(id)) })
            caseJson(c)
        }
        "POST v5/cases/*/protocols/*/main" -> case(p[2], me).let { c ->
            if (c.protocols.none { it.get("protocol_id").asString == p[4] }) throw Failure(404, "RESOURCE_NOT_FOUND", "protocol_id")
            val previous = c.mainProtocolId
            c.mainProtocolId = p[4]
            addEvent(c, me, "MainProtocolUpdated", JsonObject().apply { add("protocol", change(protocolName(previous), protocolName(p[4]))) })
            caseJson(c)
        }
        "PATCH v5/cases/*/protocols/*/steps/*" -> case(p[2], me).let { c ->
            val protocolData = c.protocols.find { it.get("protocol_id").asString == p[4] } ?: throw Failure(404, "RESOURCE_NOT_FOUND", "protocol_id")
            val step = protocolData.getAsJsonArray("steps").map { it.asJsonObject }.find { it.get("protocol_step_id").asString == p[6] }
                ?: throw Failure(404, "RESOURCE_NOT_FOUND", "protocol_step_id")
            // each field's previous and current values (as text), under the field's name
            val changes = JsonObject()
            fun text(values: JsonArray?) = values?.takeIf { it.size() > 0 }?.joinToString(", ") { it.asString }
            body.getAsJsonArray("fields")?.forEach { update ->
                val u = update.asJsonObject
                val field = step.getAsJsonArray("fields").map { it.asJsonObject }.find { it.get("field_id").asString == u.get("field_id").asString }
                    ?: throw Failure(400, "RESOURCE_NOT_FOUND", "field_id")
                changes.add(field.get("name").asString, change(text(field.getAsJsonArray("values")), text(u.getAsJsonArray("values"))))
                field.add("values", u.getAsJsonArray("values")); field.addProperty("author", me.id); field.addProperty("updated_at", now())
            }
            addEvent(c, me, "StepUpdated", JsonObject().apply {
                addProperty("protocol", protocolData.get("name").asString); addProperty("step", step.get("name").asString); add("fields", changes)
            })
            step
        }
        "GET v5/cases/*/events" -> case(p[2], me).let { c ->
            val events = c.events.filter { e -> q["type"]?.let { it == e.get("type").asString } ?: true }
            page(if (q["sort"] == "asc") events else events.reversed(), q)
        }
        "GET v1/cases/*/events" -> emergencyCaseOf(p[2], me).let { c ->
            // the app's EmergencyCaseEvent: the case's protocol, the event's code, its time in seconds
            page(trackedCases().protocolEvents(p[2]).mapIndexed { i, e ->
                JsonObject().apply {
                    addProperty("id", i + 1L); addProperty("emg_type", e["category"]?.toIntOrNull() ?: c["emgtype"]?.toIntOrNull())
                    addProperty("event_type", e["code"]?.toIntOrNull()); addProperty("timestamp", (e["timestamp"]?.toLongOrNull() ?: 0L) / 1000)
                }
            }, q)
        }
        "GET v5/cases/*/events/*" -> case(p[2], me).events.find { it.get("id").asString == p[4] } ?: throw Failure(404, "RESOURCE_NOT_FOUND", "event_id")
        "POST v5/cases/*/locations" -> case(p[2], me).let { c ->
            val last = c.locations.lastOrNull()
            val lat = body.get("latitude").asDouble; val lon = body.get("longitude").asDouble
            val step = last?.let { distance(it.get("latitude").asDouble, it.get("longitude").asDouble, lat, lon) } ?: 0.0
            c.locations += JsonObject().apply {
                addProperty("id", UUID.randomUUID().toString()); addProperty("latitude", lat); addProperty("longitude", lon)
                addProperty("accuracy", body.get("accuracy").asDouble); addProperty("user_id", me.id); addProperty("case_id", c.id)
                addProperty("created_at", body.strOrNull("timestamp") ?: now())
                addProperty("accumulated_distance", (last?.get("accumulated_distance")?.asDouble ?: 0.0) + step)
            }
            null
        }
        "GET v5/cases/*/locations" -> case(p[2], me).locations.let { l -> q["limit"]?.toIntOrNull()?.let { l.takeLast(it) } ?: l }
        "GET v5/cases/*/share" -> case(p[2], me).let { c ->
            (listOf(c.ownerGroupId) + c.sharedTo).map { gid ->
                JsonObject().apply {
                    addProperty("case_id", c.id); addProperty("group_id", gid); addProperty("owner", gid == c.ownerGroupId)
                    addProperty("read", true); addProperty("write", gid == c.ownerGroupId)
                }
            }
        }
        "POST v5/cases/*/share/*" -> case(p[2], me).let { c ->
            groups[p[4]] ?: throw Failure(404, "RESOURCE_NOT_FOUND", "group_id")
            if (p[4] != c.ownerGroupId) c.sharedTo += p[4]
            addEvent(c, me, "CaseShared", JsonObject().apply { addProperty("owner", groups[c.ownerGroupId]?.name); addProperty("shared_to", groups[p[4]]?.name) }); null
        }
        "DELETE v5/cases/*/share/*" -> { case(p[2], me).sharedTo -= p[4]; null }
        "POST v5/cases/*/share/*/transfer" -> case(p[2], me).let { c ->
            val to = groups[p[4]] ?: throw Failure(404, "RESOURCE_NOT_FOUND", "group_id")
            val previous = groups[c.ownerGroupId]?.name
            c.sharedTo += c.ownerGroupId; c.sharedTo -= p[4]; c.ownerGroupId = p[4]
            addEvent(c, me, "CaseTransferred", JsonObject().apply { add("owner", change(previous, to.name)) }); null
        }
        else -> examRoute(key, p, q, me)
    }

    // ---- EEG exams of each tenant's archive, newest first; public previews of groups ----

    private val eegs = java.util.concurrent.CopyOnWriteArrayList<JsonObject>()

    /** Files an EEG exam into [tenantId]'s archive (the seed of the start command and of tests); its page is what the viewer opens. */
    fun addEeg(tenantId: String, patientId: String, patientName: String, patientGender: String, createdAt: String, page: ByteArray): String {
        val id = UUID.randomUUID().toString()
        val file = StoredFile(id, UUID.randomUUID().toString(), UUID.randomUUID().toString(), "$id.html", "text/html", page, now())
        files[file.accessKey] = file
        eegs += JsonObject().apply {
            addProperty("id", id); addProperty("tenant_id", tenantId); addProperty("patient_id", patientId)
            addProperty("patient_name", patientName); addProperty("patient_gender", patientGender)
            addProperty("created_at", createdAt); addProperty("web_view_url", fileUrl(file))
        }
        return id
    }

    // ---- the video streams and web sites that a group chat's devices offer ----

    private val streams = ConcurrentHashMap<String, MutableList<JsonObject>>()
    private val sites = ConcurrentHashMap<String, MutableList<JsonObject>>()

    /** Offers a video stream in [chatId] (the seed of the start command and of tests), listed with its thumbnail. */
    fun addStream(chatId: String, description: String, streamUrl: String?, thumbnail: ByteArray): String {
        val id = UUID.randomUUID().toString()
        val file = StoredFile(id, UUID.randomUUID().toString(), UUID.randomUUID().toString(), "$id.png", "image/png", thumbnail, now())
        files[file.accessKey] = file
        streams.getOrPut(chatId) { java.util.concurrent.CopyOnWriteArrayList() } += JsonObject().apply {
            addProperty("id", id); addProperty("description", description); addProperty("thumbnail_url", fileUrl(file))
            addProperty("stream_url", streamUrl)
        }
        return id
    }

    /** Offers a web site in [chatId] (the seed of the start command and of tests). */
    fun addSite(chatId: String, text: String, url: String): String = UUID.randomUUID().toString().also { id ->
        sites.getOrPut(chatId) { java.util.concurrent.CopyOnWriteArrayList() } += JsonObject().apply {
            addProperty("id", id); addProperty("text", text); addProperty("url", url)
        }
    }

    private val liveViews = ConcurrentHashMap<String, String>()

    /** Turns on the live view of [groupId] (the seed of the start command and of tests): the page that the group's viewer opens. */
    fun enableLiveView(groupId: String, url: String) { liveViews[groupId] = url }

    private fun examRoute(key: String, p: List<String>, q: Map<String, String>, me: User): Any? = when {
        key == "GET v5/groups/*/liveview" -> JsonObject().apply {
            addProperty("liveview_url", liveViews[group(p[2], me).id] ?: throw Failure(400, "LIVEVIEW_NOT_ENABLED", "group_id"))
        }
        key == "GET v5/chats/*/streams" -> streams[chat(p[2], me).id].orEmpty().map { st ->
            JsonObject().apply { listOf("id", "description", "thumbnail_url").forEach { add(it, st.get(it)) } }
        }
        key == "GET v5/chats/*/streams/*" -> streams[chat(p[2], me).id].orEmpty().find { it.get("id").asString == p[4] }?.let { st ->
            JsonObject().apply { listOf("id", "description", "stream_url").forEach { add(it, st.get(it)) } }
        } ?: throw Failure(404, "RESOURCE_NOT_FOUND", "stream_id")
        key == "GET v5/chats/*/sites" -> sites[chat(p[2], me).id].orEmpty()
        key.startsWith("GET ") && p.size == 4 && p[1] == "public" && p[2] == "groups" -> groups[p[3]]?.let { g ->
            JsonObject().apply {
                addProperty("id", g.id); addProperty("name", g.name); addProperty("avatar_url", groupAvatars[g.id] ?: "")
                addProperty("tenant_id", g.tenantId); addProperty("tenant_name", tenantName)
            }
        } ?: throw Failure(404, "RESOURCE_NOT_FOUND", "group_id")
        key.startsWith("GET v5/tenants/*/exams/*") && p[4] == "eeg" -> {
            if (p[2] != me.tenantId) throw Failure(403, "USER_NOT_TENANT_MEMBER", "tenant_id")
            val mine = eegs.filter { it.get("tenant_id").asString == p[2] }.sortedByDescending { it.get("created_at").asString }
            if (p.size == 6) mine.find { it.get("id").asString == p[5] } ?: throw Failure(404, "RESOURCE_NOT_FOUND", "eeg_id")
            else page(mine.filter { e -> q["patient_id"]?.let { e.get("patient_id").asString == it } ?: true }
                .filter { e -> q["created_at"]?.let { e.get("created_at").asString.startsWith(it) } ?: true }, q)
        }
        else -> throw Failure(404, "NOT_FOUND", key)
    }

    /** Metres between two points on the earth (haversine). */
    private fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1); val dLon = Math.toRadians(lon2 - lon1)
        val h = Math.sin(dLat / 2).let { it * it } + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2).let { it * it }
        return 2 * 6_371_000 * Math.asin(Math.sqrt(h))
    }

    /** The media token of a participant: the call and participant signed with the server's secret. */
    private val mediaSecret = UUID.randomUUID().toString()

    private fun tokenFor(c: Call, part: Participant): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(mediaSecret.toByteArray(), "HmacSHA256"))
        return mac.doFinal("${c.id}:${part.id}".toByteArray()).joinToString("") { "%02x".format(it) }
    }

    /**
     * The call's media room as the device's media engine sees it (stubs/server/standin/device/CallMediaOnDevice.kt): with a
     * participant's media token, the ids of the call's other participants in the call. A participant who [connect]s
     * to the room is in the call (one who declined it and joins it later too), as the media server tells the back end.
     */
    private fun roomMembers(callId: String, token: String, connect: Boolean): JsonArray {
        val c = calls[callId] ?: throw Failure(404, "RESOURCE_NOT_FOUND", "room")
        val me = c.participants.find { tokenFor(c, it) == token } ?: throw Failure(404, "RESOURCE_NOT_FOUND", "room")
        if (connect && me.status != "in-call") joined(c, me)
        return JsonArray().apply { c.participants.filter { it.status == "in-call" && it != me }.forEach { add(it.id) } }
    }

    /** [part] is in call [c] from now on: the call, ringing until then, is in progress (set first, so that whoever sees [part] in the call sees the call in progress). */
    private fun joined(c: Call, part: Participant) {
        if (c.status == "calling") c.status = "in-progress"; part.status = "in-call"; part.joinedAt = now()
    }

    private fun participantJson(part: Participant) = JsonObject().apply {
        val u = users[part.userId]
        // a participant's "jid" is the user's id: the app calls the people of a call again with them (CreateCallBody)
        // and finds itself among them by its local part
        // the seconds between joining and leaving the call
        val duration = part.joinedAt?.let { j -> part.leftAt?.let { java.time.Duration.between(java.time.Instant.parse(j), java.time.Instant.parse(it)).seconds } }
        addProperty("duration", duration ?: 0); addProperty("id", part.id); addProperty("jid", part.userId)
        addProperty("joined_at", part.joinedAt); addProperty("left_at", part.leftAt); addProperty("participant_status", part.status)
        addProperty("user_id", part.userId); addProperty("user_name", u?.name ?: ""); addProperty("last_invited_at", part.invitedAt)
    }

    private fun callJson(c: Call, me: User) = JsonObject().apply {
        val self = c.participants.find { it.userId == me.id }
        val group = c.chatId?.let { chats[it] }?.groupId?.let { groups[it] }
        // the caller's participant id: the app tells the calls the user made from the others by it (its own participant's id)
        addProperty("call_status", c.status); addProperty("caller_id", c.participants.find { it.userId == c.callerId }?.id)
        addProperty("created_at", c.createdAt)
        addProperty("ended_at", c.endedAt); addProperty("group_jid", group?.let { chats[it.chatId]?.jid })
        addProperty("group_name", group?.name); addProperty("id", c.id); addProperty("media_type", c.mediaType)
        add("participants", JsonArray().apply { c.participants.forEach { add(participantJson(it)) } })
        addProperty("self_participant_id", self?.id); addProperty("token_auth", self?.let { tokenFor(c, it) })
    }

    private fun invitation(id: String, me: User) = invitations[id]?.takeIf { it.inviteeId == me.id || me.id in (groups[it.groupId]?.roles ?: emptyMap()) }
        ?: throw Failure(404, "RESOURCE_NOT_FOUND", "invitation_id")

    private fun chatVisible(c: Chat, me: User) = me.id !in c.hidden && (c.groupId?.let { me.id in (groups[it]?.roles ?: emptyMap()) } ?: (me.id in c.members))

    /** A chat by id, or the direct chat with a user of that id. */
    private fun chat(id: String, me: User): Chat = chats[id]?.takeIf { chatVisible(it, me) || me.id in it.members }
        ?: users[id]?.let { directChat(me.id, it.id) } ?: throw Failure(404, "RESOURCE_NOT_FOUND", "chat_id")

    private fun groupJson(g: Group) = JsonObject().apply {
        addProperty("id", g.id); addProperty("name", g.name); addProperty("description", g.description)
        addProperty("avatar_url", groupAvatars[g.id]); add("chat", JsonObject().apply { addProperty("jid", chats[g.chatId]?.jid) })
        addProperty("tenant_id", g.tenantId); addProperty("tenant_name", tenantName)
        addProperty("member_count", g.roles.size); addProperty("liveview_enabled", liveViews.containsKey(g.id))
    }

    private fun memberJson(u: User, role: String, me: User) = userJson(u, me).apply { addProperty("role", role) }

    private fun invitationJson(inv: Invitation) = JsonObject().apply {
        addProperty("id", inv.id); addProperty("type", "group"); addProperty("inviter_name", users[inv.inviterId]?.name)
        add("avatar_url", null); addProperty("created_at", inv.createdAt)
    }

    private fun chatJson(c: Chat, me: User) = JsonObject().apply {
        // a direct chat is the other user's: his id and JID (the app finds an incoming message's chat by its sender's JID);
        // the user's personal chat is his own
        val peer = if (c.groupId == null) c.members.firstOrNull { it != me.id } ?: me.id else null
        addProperty("id", peer ?: c.id); addProperty("jid", peer?.let { "$it@$xmppDomain" } ?: c.jid); addProperty("type", if (c.groupId != null) "group" else "direct")
        addProperty("is_muted", me.id in c.muted); addProperty("is_pinned", me.id in c.pinned)
        // the messages others sent after the user's last read mark
        val read = reads[c.id]?.get(me.id) ?: 0L
        addProperty("unread_count", c.messages.count { (seq, sender) -> sender != me.id && seq > read })
        addProperty("updated_at", c.updatedAt); addProperty("is_support", false)
        add("last_activity", c.lastActivity)
        c.groupId?.let { groups[it] }?.let { g ->
            add("group", JsonObject().apply {
                addProperty("id", g.id); addProperty("name", g.name); addProperty("description", g.description)
                addProperty("tenant_name", tenantName); addProperty("member_count", g.roles.size); addProperty("avatar_url", groupAvatars[g.id])
            })
        }
        peer?.let { users[it] }?.let { u ->
            add("user", JsonObject().apply {
                addProperty("id", u.id); addProperty("name", u.name); addProperty("avatar_url", u.avatarUrl); addProperty("tenant_id", u.tenantId)
                addProperty("tenant_name", u.tenantName); addProperty("title", u.title)
                addProperty("department_name", u.department); addProperty("is_deleted", false)
            })
        }
    }

    /** The tenant's permissions in the app's own words (none, read, full); MFER monitors are read-only. */
    val tenantPermissions = linkedMapOf(
        "dicom_permission" to "full", "dicom_send_to_patient_permission" to "full", "eeg_permission" to "full",
        "mfer_permission" to "read", "human_bridge_permission" to "full", "stream_permission" to "full",
    )

    private fun tenantJson(id: String = "tenant-1", name: String = tenantName, status: String = "approved") = JsonObject().apply {
        addProperty("id", id); addProperty("name", name); addProperty("is_default_tenant", id == "tenant-1")
        for ((permission, level) in tenantPermissions) addProperty(permission, if (status == "approved") level else "none")
        addProperty("approval_status", status); addProperty("latitude", 35.68); addProperty("longitude", 139.76)
        addProperty("accuracy", 0.0); addProperty("country_code", "JP")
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
        // an account joins the one tenant with its code and password
        if (body.strOrNull("tenant_code").isNullOrBlank()) throw Failure(400, "FIELD_CANNOT_BE_BLANK", "tenant_code")
        if (body.str("tenant_code") != tenantCode || body.strOrNull("tenant_password") != tenantPassword)
            throw Failure(400, "TENANT_CODE_NOT_FOUND", "tenant_code")
        // signing up again for a pending account takes the new details and mails a new code
        val pending = userByEmail(email)
        if (pending != null && pending.confirmed) throw Failure(400, "EMAIL_ALREADY_EXISTS", "email")
        val user = pending ?: User(UUID.randomUUID().toString(), body.str("name"), email, body.str("password"), confirmed = false)
        user.name = body.str("name"); user.password = body.str("password")
        body.strOrNull("terms_id")?.takeIf { it == publicTermsId }?.let { user.acceptedTerms += it }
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

    // ---- the organization sign-in (OAuth2): the tenant's identity provider is this server too ----

    private val authorizationCodes = ConcurrentHashMap<String, String>()
    private val idTokens = ConcurrentHashMap<String, String>()

    /** The identity provider of the tenant with this code, and the region of its users. */
    private fun authProvider(code: String): JsonObject {
        if (!code.equals(tenantCode, ignoreCase = true)) throw Failure(404, "TENANT_NOT_FOUND", "auth_code")
        return JsonObject().apply {
            addProperty("authorize_endpoint", "${baseUrl}oauth2/authorize")
            addProperty("token_endpoint", "${baseUrl}oauth2/token")
            addProperty("logout_endpoint", "${baseUrl}oauth2/logout")
            addProperty("client_id", "join-app")
            add("region_info", regions().getAsJsonArray("regions")[0])
        }
    }

    /**
     * The provider's sign-in page, where the user's browser would post the credentials: a user of
     * the tenant gets a one-time code, handed back as the redirect to redirect_uri.
     */
    private fun authorize(q: Map<String, String>): JsonObject {
        val user = userByEmail(q["email"].orEmpty())?.takeIf { it.password == q["password"] && it.tenantId == "tenant-1" }
            ?: throw Failure(401, "access_denied")
        val code = UUID.randomUUID().toString()
        authorizationCodes[code] = user.id
        return JsonObject().apply { addProperty("redirect", "${q["redirect_uri"]}?code=$code") }
    }

    private fun idToken(q: Map<String, String>): JsonObject {
        if (q["grant_type"] != "authorization_code" || q["client_id"] != "join-app") throw Failure(400, "invalid_request")
        val userId = authorizationCodes.remove(q["code"].orEmpty()) ?: throw Failure(400, "invalid_grant", "code")
        val token = UUID.randomUUID().toString()
        idTokens[token] = userId
        return JsonObject().apply { addProperty("id_token", token) }
    }

    private fun signInWithIdToken(body: JsonObject): JsonObject {
        val user = idTokens.remove(body.strOrNull("id_token").orEmpty())?.let { users[it] }
            ?: throw Failure(400, "ID_TOKEN_INVALID", "id_token")
        val session = Session(UUID.randomUUID().toString(), UUID.randomUUID().toString(), user.id, null)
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
        add("chat", JsonObject().apply {
            addProperty("jid", "${u.id}@$xmppDomain")
            if (u.id != me.id) addProperty("id", directChat(me.id, u.id).let { u.id })
        })
    }

    private fun contactJson(u: User, me: User) = JsonObject().apply {
        addProperty("id", u.id); add("user", userJson(u, me)); add("labels", JsonArray())
    }

    private fun terms(me: User?) = JsonObject().apply {
        addProperty("terms_id", publicTermsId)
        addProperty("url", "${baseUrl}terms/$publicTermsId.html")
        addProperty("updated_at", "2026-01-01T00:00:00Z")
        if (me != null) {
            addProperty("allow_postpone", false)
            addProperty("status", if (publicTermsId in me.acceptedTerms) "accepted" else "pending")
        }
    }

    /** A page of at most "limit" items from the "cursor" index; the next index goes in Next-Cursor. */
    private class Page(val items: List<Any>, val next: String?)

    private fun page(all: List<Any>, q: Map<String, String>): Page {
        val from = q["cursor"]?.toIntOrNull() ?: 0
        val limit = q["limit"]?.toIntOrNull()?.takeIf { it > 0 } ?: all.size.coerceAtLeast(1)
        val to = minOf(all.size, from + limit)
        return Page(all.subList(minOf(from, to), to), if (to < all.size) to.toString() else null)
    }

    /** The viewer page of an MFER recording: its monitor, patient, day and times. */
    private fun serveMferPage(ex: HttpExchange, p: List<String>) {
        val r = mferRecordings?.mferRecording(p[1], p[2], p[3], p[4]) ?: throw Failure(404, "RESOURCE_NOT_FOUND", "mfer")
        val text = { key: String -> r[key].orEmpty().replace("&", "&amp;").replace("<", "&lt;") }
        val bytes = ("<html><body><h1>${text("lifescopename")}</h1><p>${text("tenantname")} ${text("patientid")}</p>" +
            "<p>${text("date")} ${text("starttime")}-${text("endtime")}</p></body></html>").toByteArray()
        ex.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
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
