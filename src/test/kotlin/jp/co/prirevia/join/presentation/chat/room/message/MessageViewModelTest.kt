package jp.co.prirevia.join.presentation.chat.room.message

import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.database.ReadRecord
import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.domain.model.chat.ChatType
import jp.co.prirevia.join.presentation.signInToRunningApp
import jp.co.prirevia.joindatabase.data.Messages
import jp.co.prirevia.joindatabase.model.Message
import jp.co.prirevia.xmpp.i18n.I18nTemplate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import java.util.Date

/**
 * The chat room's message list, from the view model the room gets through the running app's injector: a
 * direct chat's stored messages come newest first, each with the layout of its side, its sender's name, a
 * date header where the day changes, and the own messages' read counts from the stored read receipts.
 */
@RunWith(AndroidJUnit4::class)
class MessageViewModelTest {

    @Test
    fun theStoredMessagesLoadNewestFirstWithTheirReaders() {
        val server = startRestStandIn(org.robolectric.RuntimeEnvironment.getApplication())
        try {
            val ann = server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
            val bob = server.addUser("Bob Nurse", "bob@example.org", "bob-pass")
            val app = signInToRunningApp(ann.id)
            val start = app.appInitializer!!
            start.cacheStore.databaseManager.initialiseUserAccount(start.cacheStore.initialise()!!)
            val chat = "${bob.id}@join.local"
            val now = System.currentTimeMillis()
            fun text(seq: Long, from: String, body: String, at: Long) = Messages.saveMessage(Message().apply {
                serverId = "msg-$seq"; sequenceId = seq; chatJid = chat; fromUser = from; this.body = body
                template = I18nTemplate.TEXT_MESSAGE.template; date = Date(at)
            }, false)
            // senders by their bare JIDs, as the XMPP service stores them
            text(1, "${bob.id}@join.local", "Good morning", now - 26 * 3600_000L)
            text(2, "${ann.id}@join.local", "Rounds at nine", now - 60_000L)
            text(3, "${ann.id}@join.local", "Bring the scans", now)
            // Bob has read up to the second message
            Messages.saveMessageRead(ReadRecord().apply { readFrom = bob.id; seqId = 2L; chatJid = chat })

            val activity = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.buildIntent(app, chat, null)).create().get()
            val viewModel = ViewModelProvider(activity, activity.messageViewModelFactory)[MessageViewModel::class.java]
            val states = mutableListOf<MessageScreenState>()
            viewModel.screenStateLiveData.observeForever { states += it }
            viewModel.init(ChatType.DIRECT, chat)

            assertTrue(waitFor { viewModel.messages.value?.size == 3 })
            val items = viewModel.messages.value!!
            assertEquals(listOf("Bring the scans", "Rounds at nine", "Good morning"), items.map { it.message.body })
            assertEquals(listOf(R.layout.list_view_message_sent, R.layout.list_view_message_sent, R.layout.list_view_message_receive),
                items.map { it.viewType })
            assertEquals(listOf(Sender.USER, Sender.USER, Sender.INTERLOCUTOR), items.map { it.sender })
            assertEquals("Bob Nurse", items[2].userName)
            // Bob's receipt reaches the second message, not the third
            assertEquals(listOf(0, 1, 0), items.map { it.readCount })
            // the day changes between the first and the second message; the third continues the second's group
            assertEquals(listOf(true, false, false), items.map { it.formattedDate.isEmpty() })
            assertEquals(listOf(false, true, true), items.map { it.isFirstMessage })
            assertTrue(waitFor { states == listOf(MessageScreenState.LOADING, MessageScreenState.READY) })
        } finally {
            server.stop()
        }
    }

    @Test
    fun aReadReceiptCountsOnlyTheOwnMessagesUpToItsPosition() {
        val server = startRestStandIn(org.robolectric.RuntimeEnvironment.getApplication())
        try {
            val ann = server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
            val bob = server.addUser("Bob Nurse", "bob@example.org", "bob-pass")
            val app = signInToRunningApp(ann.id)
            val start = app.appInitializer!!
            start.cacheStore.databaseManager.initialiseUserAccount(start.cacheStore.initialise()!!)
            val chat = "${bob.id}@join.local"
            for (seq in 1L..2L) Messages.saveMessage(Message().apply {
                serverId = "msg-$seq"; sequenceId = seq; chatJid = chat; fromUser = "${ann.id}@join.local"; body = "m$seq"
                template = I18nTemplate.TEXT_MESSAGE.template; date = Date(System.currentTimeMillis())
            }, false)
            val activity = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.buildIntent(app, chat, null)).create().get()
            val viewModel = ViewModelProvider(activity, activity.messageViewModelFactory)[MessageViewModel::class.java]
            viewModel.init(ChatType.DIRECT, chat)
            assertTrue(waitFor { viewModel.messages.value?.size == 2 })

            // Bob reads up to the first message: the second stays unread
            viewModel.onReadMessageUpdate(event.ReadMessageUpdateEvent(chat, bob.id, 1))
            assertTrue(waitFor { viewModel.messages.value?.last()?.readCount == 1 })
            assertEquals(listOf(0, 1), viewModel.messages.value!!.map { it.readCount })
        } finally {
            server.stop()
        }
    }
}
