package jp.co.prirevia.join.presentation.chat.room.readby

import jp.co.prirevia.join.presentation.tap
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.database.ReadRecord
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.presentation.signInToRunningApp
import jp.co.prirevia.join.presentation.waitForFrames
import jp.co.prirevia.joindatabase.data.Messages
import jp.co.prirevia.joindatabase.model.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The read-by list of a group message, injected through the running app's AppComponentInjector: it
 * lists the users whose stored read receipt reaches the message, fetched by their ids, without the
 * account itself; readers that can no longer be fetched stand as deleted users. A reader's row opens
 * the user's screen.
 */
@RunWith(AndroidJUnit4::class)
class ReadByActivityTest {

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun listsTheUsersWhoReadTheMessage() {
        val server = startRestStandIn(RuntimeEnvironment.getApplication())
        try {
            val ann = server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
            val bob = server.addUser("Bob Nurse", "bob@example.org", "bob-pass")
            val carol = server.addUser("Carol Surgeon", "carol@example.org", "carol-pass")
            val dave = server.addUser("Dave Porter", "dave@example.org", "dave-pass")
            val app = signInToRunningApp(ann.id)
            // the account's database, opened as the app's start opens it for the active account
            val start = app.appInitializer!!
            start.cacheStore.databaseManager.initialiseUserAccount(start.cacheStore.initialise()!!)
            // the group message (sequence 5) and the read receipts as the XMPP service stores them
            val chat = "team@conference.join.local"
            Messages.saveMessage(Message().apply {
                serverId = "msg-5"; sequenceId = 5L; chatJid = chat; fromUser = ann.id; body = "Ward round at 9"
            }, false)
            listOf(bob.id to 5L, carol.id to 8L, ann.id to 9L, dave.id to 4L, "left-user" to 6L).forEach { (reader, seq) ->
                Messages.saveMessageRead(ReadRecord().apply { readFrom = reader; seqId = seq; chatJid = chat })
            }

            val intent = Intent(app, ReadByActivity::class.java)
                .putExtra("message_identifier", "msg-5")
                .putExtra("read_by", 3)
            val activity = Robolectric.buildActivity(ReadByActivity::class.java, intent).setup().get()

            val expected = listOf("Read by (3)", "Bob Nurse", "Carol Surgeon", "Deleted user")
            val list = activity.binding.recyclerView
            assertTrue(list.texts().toString(), waitForFrames { list.texts().filter { it.isNotEmpty() } == expected })
            // a reader's row opens the user's screen; a deleted user's opens nothing (the passcode prompt of the start set aside)
            shadowOf(activity).clearNextStartedActivities()
            list.getChildAt(3).tap()
            assertNull(shadowOf(activity).nextStartedActivity)
            list.getChildAt(1).tap()
            assertEquals(bob.id, shadowOf(activity).nextStartedActivity.getStringExtra("user_id"))
        } finally {
            server.stop()
        }
    }
}
