package jp.co.prirevia.join.activities.chat.forward

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.contact.Contact
import com.getbase.floatingactionbutton.AddFloatingActionButton
import com.getbase.floatingactionbutton.FloatingActionsMenu
import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.join.activities.chat.inTheOnlineRoom
import jp.co.prirevia.join.presentation.layOutWindow
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.database.AppDatabase
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.database.data.contact.ContactLocalDataSourceImpl
import jp.co.prirevia.join.presentation.contact.AddContactActivity
import jp.co.prirevia.join.presentation.tap
import jp.co.prirevia.join.presentation.withAnnSignedIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubs.xmpp.XmppServer
import user.User

/**
 * The forward screen, opened as IntegrationManager opens it for a text whose chat is unknown: it
 * offers the account's contacts as targets, under their section's header, and its menu's "Add contact" opens the
 * contact search. Opened from a sent message's menu in a room, it forwards the message to the chats tapped.
 */
@RunWith(AndroidJUnit4::class)
class ForwardActivityTest {

    @Test
    fun theTextCanBeForwardedToTheAccountsContacts() = withAnnSignedIn { _, app ->
        // the account's contacts, as the contact sync stores them
        DatabaseHolder.database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        runBlocking {
            ContactLocalDataSourceImpl().insertOrUpdate(listOf(Contact("c1",
                User("bob", "Bob Nurse", chatJid = "bob@join.local", isContact = true), emptyList())), true)
        }

        val activity = Robolectric.buildActivity(ForwardActivity::class.java,
            ForwardActivity.buildIntent(app, "rounds at nine")).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        fun texts() = (0 until list.childCount).flatMap { i ->
            val row = list.getChildAt(i)
            listOfNotNull(row.findViewById<TextView>(R.id.chat_type)?.text?.toString(), row.findViewById<TextView>(R.id.name)?.text?.toString())
        }
        assertTrue(waitFor { list.measure(0, 0); list.layout(0, 0, 480, 800); texts().contains("Bob Nurse") })
        assertTrue(texts().toString(), texts().contains(activity.getString(R.string.contacts) + " (1)"))

        // the floating menu's + shows its buttons; "Add contact" opens the contact search
        val menu = activity.findViewById<FloatingActionsMenu>(R.id.multiple_fab)
        (0 until menu.childCount).map { menu.getChildAt(it) }.filterIsInstance<AddFloatingActionButton>().single().tap()
        val addContact = ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, "Add contact", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        addContact.single().tap()
        assertEquals(AddContactActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /**
     * Online, Ann's text in her chat with Bob, forwarded from its menu to her group and to her contact Carl, goes out
     * to both chats over XMPP, and the Send of each row turns Sent, also when the row is next drawn only after its send
     * was answered.
     */
    @Test
    fun aMessageForwardedToAGroupAndAContactIsSentToBoth() {
        var bobId = ""
        var carlId = ""
        inTheOnlineRoom({
            bobId = addUser("Bob Nurse", "bob@example.org", "secret-pass").id
            carlId = addUser("Carl Medic", "carl@example.org", "secret-pass").id
            // their XMPP accounts, which keep what is sent to them
            listOf(bobId, carlId).forEach { (chatMessages as XmppServer).putAccount(it, "session-$it", "token-$it") }
            emptyMap()
        }) { room ->
            runBlocking(Dispatchers.IO) {
                ContactLocalDataSourceImpl().insertOrUpdate(listOf(Contact("c1",
                    User(carlId, "Carl Medic", chatJid = "$carlId@join.local", isContact = true), emptyList())), true)
            }
            val looper = shadowOf(android.os.Looper.getMainLooper())
            val chat = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.LAUNCHER.buildIntent(room, "$bobId@join.local", null)).setup().get()
            assertTrue(waitFor { looper.idle(); chat.hasChat })
            chat.binding.toolbarBinding.contentBinding.messageInput.setText("rounds at nine")
            looper.idle()
            ArrayList<View>().also { chat.window.decorView.findViewsWithText(it, "Send", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
                .single { it.isShown && it.contentDescription == "Send" }.tap()
            // the sent text's row: a long press on it opens its menu, whose Forward opens the forward screen
            var row: View? = null
            assertTrue(waitFor(40) {
                looper.idle()
                chat.layOutWindow()
                val sent = chat.adapter.messages.indexOfFirst { it.message.body == "rounds at nine" && it.message.sequenceId != null }
                row = chat.binding.messageList.findViewHolderForAdapterPosition(sent)?.itemView
                row != null
            })
            fun longClickable(v: View): View? = if (v.isLongClickable) v
                else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { longClickable(g.getChildAt(it)) } }
            assertTrue(longClickable(row!!)!!.performLongClick())
            looper.idle()
            val windows = org.robolectric.util.ReflectionHelpers.getField<List<View>>(android.view.WindowManagerGlobal.getInstance(), "mViews")
            windows.reversed().firstNotNullOf { w -> ArrayList<View>().also { w.findViewsWithText(it, "Forward", View.FIND_VIEWS_WITH_TEXT) }.firstOrNull() }.tap()
            val forward = shadowOf(chat).nextStartedActivity
            val activity = Robolectric.buildActivity(ForwardActivity::class.java, forward).setup().get()
            val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
            /** The Send area's word in the row of [name]. */
            fun send(name: String): TextView? = (0 until list.childCount).map { list.getChildAt(it) }
                .find { it.findViewById<TextView>(R.id.name)?.text?.toString() == name }?.findViewById(R.id.send)
            fun layOut() { looper.idle(); list.measure(0, 0); list.layout(0, 0, 480, 800) }
            assertTrue(waitFor { layOut(); send("Ward 5")?.text == "Send" && send("Carl Medic")?.text == "Send" })

            // a finger on a row's word taps its Send area; the group's send is answered before the screen next
            // draws (no frame meanwhile), so the row's sending and sent changes come to it at once
            ShadowChoreographer.setPaused(true)
            (send("Ward 5")!!.parent as View).tap()
            val rows = (list.adapter as ForwardAdapter).items
            assertTrue(waitFor(40) { looper.idle(); rows.any { it is ForwardDataItem.ChatItem && it.name == "Ward 5" && it.status == ForwardStatus.SENT } })
            ShadowChoreographer.setPaused(false)
            (send("Carl Medic")!!.parent as View).tap()
            assertTrue(waitFor(40) { layOut(); send("Ward 5")?.let { it.isShown && it.text == "Sent" } == true && send("Carl Medic")?.text == "Sent" })
        }
    }
}
