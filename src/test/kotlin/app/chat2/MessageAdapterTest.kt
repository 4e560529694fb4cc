/*
 * Checks MessageAdapter in two settings: inside a chat room opened through inTheRoom with messages
 * saved through Messages, reading back each row's visible text, and in a bare RecyclerView on a
 * plain FragmentActivity, fed DiffUtil updates as the room feeds them, recording which listener
 * callbacks fire. Rows are compared by the texts gathered from their view trees, ordered by their
 * top edge on screen. The listener records only media clicks, retry and end-reached calls into
 * calls. The 2000dp-tall screen lets all eight rows of the first test be laid out together, which
 * matters because rows() reads only the list's attached children.
 */
package app.chat2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.chat.message.MessageDiffCallback
import app.chat.message.MessageItem
import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.viewholders.MessageViewHolder
import jp.co.prirevia.join.activities.chat.viewholders.MessageViewHolderDelegate
import jp.co.prirevia.join.presentation.chat.room.media.MediaType
import jp.co.prirevia.join.presentation.chat.room.message.Sender
import jp.co.prirevia.join.presentation.waitForFrames
import jp.co.prirevia.join.utils.AudioPlayerHelper
import jp.co.prirevia.join.views.BasicAudioPlayerView
import jp.co.prirevia.joindatabase.model.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import jp.co.prirevia.join.activities.chat.inTheRoom
import jp.co.prirevia.joindatabase.data.Messages
import org.robolectric.annotation.Config
import java.util.Date

/**
 * The chat room's message list: MessageAdapter builds each row's holder from the item's layout id
 * and binds it, as the room (opened through the running app's injector) hands it the view model's
 * items, a diff into its observer.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w480dp-h2000dp")
class MessageAdapterTest {

    /**
     * Compared as a whole list, so both the order and the number of callbacks count.
     */
    private val calls = mutableListOf<String>()

    /**
     * Only onMediaClick, onRetry and onListEndReached leave a trace; the other callbacks do
     * nothing.
     */
    private val listener = object : MessageViewHolder.MessageListener {
        override fun onDateClick(date: String?) {}
        override fun onMessageLongClick(view: View, message: Message, allowEdit: Boolean, allowDelete: Boolean) {}
        override fun onMediaClick(mediaType: MediaType, message: Message) { calls += "media $mediaType ${message.serverId}" }
        override fun onUrlClick(url: String) {}
        override fun onRetry() { calls += "retry" }
        override fun onUserTagClick(tag: String, position: Int) {}
        override fun onReplyClick(replyId: String) {}
        override fun onReadClick(message: Message) {}
        override fun onListEndReached() { calls += "end reached" }
        override fun onLinkClick(link: String) {}
    }

    /**
     * A no-op audio listener whose playerData never gets a value.
     */
    private val audioListener = object : BasicAudioPlayerView.AudioListener {
        override val playerData = MutableLiveData<AudioPlayerHelper.PlayerData?>()
        override fun onPlayAudio(holder: String, mediaUrl: String) {}
        override fun onPauseAudio() {}
        override fun seekAudioTo(position: Int) {}
    }

    /**
     * serverId becomes "m" plus seq and sequenceId seq; set runs last, so it can override the
     * default empty body.
     */
    private fun item(seq: Long, layout: Int, sender: Sender = Sender.INTERLOCUTOR, extras: android.os.Bundle? = null, set: Message.() -> Unit = {}) =
        MessageItem(
            Message().apply { serverId = "m$seq"; sequenceId = seq; date = Date(); body = ""; set() },
            true, true, "", 0, "Bob Nurse", null, false, 0, sender, layout, extras,
        )

    /**
     * Hidden views and the date, time and name views give nothing; a TextView gives its text only
     * if it is not empty; a group gives its children's texts in child order.
     */
    private fun View.texts(): List<String> = when {
        visibility != View.VISIBLE || id in setOf(R.id.date_text_view, R.id.time_text_view, R.id.name_text_view) -> emptyList()
        this is TextView -> listOf(text.toString()).filter { it.isNotEmpty() }
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * The list becomes the activity's content so that it is laid out and actually binds rows; the
     * layout manager is set before the adapter.
     */
    private fun listIn(activity: FragmentActivity, adapter: MessageAdapter) = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        this.adapter = adapter
        activity.setContentView(this)
    }

    /** What the room does with the view model's items (MessageListUpdateCallback). */
    private fun MessageAdapter.show(items: List<MessageItem>) {
        // The diff must be taken against the old contents before messages is replaced; once
        // cleared, it would compare the new items with themselves and dispatch no change.
        val diff = DiffUtil.calculateDiff(MessageDiffCallback(messages, items))
        messages.clear()
        messages.addAll(items)
        // The adapter's observer receives the inserts, removals and changes the diff found.
        diff.dispatchUpdatesTo(observer)
    }

    @Test
    fun aChatOpenedFromTheAppShowsEachKindOfMessage() = inTheRoom({ group ->
        val bob = addUser("Bob Nurse", "bob@example.org", "bob-pass")
        // the chat's messages as the XMPP service stores them, one of each kind, the oldest first
        val now = System.currentTimeMillis()
        // Eight messages with sequence ids 1 to 8, dated 8 s down to 1 s before now (i = 0 gives
        // now - 8000 ms), so the oldest is first.
        listOf<Message.() -> Unit>(
            { template = "T0"; body = "Ward round at **9**" },
            { template = "T3"; thumbnail = "file:///xray.jpg" },
            { template = "T2"; thumbnail = "file:///scan.jpg"; content = """{"duration":"75"}""" },
            { template = "T11"; content = """{"filename":"labs.pdf"}""" },
            { template = "T1"; content = """{"duration":"12"}"""; audioUrl = "file:///note.m4a" },
            { template = "G2"; contentType = "application/group_accept" },
            { template = "J1"; body = "On my way"; content = """{"reply_id":"msg-1","reply_seq":"1"}""" },
            { template = "RTC"; content = """{"call_id":"c1","type":"audio","user_id":"u1","caller_status":"missed","receiver_status":"missed"}""" },
        ).forEachIndexed { i, set ->
            Messages.saveMessage(Message().apply {
                // The reply message's content points at msg-1 with sequence 1, so its row quotes
                // the first message's text.
                serverId = "msg-${i + 1}"; sequenceId = i + 1L; chatJid = group.jid; fromUser = "${bob.id}@join.local"
                date = Date(now - (8 - i) * 1000L); body = ""; set()
            }, false)
        }
    }) { activity ->
        val list = activity.binding.messageList
        // each row's own texts (its date, sender and time aside), the newest at the bottom
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { it.top }.map { it.texts() }
        // Traced per message: the bold markers are not shown, the thumbnail-only row has no text,
        // a duration of "75" reads 1:15 and "12" reads 0:12, and the reply row shows its header,
        // the quoted text and its own body.
        val expected = listOf(
            listOf("Ward round at 9"), listOf(), listOf("1:15"), listOf("labs.pdf"), listOf("0:12"),
            listOf("Bob Nurse joined the group"), listOf("Bob Nurse replied to Bob Nurse", "Ward round at 9", "On my way"), listOf("Missed call"),
        )
        // Retries over frames until the rows match; on failure, the message shows the rows
        // actually seen.
        assertTrue(rows().toString(), waitForFrames { rows() == expected })
    }

    @Test
    fun theLastRowAsksForOlderMessagesOncePerGrowthAndANewestMessageIsReported() {
        // A plain FragmentActivity, with no app injection, hosts the adapter alone.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = MessageAdapter(activity, listener, audioListener)
        val list = listIn(activity, adapter)
        // Sequences 3, 2, 1: the newest item sits at position 0 and the oldest at the end,
        // position 2.
        val first = (3L downTo 1L).map { item(it, R.layout.list_view_message_sent, Sender.USER) { body = "Note $it" } }
        adapter.show(first)
        // Binding the last row of the first page asks for older messages exactly once.
        assertTrue(calls.toString(), waitForFrames { calls == listOf("end reached") })

        // the last row bound again: the list has not grown, so no second request
        adapter.notifyItemChanged(2)
        // Lets one frame pass; the result is ignored on purpose, since the condition is always
        // false.
        waitForFrames(1) { false }
        // a newer message on top of the list is reported; an older page at its end asks again
        adapter.show(listOf(item(4, R.layout.list_view_message_sent, Sender.USER) { body = "Note 4" }) + first)
        // Appending sequence 0 grows the list from four to five rows, so binding its new last row
        // asks again.
        adapter.show(adapter.messages + item(0, R.layout.list_view_message_sent, Sender.USER) { body = "Note 0" })
        assertTrue(calls.toString(), waitForFrames { calls == listOf("end reached", "retry", "end reached") })

        // a view type with no row of its own is refused
        assertThrows(MessageViewHolderDelegate.ViewHolderNotFoundException::class.java) {
            // A layout id that has no holder of its own throws, rather than falling back to a
            // default row.
            adapter.onCreateViewHolder(list, R.layout.view_audio_player)
        }
    }
}
