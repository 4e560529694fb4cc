package jp.co.prirevia.join.activities.chat

import jp.co.prirevia.join.presentation.tap
import android.accounts.Account
import android.accounts.AccountManager
import android.os.Looper
import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.account.AccountSession
import app.chat.message.MessageItem
import app.xmpp3.XmppSessionManager
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.addAccountAsRegistered
import jp.co.prirevia.join.application.componentWithAnnSignedIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.layOutWindow
import jp.co.prirevia.join.presentation.chat.room.readby.ReadByActivity
import message.payload.ReadPayload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.jxmpp.jid.impl.JidCreate
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.rest.JoinRestServer
import stubs.xmpp.XmppServer

/**
 * Who read a message, as the room shows it: two members' apps mark the user's message read over XMPP, the
 * room's row counts them (the back end's read-by, GET v4/groups/{chat}/readby, from the read marks the XMPP
 * stand-in passes on), and its read mark opens who read it, named from the read marks the app received. A
 * class of its own (a JVM of its own), as the online room's other tests.
 */
@RunWith(AndroidJUnit4::class)
class ReadByFromTheRoomTest {

    @Test
    fun aMessagesReadMarkOpensWhoReadIt() {
        lateinit var rest: JoinRestServer
        lateinit var members: List<JoinRestServer.User>
        inTheOnlineRoom({ group ->
            rest = this
            members = listOf("Ben", "Cal").map { addUser("$it Nurse", "${it.lowercase()}@example.org", "secret-pass").also { m -> addMember(group.id, m.id) } }
            emptyMap()
        }) { activity ->
            val input = activity.binding.toolbarBinding.contentBinding
            input.messageInput.setText("Bed 4 is free")
            shadowOf(Looper.getMainLooper()).idle()
            input.cameraButton.tap()
            lateinit var row: MessageItem
            assertTrue(waitFor(40) {
                shadowOf(Looper.getMainLooper()).idle()
                activity.adapter.messages.firstOrNull { it.message.body == "Bed 4 is free" && it.message.sequenceId != null }?.let { row = it } != null
            })
            // each member's app marks the chat read as ChatMessageSender.markRead sends it (deliverMessage's group stanza
            // of a ReadPayload with the newest message's sequence id)
            val xmpp = rest.chatMessages as XmppServer
            val accounts = AccountManager.get(activity)
            members.forEach { member ->
                xmpp.putAccount(member.id, "session-${member.id}", "token-${member.id}")
                val account = Account(member.id, "jp.co.prirevia.join")
                accounts.addAccountAsRegistered(account, null, passcode = "1234")
                mapOf("host" to "127.0.0.1", "port" to xmpp.port.toString(), "ssl" to "false",
                    "join_rest_api_session_identifier" to "session-${member.id}", "rest_rest_api_session_token" to "token-${member.id}")
                    .forEach { (key, value) -> accounts.setUserData(account, key, value) }
                val client = componentWithAnnSignedIn(activity.application).xmppProvider.get()
                    .createConnection(AccountSession.create(account, accounts)) as XmppSessionManager
                assertTrue(client.connect())
                client.connection.sendStanza(org.jivesoftware.smack.packet.Message().apply {
                    to = JidCreate.bareFrom(activity.chat.jid); type = org.jivesoftware.smack.packet.Message.Type.groupchat
                    addExtension(ReadPayload(row.message.sequenceId.toString()).extension); body = "Unsupported Media File"
                })
            }
            // the row's read mark, tapped as it shows in the room
            val list = activity.binding.messageList
            var readMark: View? = null
            assertTrue(waitFor {
                shadowOf(Looper.getMainLooper()).idle()
                activity.layOutWindow()
                val shown = activity.adapter.messages.firstOrNull { it.message.serverId == row.message.serverId && it.readCount >= 2 } ?: return@waitFor false
                readMark = list.findViewHolderForAdapterPosition(activity.adapter.messages.indexOf(shown))?.itemView
                    ?.findViewById<View>(R.id.read_text_view)?.takeIf { it.isShown }
                readMark != null
            })
            readMark!!.tap()
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(ReadByActivity::class.java.name, started.component!!.className)
            val readBy = Robolectric.buildActivity(ReadByActivity::class.java, started).setup().get()
            assertTrue(texts(readBy.window.decorView).toString(), waitFor {
                shadowOf(Looper.getMainLooper()).idle()
                texts(readBy.window.decorView).containsAll(listOf("Ben Nurse", "Cal Nurse"))
            })
        }
    }
}
