package jp.co.prirevia.join.activities.chat

import android.os.Looper
import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.chat.message.MessageItem
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.layOutWindow
import jp.co.prirevia.join.presentation.chat.room.readby.ReadByActivity
import jp.co.prirevia.joindatabase.data.Messages
import jp.co.prirevia.joindatabase.model.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.Date

/**
 * Who read a message, as the room shows it: the back end's read-by (GET v4/groups/{chat}/readby,
 * from the read marks the XMPP stand-in passes on) marks the row as read, and its read mark opens who
 * read it. (The count itself may come out twice too high: MessageViewModel's live-read handler can
 * count the reads that the first fetch stores again, a race in the app, reported.) A class of its own:
 * the room here is signed in as account "ann", which an online room (account named by the user's id)
 * in the same process would stand beside.
 */
@RunWith(AndroidJUnit4::class)
class ReadByFromTheRoomTest {

    @Test
    fun aMessagesReadMarkOpensWhoReadIt() = inTheRoom({ group ->
        markRead(addUser("Ben Nurse", "ben@example.org", "secret-pass").id, group.jid!!, 1)
        Messages.saveMessages(listOf(Message().apply {
            sequenceId = 1; serverId = "s1"; chatJid = group.jid; template = "T0"; body = "Bed 4 is free"; content = body
            fromUser = "ann@join.local"; account = fromUser; date = Date()
        }), group.jid!!)
    }) { activity ->
        lateinit var row: MessageItem
        assertTrue(activity.adapter.messages.map { it.readCount }.toString(), waitFor {
            shadowOf(Looper.getMainLooper()).idle()
            activity.adapter.messages.firstOrNull { it.message.serverId == "s1" && it.readCount > 0 }?.let { row = it } != null
        })
        // the row's read mark, tapped as it shows in the room
        val list = activity.binding.messageList
        var readMark: View? = null
        assertTrue(waitFor {
            shadowOf(Looper.getMainLooper()).idle()
            activity.layOutWindow()
            readMark = list.findViewHolderForAdapterPosition(activity.adapter.messages.indexOf(row))?.itemView
                ?.findViewById<View>(R.id.read_text_view)?.takeIf { it.isShown }
            readMark != null
        })
        readMark!!.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ReadByActivity::class.java.name, started.component!!.className)
        assertEquals("s1", started.getStringExtra("message_identifier"))
        val readBy = Robolectric.buildActivity(ReadByActivity::class.java, started).setup().get()
        assertTrue(waitFor { shadowOf(Looper.getMainLooper()).idle(); "Ben Nurse" in texts(readBy.window.decorView) })
    }
}
