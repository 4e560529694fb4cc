package jp.co.prirevia.join.presentation.chat

import jp.co.prirevia.join.presentation.tap
import android.content.Intent
import android.os.Looper
import app.message.MessageContent
import java.util.concurrent.CopyOnWriteArrayList
import jp.co.prirevia.join.activities.chat.directRoom
import jp.co.prirevia.join.activities.chat.inTheOnlineRoom
import jp.co.prirevia.join.activities.chat.signInOnAnotherPhone
import jp.co.prirevia.join.activities.chat.texts
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.splash.SplashActivity
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import standin.rest.JoinRestServer
import stubs.xmpp.XmppServer
import android.view.View
import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.R
import jp.co.prirevia.join.database.AppDatabase
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.presentation.withAnnSignedIn
import jp.co.prirevia.join.presentation.layOutWindow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * The multi-target message screen, opened as IntegrationManager opens it for another app's text:
 * the text comes in through the injector's module, and a blank text is not sent; sent, it reaches
 * each of its chats.
 */
@RunWith(AndroidJUnit4::class)
class MultiTargetMessageActivityTest {

    @Test
    fun theScreenShowsTheTextToSendAndRefusesABlankOne() = withAnnSignedIn { _, app ->
        // the account's chats, as DatabaseManager opens them at sign-in
        DatabaseHolder.database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        val activity = Robolectric.buildActivity(MultiTargetMessageActivity::class.java,
            MultiTargetMessageActivity.buildIntent(app, "rounds at nine", arrayListOf("ward5@conference.join.local"))).setup().get()
        val binding = activity.binding
        assertEquals("rounds at nine", binding.messageInput.text.toString())
        assertNull(binding.inputLayout.error)

        binding.messageInput.setText("  ")
        // the toolbar's send action, tapped as it shows
        activity.layOutWindow()
        activity.findViewById<View>(R.id.action_send).tap()
        binding.executePendingBindings()
        assertEquals(activity.getString(R.string.message_cannot_be_empty), binding.inputLayout.error.toString())
    }

    /**
     * Another app's text for a group chat and a direct chat (the integration action, through the splash): sent from
     * the screen, it shows in both rooms, and the contact's app reads it in his chat with the sender.
     */
    @Test
    fun aTextFromAnotherAppIsSentToAGroupAndAContact() {
        lateinit var rest: JoinRestServer
        var bobId = ""
        inTheOnlineRoom({ rest = this; bobId = addUser("Bob Nurse", "bob@example.org", "secret-pass").id; emptyMap() }) { room ->
            val looper = shadowOf(Looper.getMainLooper())
            val direct = directRoom(room, bobId)
            // the splash hands the integration action to IntegrationManager, which opens the screen over Home
            val integration = Intent(room, SplashActivity::class.java).setAction("jp.co.prirevia.join.SEND_MULTI_TARGET_TEXT_MESSAGE")
                .putExtra("jp.co.prirevia.join.extra.MESSAGE_TEXT", "rounds at nine")
                .putStringArrayListExtra("jp.co.prirevia.join.extra.CHAT_IDENTIFIERS", arrayListOf(room.chat.jid, "$bobId@join.local"))
            Robolectric.buildActivity(SplashActivity::class.java, integration).setup()
            var opened: Intent? = null
            assertTrue(waitFor { opened = shadowOf(room.application).nextStartedActivity?.takeIf { it.component?.className == MultiTargetMessageActivity::class.java.name } ?: opened; opened != null })
            val activity = Robolectric.buildActivity(MultiTargetMessageActivity::class.java, opened).setup().get()
            assertTrue(waitFor { looper.idle(); activity.adapter.itemCount == 2 })
            activity.layOutWindow()
            // one bar, the layout's toolbar at the top, and each target a row in the list
            assertEquals(0, IntArray(2).also { activity.findViewById<View>(R.id.toolbar).getLocationInWindow(it) }[1])
            val list = activity.binding.messageList
            assertEquals(listOf("Bob Nurse", "Ward 5"), (0 until list.childCount).map { list.getChildAt(it) }
                .filter { it.isShown && it.bottom <= list.height }.flatMap { texts(it) }.sorted())
            activity.findViewById<View>(R.id.action_send).tap()

            assertTrue(waitFor(40) { looper.idle(); "rounds at nine" in texts(room.binding.messageList) && "rounds at nine" in texts(direct.binding.messageList) })
            val received = CopyOnWriteArrayList<Pair<String, MessageContent>>()
            val bob = signInOnAnotherPhone(rest.chatMessages as XmppServer, bobId, received)
            assertTrue(waitFor { received.any { it.second.bodyText == "rounds at nine" } })
            assertEquals("${rest.userByEmail("ann@example.org")!!.id}@join.local", received.first { it.second.bodyText == "rounds at nine" }.first)
            bob.disconnect()
        }
    }
}
