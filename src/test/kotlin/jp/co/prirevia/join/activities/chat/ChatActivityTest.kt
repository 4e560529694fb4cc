package jp.co.prirevia.join.activities.chat

import android.accounts.Account
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.account.AccountSession
import app.persistence.DatabaseManager
import app.xmpp3.XmppSessionManager
import jp.co.prirevia.join.activities.chat.forward.ForwardActivity
import jp.co.prirevia.join.application.JoinApplication
import jp.co.prirevia.join.application.addAccountAsRegistered
import jp.co.prirevia.join.application.componentWithAnnSignedIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.database.AppDatabase
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.presentation.signInToRunningApp
import jp.co.prirevia.joindatabase.data.Messages
import jp.co.prirevia.joindatabase.model.Message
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
import org.robolectric.util.ReflectionHelpers
import result.getSuccessData
import standin.rest.JoinRestServer
import stubs.xmpp.XmppServer
import java.net.URI
import java.util.Date

/**
 * The chat room, injected through the running app's AppComponentInjector and opened as the app
 * opens it (ChatActivity.LAUNCHER with the chat's JID).
 */
@RunWith(AndroidJUnit4::class)
class ChatActivityTest {

    /** The chat's header, and the messages the app has received in it, newest at the bottom. */
    @Test
    fun aChatOpenedFromTheAppShowsItsMessages() = inTheRoom({ group ->
        val jid = group.jid!!
        Messages.saveMessages(listOf(text(1, jid, "Rounds at nine", 1), text(2, jid, "Bed 4 is free", 2)), jid)
    }) { activity ->
        assertTrue(waitFor {
            shadowOf(Looper.getMainLooper()).idle()
            texts(activity.window.decorView).contains("Ward 5") &&
                texts(activity.binding.messageList).containsAll(listOf("Rounds at nine", "Bed 4 is free"))
        })
    }

    private fun text(seq: Long, chatJid: String, body: String, minute: Int) = Message().apply {
        sequenceId = seq; serverId = "s$seq"; this.chatJid = chatJid; template = "T0"
        this.body = body; content = body; fromUser = "bob@join.local"; date = Date(1_800_000_000_000L + minute * 60_000L)
    }

    /**
     * A text typed in the room goes out over XMPP to the group chat and shows in the room's list
     * without a fetch of the history: the group hands it back to its sender with its sequence
     * number, and the app stores it then, beside the messages of the user's other chats.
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
            val binder = Robolectric.buildService(XmppService::class.java).create().get().onBind(intent)
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, XmppService::class.java), binder)

            val activity = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.LAUNCHER.buildIntent(app, group.jid!!, null)).setup().get()
            assertTrue(waitFor(40) { ann.id in xmpp.onlineAccounts() })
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
            input.cameraButton.performClick()

            assertTrue(waitFor(40) {
                shadowOf(Looper.getMainLooper()).idle()
                "Ward round at 9" in texts(activity.binding.messageList)
            })
            // and Bob's message stays in his chat (the app finds a stored message by its sequence number alone)
            assertEquals(listOf("Bed 4 is free"), DatabaseManager.daoSession!!.messageDao.queryBuilder().where(bobsChat).list().map { it.body })
            bob.disconnect()
        } finally {
            server.stop()
            xmpp.stop()
            DatabaseHolder.database?.close()
            DatabaseHolder.clear()
        }
    }

    /** A long press on a message (as its row hands it on) offers copying it and forwarding it. */
    @Test
    fun aMessageIsCopiedAndForwardedFromItsMenu() = inTheRoom { activity ->
        val message = Message().apply {
            serverId = "s1"; chatJid = activity.chat.jid; template = "T0"; body = "Bed 4 is free"; content = body
            fromUser = "bob@join.local"; date = Date()
        }
        activity.onMessageLongClick(activity.binding.messageList, message, false, false)
        tapMenuItem(activity.getString(jp.co.prirevia.join.R.string.join_copy))
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("Bed 4 is free", clipboard.primaryClip!!.getItemAt(0).text.toString())

        activity.onMessageLongClick(activity.binding.messageList, message, false, false)
        tapMenuItem(activity.getString(jp.co.prirevia.join.R.string.join_forward))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ForwardActivity::class.java.name, started.component!!.className)
        assertEquals("s1", (started.extras!!.get("message") as Message).serverId)
        assertEquals(activity.chat.jid, started.getStringExtra("jid"))
    }

    /** Taps the item [text] of the open popup menu (the newest window). */
    private fun tapMenuItem(text: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val views = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        views.reversed().firstNotNullOf { find(it) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** The texts of the text views under [view]. */
fun texts(view: android.view.View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
