package jp.co.prirevia.join.activities.chat

import jp.co.prirevia.join.presentation.tap
import android.accounts.Account
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.account.AccountSession
import app.messages.sync.XmppServiceConnector
import app.persistence.DatabaseManager
import app.xmpp3.XmppSessionManager
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.JoinApplication
import jp.co.prirevia.join.application.addAccountAsRegistered
import jp.co.prirevia.join.application.componentWithAnnSignedIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.database.AppDatabase
import jp.co.prirevia.join.database.dao.JoinStampBundleDao
import jp.co.prirevia.join.database.dao.JoinStampDao
import jp.co.prirevia.join.database.data.stamp.StampLocalDataSourceImpl
import jp.co.prirevia.join.domain.model.stamp.Stamp
import jp.co.prirevia.join.domain.model.stamp.StampBundle
import jp.co.prirevia.join.presentation.waitForFrames
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.presentation.signInToRunningApp
import jp.co.prirevia.joindatabase.model.MessageDao
import jp.co.prirevia.xmppservice.XmppService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.getSuccessData
import standin.rest.JoinRestServer
import stubs.xmpp.XmppServer
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import app.message.MessageContent
import java.net.URI

/**
 * The chat room online: the app signed in on both stand-ins, its XMPP service logged in. A class of
 * its own (a JVM of its own): the apps that earlier tests started in one JVM keep running in the
 * background beside it, on the same process-wide XMPP connector.
 */
@RunWith(AndroidJUnit4::class)
class ChatRoomOnlineTest {

    /**
     * A text typed in the room goes out over XMPP to the group chat and shows in the room's list
     * without a fetch of the history: the group hands it back to its sender with its sequence
     * number, and the app stores it then, beside the messages of the user's other chats. So does
     * a text typed in a direct chat's room.
     */
    @Test
    fun aTextTypedInTheRoomIsSent() {
        val app = RuntimeEnvironment.getApplication() as JoinApplication
        val xmpp = XmppServer(0, "join.local")
        val server = JoinRestServer(port = URI(app.getString(jp.co.prirevia.join.R.string.join_server_url)).port, xmppPort = xmpp.port).start()
        try {
            // the two stand-ins joined as the start command joins them
            xmpp.setSessionLookup { name, sessionId -> server.sessionsOf(name).find { it.id == sessionId }?.token }
            xmpp.setGroupLookup { jid -> server.chatMembers(jid) }
            val ann = server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
            signInToRunningApp(ann.id)
            val start = app.appInitializer!!
            val session = start.cacheStore.initialise()!!
            session.accountManager.setUserData(session.account, "port", xmpp.port.toString())
            start.cacheStore.databaseManager.initialiseUserAccount(session)
            DatabaseHolder.database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
            val group = runBlocking { componentWithAnnSignedIn(app).groupRepository.get().fetchFileById("Ward 5", "") }.getSuccessData()
            // the XMPP service as the app binds it; it logs in once a screen is in front
            val intent = Intent(app, XmppService::class.java)
            val service = Robolectric.buildService(XmppService::class.java).create().get()
            val binder = service.onBind(intent)
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, XmppService::class.java), binder)

            val activity = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.LAUNCHER.buildIntent(app, group.jid!!, null)).setup().get()
            // logged in: online, and the service has its message handler (onLogin), which Bob's message
            // reaching her before then would find missing
            assertTrue(waitFor(40) { ann.id in xmpp.onlineAccounts() && service.connectionListener != null })
            assertTrue(waitFor { shadowOf(Looper.getMainLooper()).idle(); activity.hasChat })
            // Bob writes to Ann first, in their own chat: the app keeps his message
            val bobUser = server.addUser("Bob Nurse", "bob@example.org", "secret-pass")
            xmpp.putAccount(bobUser.id, "session-bob", "token-bob")
            val bobAccount = Account(bobUser.id, "jp.co.prirevia.join")
            session.accountManager.addAccountAsRegistered(bobAccount, null, passcode = "1234")
            mapOf("host" to "127.0.0.1", "port" to xmpp.port.toString(), "ssl" to "false",
                "join_rest_api_session_identifier" to "session-bob", "rest_rest_api_session_token" to "token-bob")
                .forEach { (key, value) -> session.accountManager.setUserData(bobAccount, key, value) }
            val bob = componentWithAnnSignedIn(app).xmppProvider.get().createConnection(AccountSession.create(bobAccount, session.accountManager)) as XmppSessionManager
            assertTrue(bob.connect())
            bob.chatHandler.getChat("${ann.id}@join.local").sendMessage("Bed 4 is free")
            val bobsChat = MessageDao.Properties.ChatJid.eq("${bobUser.id}@join.local")
            assertTrue(waitFor { DatabaseManager.daoSession!!.messageDao.queryBuilder().where(bobsChat).count() == 1L })

            val input = activity.binding.toolbarBinding.contentBinding
            input.messageInput.setText("Ward round at 9")
            shadowOf(Looper.getMainLooper()).idle()
            input.cameraButton.tap()

            assertTrue(waitFor(40) {
                shadowOf(Looper.getMainLooper()).idle()
                "Ward round at 9" in texts(activity.binding.messageList)
            })
            // the field is emptied for the next message; the room, read, counts no one else as a reader of either
            assertEquals("", input.messageInput.text.toString())
            input.messageInput.setText("Theatre at 11")
            shadowOf(Looper.getMainLooper()).idle()
            input.cameraButton.tap()
            assertTrue(waitFor(40) { shadowOf(Looper.getMainLooper()).idle(); "Theatre at 11" in texts(activity.binding.messageList) })
            assertEquals(listOf(0, 0), activity.adapter.messages.map { it.readCount })
            // and Bob's message stays in his chat (the app finds a stored message by its sequence number alone)
            assertEquals(listOf("Bed 4 is free"), DatabaseManager.daoSession!!.messageDao.queryBuilder().where(bobsChat).list().map { it.body })

            // Ann answers in her direct chat with Bob, opened from the app: her text shows there too, without a
            // fetch (the server hands her own direct message back to her session, numbered)
            val direct = directRoom(app, bobUser.id)
            direct.binding.toolbarBinding.contentBinding.messageInput.setText("Thanks, Bob")
            shadowOf(Looper.getMainLooper()).idle()
            direct.binding.toolbarBinding.contentBinding.cameraButton.tap()
            assertTrue(waitFor(40) { shadowOf(Looper.getMainLooper()).idle(); "Thanks, Bob" in texts(direct.binding.messageList) })
            bob.disconnect()
        } finally {
            XmppServiceConnector.instance = null
            server.stop()
            xmpp.stop()
            DatabaseHolder.database?.close()
            DatabaseHolder.clear()
        }
    }

    /**
     * A text to a contact who has never signed in shows in the sender's room (handed back numbered) and reaches the
     * contact's app when they sign in, dated when it was sent.
     */
    @Test
    fun aTextToAContactWhoHasNotSignedInYetReachesThemWhenTheyDo() {
        lateinit var rest: JoinRestServer
        var bobId = ""
        inTheOnlineRoom({ rest = this; bobId = addUser("Bob Nurse", "bob@example.org", "secret-pass").id; emptyMap() }) { room ->
            val looper = shadowOf(Looper.getMainLooper())
            val direct = directRoom(room, bobId)
            direct.binding.toolbarBinding.contentBinding.messageInput.setText("Bed 4 is free")
            looper.idle()
            direct.binding.toolbarBinding.contentBinding.cameraButton.tap()
            assertTrue(waitFor(40) { looper.idle(); "Bed 4 is free" in texts(direct.binding.messageList) })

            // Bob signs in a while later: his app reads the text in his chat with Ann, dated before he signed in
            Thread.sleep(1500)
            val signIn = System.currentTimeMillis()
            val received = CopyOnWriteArrayList<Pair<String, MessageContent>>()
            val bob = signInOnAnotherPhone(rest.chatMessages as XmppServer, bobId, received)
            assertTrue(waitFor { received.any { it.second.bodyText == "Bed 4 is free" } })
            val (chat, message) = received.first { it.second.bodyText == "Bed 4 is free" }
            assertEquals("${rest.userByEmail("ann@example.org")!!.id}@join.local", chat)
            assertTrue(message.timestamp.time < signIn)
            bob.disconnect()
        }
    }

    /**
     * The stamp button opens the stamp panel on the stored stamps; a tapped stamp is sent, the panel closes,
     * and the stamp shows in the user's own room as that stamp (as the other members receive it).
     */
    @Test
    fun aStampIsChosenAndSent() = inTheOnlineRoom { activity ->
        val source = StampLocalDataSourceImpl(JoinStampBundleDao, JoinStampDao)
        runBlocking {
            source.saveBundle(StampBundle("b1", "Greetings", "/stamps/b1.png", true))
            // under the content id the stamp installer gives it
            source.saveStamps(listOf(Stamp("s1", "b1", "/stamps/hello.png", null, "application/x-stampb1s1")))
        }
        val room = activity.binding.toolbarBinding
        room.contentBinding.moreButton.tap()
        assertTrue(waitForFrames { room.footerLayout.visibility == View.VISIBLE && room.mediaGrid.adapter?.itemCount == 1 })
        val exactly = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY)
        room.mediaGrid.measure(exactly, exactly)
        room.mediaGrid.layout(0, 0, 400, 400)
        room.mediaGrid.getChildAt(0).tap()
        assertTrue(waitForFrames { room.footerLayout.visibility == View.GONE })
        assertTrue(waitForFrames(40) { activity.adapter.messages.any { it.viewType == R.layout.list_view_message_stamp_sent } })
        val row = activity.adapter.messages.first { it.viewType == R.layout.list_view_message_stamp_sent }
        assertEquals(Uri.fromFile(File("/stamps/hello.png")), row.extras?.getParcelable<Uri>("extra_stamp_uri"))
    }
}
