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
import org.robolectric.annotation.Config
import java.util.Date

/**
 * The chat room's message list: MessageAdapter builds each row's holder from the item's layout id
 * and binds it, as the room hands it the view model's items (a diff into its observer).
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w480dp-h2000dp")
class MessageAdapterTest {

    private val calls = mutableListOf<String>()

    private val listener = object : MessageViewHolder.MessageListener {
        override fun onDateClick(date: String?) {}
        override fun onMessageLongClick(view: View, message: Message, allowEdit: Boolean, allowDelete: Boolean) {}
        override fun onMediaClick(mediaType: MediaType, message: Message) { calls += "media $mediaType ${message.serverId}" }
        override fun onUrlClick(url: String) {}
        override fun onRetry() { calls += "retry" }
        override fun onUserTagClick(tag: String, position: Int) {}
        override fun onReplyClick(replyId: String) {}
        override fun onReadClick(message: Message) {}
        override fun onDismiss2() { calls += "end reached" }
        override fun onLinkClick(link: String) {}
    }

    private val audioListener = object : BasicAudioPlayerView.AudioListener {
        override val playerData = MutableLiveData<AudioPlayerHelper.PlayerData?>()
        override fun onPlayAudio(holder: String, mediaUrl: String) {}
        override fun onPauseAudio() {}
        override fun seekAudioTo(position: Int) {}
    }

    private fun item(seq: Long, layout: Int, sender: Sender = Sender.INTERLOCUTOR, extras: android.os.Bundle? = null, set: Message.() -> Unit = {}) =
        MessageItem(
            Message().apply { serverId = "m$seq"; sequenceId = seq; date = Date(); body = ""; set() },
            true, true, "", 0, "Bob Nurse", null, false, 0, sender, layout, extras,
        )

    private fun View.texts(): List<String> = when {
        visibility != View.VISIBLE -> emptyList()
        this is TextView -> listOf(text.toString()).filter { it.isNotEmpty() }
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun listIn(activity: FragmentActivity, adapter: MessageAdapter) = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        this.adapter = adapter
        activity.setContentView(this)
    }

    /** What the room does with the view model's items (MessageListUpdateCallback). */
    private fun MessageAdapter.show(items: List<MessageItem>) {
        val diff = DiffUtil.calculateDiff(MessageDiffCallback(messages, items))
        messages.clear()
        messages.addAll(items)
        diff.dispatchUpdatesTo(observer)
    }

    @Test
    fun theListShowsEachKindOfMessage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = MessageAdapter(activity, listener, audioListener)
        val list = listIn(activity, adapter)
        val reply = android.os.Bundle().apply { putString("ARG_INFO", "Ann Doctor"); putString("ARG_DESCRIPTION", "Ward round at 9") }
        adapter.show(listOf(
            item(1, R.layout.list_view_message_receive) { body = "Ward round at **9**" },
            item(2, R.layout.list_view_message_image_sent, Sender.USER) { thumbnail = "" },
            item(3, R.layout.list_view_message_video_received) { thumbnail = "file:///scan.jpg"; content = """{"duration":"75"}""" },
            item(4, R.layout.list_view_message_pdf_sent, Sender.USER) { content = """{"filename":"labs.pdf"}""" },
            item(5, R.layout.list_view_message_audio_receive) { content = """{"duration":"12"}"""; audioUrl = "file:///note.m4a" },
            item(6, R.layout.list_view_message_info, Sender.SERVER) { contentType = "application/group_accept" },
            item(7, R.layout.list_view_message_reply_receive, extras = reply) { body = "On my way" },
            item(8, R.layout.list_view_call_sent, Sender.USER) {
                content = """{"call_id":"c1","type":"audio","user_id":"u1","caller_status":"missed","receiver_status":"missed"}"""
            },
        ))

        val expected = listOf(
            listOf("Bob Nurse", "Ward round at 9"), listOf(), listOf("Bob Nurse", "1:15"), listOf("labs.pdf"),
            listOf("Bob Nurse", "0:12"), listOf("Bob Nurse joined the group"), listOf("Bob Nurse", "Ann Doctor", "Ward round at 9", "On my way"),
            listOf("Missed call"),
        )
        // each row's own texts, the time of day aside
        fun rows() = (0 until list.childCount).map { list.getChildAt(it).texts().filterNot { t -> Regex("\\d\\d:\\d\\d").matches(t) } }
        assertTrue(rows().toString(), waitForFrames { rows() == expected })

        // a PDF's name opens it through the room
        list.getChildAt(3).findViewById<View>(R.id.message_text_view).performClick()
        assertTrue(calls.contains("media PDF m4"))
    }

    @Test
    fun theLastRowAsksForOlderMessagesOncePerGrowthAndANewestMessageIsReported() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = MessageAdapter(activity, listener, audioListener)
        val list = listIn(activity, adapter)
        val first = (3L downTo 1L).map { item(it, R.layout.list_view_message_sent, Sender.USER) { body = "Note $it" } }
        adapter.show(first)
        assertTrue(calls.toString(), waitForFrames { calls == listOf("end reached") })

        // the last row bound again: the list has not grown, so no second request
        adapter.notifyItemChanged(2)
        waitForFrames(1) { false }
        // a newer message on top of the list is reported; an older page at its end asks again
        adapter.show(listOf(item(4, R.layout.list_view_message_sent, Sender.USER) { body = "Note 4" }) + first)
        adapter.show(adapter.messages + item(0, R.layout.list_view_message_sent, Sender.USER) { body = "Note 0" })
        assertTrue(calls.toString(), waitForFrames { calls == listOf("end reached", "retry", "end reached") })

        // a view type with no row of its own is refused
        assertThrows(MessageViewHolderDelegate.ViewHolderNotFoundException::class.java) {
            adapter.onCreateViewHolder(list, R.layout.view_audio_player)
        }
    }
}
