package jp.co.prirevia.join.activities.chat

import android.content.ComponentName
import android.content.Intent
import android.accounts.Account
import android.accounts.AccountManager
import android.os.Looper
import app.account.AccountSession
import app.message.MessageContent
import app.message.MessageHandler
import app.xmpp3.XmppSessionManager
import chat.ChatSession
import androidx.room.Room
import app.messages.sync.XmppServiceConnector
import app.group.Group
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.JoinApplication
import jp.co.prirevia.join.application.addAccountAsRegistered
import jp.co.prirevia.join.application.componentWithAnnSignedIn
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.database.AppDatabase
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.presentation.signInToRunningApp
import jp.co.prirevia.xmppservice.XmppService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import result.getSuccessData
import standin.rest.JoinRestServer
import stubs.xmpp.XmppServer
import java.net.URI

/**
 * Opens the room of Ann's group chat "Ward 5", made on the back end, as the app opens a chat; runs [test] in it.
 * [before] runs first, on the back end (more users, studies, cases) with the group, and may store the chat's messages.
 */
internal fun inTheRoom(before: JoinRestServer.(group: Group) -> Unit = {}, test: (ChatActivity) -> Unit) =
    openRoom(online = false, { group -> before(group); emptyMap() }, test)

/**
 * Opens the room of the group chat "Ward 5" with the XMPP stand-in beside the REST one, the two joined
 * as the start command joins them, and the app's XMPP service logged in: [before] runs on the REST
 * stand-in with the group and gives the extras of the room's launch intent; runs [test] in it.
 */
internal fun inTheOnlineRoom(before: JoinRestServer.(group: Group) -> Map<String, java.io.Serializable> = { emptyMap() }, test: (ChatActivity) -> Unit) =
    openRoom(online = true, before, test)

/**
 * Ann signed in (her account named by her user id when [online], as the XMPP login needs), her account's message store
 * opened as the start opens it and the phone's database in memory, her group "Ward 5" on the back end; the room
 * opened on it with the extras that [before] gives.
 */
private fun openRoom(online: Boolean, before: JoinRestServer.(group: Group) -> Map<String, java.io.Serializable>, test: (ChatActivity) -> Unit) {
    val app = RuntimeEnvironment.getApplication() as JoinApplication
    val xmpp = if (online) XmppServer(0, "join.local") else null
    val server = if (xmpp == null) startRestStandIn(app)
        else JoinRestServer(port = URI(app.getString(R.string.join_server_url)).port, xmppPort = xmpp.port).start()
    var service: ServiceController<XmppService>? = null
    try {
        if (xmpp != null) {
            // the two stand-ins joined as the start command joins them
            xmpp.setSessionLookup { name, sessionId -> server.sessionsOf(name).find { it.id == sessionId }?.token }
            xmpp.setGroupLookup { jid -> server.chatMembers(jid) }
            xmpp.setReadListener { name, chatJid, seq -> server.markRead(name, chatJid, seq) }
            xmpp.setActivityListener { name, chatJid, template, type, text, seq -> server.noteActivity(name, chatJid, template, type, text, seq) }
            server.chatMessages = xmpp
            server.emergencyCases = xmpp
        }
        val ann = server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
        if (online) signInToRunningApp(ann.id) else signInToRunningApp()
        val start = app.appInitializer!!
        val session = start.cacheStore.initialise()!!
        if (xmpp != null) session.accountManager.setUserData(session.account, "port", xmpp.port.toString())
        start.cacheStore.databaseManager.initialiseUserAccount(session)
        DatabaseHolder.database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        val group = runBlocking { componentWithAnnSignedIn(app).groupRepository.get().fetchFileById("Ward 5", "") }.getSuccessData()
        val extras = server.before(group)
        if (xmpp != null) {
            // the XMPP service as the app binds it; it logs in once a screen is in front
            val intent = Intent(app, XmppService::class.java)
            service = Robolectric.buildService(XmppService::class.java).create()
            val binder = service.get().onBind(intent)
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, XmppService::class.java), binder)
            // the lock setting that the back end gives (lockscreen_timeout -1), as kept from the app's earlier sync: else
            // the room's first resume races this login's sync, and the lock in force before it prompts for the passcode
            app.getSharedPreferences("JOIN_PREFS", 0).edit().putLong("passcodeSessionTimeout", -1L).commit()
        }

        val launch = ChatActivity.LAUNCHER.buildIntent(app, group.jid!!, null).apply { extras.forEach { (k, v) -> putExtra(k, v) } }
        val activity = Robolectric.buildActivity(ChatActivity::class.java, launch).setup().get()
        if (xmpp != null) assertTrue(waitFor(40) { ann.id in xmpp.onlineAccounts() })
        assertTrue(waitFor { shadowOf(Looper.getMainLooper()).idle(); activity.hasChat })
        test(activity)
    } finally {
        // the XMPP service ends with the room, and the process-wide holder that the start fills once forgets it
        // (as XmppServiceTest's tearDown): else the next test's account change goes to this stale service
        service?.destroy()
        if (online) XmppServiceConnector.instance = null
        server.stop()
        xmpp?.stop()
        DatabaseHolder.database?.close()
        DatabaseHolder.clear()
    }
}

/** The signed-in user's one-to-one room with [userId], opened as the app opens it, once it holds its chat. */
internal fun directRoom(context: android.content.Context, userId: String): ChatActivity {
    val room = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.LAUNCHER.buildIntent(context, "$userId@join.local", null)).setup().get()
    assertTrue(waitFor { shadowOf(Looper.getMainLooper()).idle(); room.hasChat })
    return room
}

/**
 * [userId]'s app on a phone of their own, signing in to the XMPP stand-in now with a session the stand-in is given:
 * each message its listener reads (the chat's JID and the message, as the app's handlers get them) is added to [received].
 */
internal fun signInOnAnotherPhone(xmpp: XmppServer, userId: String, received: MutableList<Pair<String, MessageContent>>): XmppSessionManager {
    val app = RuntimeEnvironment.getApplication()
    xmpp.putAccount(userId, "session-$userId", "token-$userId")
    val accounts = AccountManager.get(app)
    val account = Account(userId, "jp.co.prirevia.join")
    accounts.addAccountAsRegistered(account, null, passcode = "1234")
    mapOf("host" to "127.0.0.1", "port" to xmpp.port.toString(), "ssl" to "false",
        "join_rest_api_session_identifier" to "session-$userId", "rest_rest_api_session_token" to "token-$userId")
        .forEach { (key, value) -> accounts.setUserData(account, key, value) }
    val phone = componentWithAnnSignedIn(app).xmppProvider.get().createConnection(AccountSession.create(account, accounts)) as XmppSessionManager
    phone.messageHandler.listeners.add(object : MessageHandler {
        override fun onMessage(session: ChatSession, message: MessageContent, traceId: String) { received += session.address.bareJid to message }
        override fun onMessagesBatch(session: ChatSession, messages: MutableSet<MessageContent>) {}
    })
    assertTrue(phone.connect())
    return phone
}
