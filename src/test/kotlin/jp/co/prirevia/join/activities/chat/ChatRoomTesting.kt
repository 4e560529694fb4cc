package jp.co.prirevia.join.activities.chat

import android.os.Looper
import app.group.Group
import androidx.room.Room
import jp.co.prirevia.join.application.componentWithAnnSignedIn
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.database.AppDatabase
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.presentation.signInToRunningApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.getSuccessData
import standin.rest.JoinRestServer

/**
 * Opens the room of Ann's group chat "Ward 5", made on the back end, as the app opens a chat; runs [test] in it.
 * [before] runs first, on the back end (more users, studies, cases) with the group, and may store the chat's messages.
 */
internal fun inTheRoom(before: JoinRestServer.(group: Group) -> Unit = {}, test: (ChatActivity) -> Unit) {
    val server = startRestStandIn(RuntimeEnvironment.getApplication())
    try {
        server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
        val app = signInToRunningApp()
        val start = app.appInitializer!!
        start.cacheStore.databaseManager.initialiseUserAccount(start.cacheStore.initialise()!!)
        DatabaseHolder.database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        val group = runBlocking { componentWithAnnSignedIn(app).groupRepository.get().fetchFileById("Ward 5", "") }.getSuccessData()

        server.before(group)

        val activity = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.LAUNCHER.buildIntent(app, group.jid!!, null)).setup().get()
        assertTrue(waitFor { shadowOf(Looper.getMainLooper()).idle(); activity.hasChat })
        test(activity)
    } finally {
        server.stop()
        DatabaseHolder.database?.close()
        DatabaseHolder.clear()
    }
}

/**
 * Opens the room of the group chat "Ward 5" with the XMPP stand-in beside the REST one, the two joined
 * as the start command joins them, and the app's XMPP service logged in: [before] runs on the REST
 * stand-in with the group and gives the extras of the room's launch intent; runs [test] in it.
 */
internal fun inTheOnlineRoom(
    before: standin.rest.JoinRestServer.(group: app.group.Group) -> Map<String, String> = { emptyMap() },
    test: (ChatActivity) -> Unit,
) {
    val app = RuntimeEnvironment.getApplication() as jp.co.prirevia.join.application.JoinApplication
    val xmpp = stubs.xmpp.XmppServer(0, "join.local")
    val server = standin.rest.JoinRestServer(port = java.net.URI(app.getString(jp.co.prirevia.join.R.string.join_server_url)).port, xmppPort = xmpp.port).start()
    try {
        xmpp.setSessionLookup { name, sessionId -> server.sessionsOf(name).find { it.id == sessionId }?.token }
        xmpp.setGroupLookup { jid -> server.chatMembers(jid) }
        xmpp.setReadListener { name, chatJid, seq -> server.markRead(name, chatJid, seq) }
        server.chatMessages = xmpp
        val ann = server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
        signInToRunningApp(ann.id)
        val start = app.appInitializer!!
        val session = start.cacheStore.initialise()!!
        session.accountManager.setUserData(session.account, "port", xmpp.port.toString())
        start.cacheStore.databaseManager.initialiseUserAccount(session)
        DatabaseHolder.database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        val group = runBlocking { componentWithAnnSignedIn(app).groupRepository.get().fetchFileById("Ward 5", "") }.getSuccessData()
        val extras = server.before(group)
        // the XMPP service as the app binds it; it logs in once a screen is in front
        val intent = android.content.Intent(app, jp.co.prirevia.xmppservice.XmppService::class.java)
        val binder = Robolectric.buildService(jp.co.prirevia.xmppservice.XmppService::class.java).create().get().onBind(intent)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
            android.content.ComponentName(app, jp.co.prirevia.xmppservice.XmppService::class.java), binder)

        val launch = ChatActivity.LAUNCHER.buildIntent(app, group.jid!!, null).apply { extras.forEach { (k, v) -> putExtra(k, v) } }
        val activity = Robolectric.buildActivity(ChatActivity::class.java, launch).setup().get()
        assertTrue(waitFor(40) { ann.id in xmpp.onlineAccounts() })
        assertTrue(waitFor { shadowOf(Looper.getMainLooper()).idle(); activity.hasChat })
        test(activity)
    } finally {
        server.stop()
        xmpp.stop()
        DatabaseHolder.database?.close()
        DatabaseHolder.clear()
    }
}
