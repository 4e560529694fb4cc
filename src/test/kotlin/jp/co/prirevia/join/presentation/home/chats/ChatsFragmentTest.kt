package jp.co.prirevia.join.presentation.home.chats

import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.join.activities.chat.inTheOnlineRoom
import jp.co.prirevia.join.activities.chat.signInOnAnotherPhone
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.chat.create.clickText
import jp.co.prirevia.join.presentation.composeTexts
import jp.co.prirevia.join.presentation.fileCase
import jp.co.prirevia.join.presentation.home.HomeActivity
import jp.co.prirevia.join.presentation.home.HomePage
import jp.co.prirevia.join.presentation.tap
import jp.co.prirevia.join.presentation.waitWithFrames
import jp.co.prirevia.join.presentation.withAnnsGroup
import app.persistence.DatabaseManager
import app.xmpp.notification.TemplatedNotification
import jp.co.prirevia.join.application.componentWithAnnSignedIn
import jp.co.prirevia.joindatabase.model.MessageDao
import jp.co.prirevia.xmpp.annotation.generated.AnnotationParserUtility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.jivesoftware.smack.packet.Message
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.jxmpp.jid.impl.JidCreate
import standin.rest.JoinRestServer
import stubs.xmpp.XmppServer

/**
 * Home's chats tab, injected through the running app's AppComponentInjector: it lists the account's
 * chats from the back end, and a tap on one opens its chat room.
 */
@RunWith(AndroidJUnit4::class)
class ChatsFragmentTest {

    @Test
    fun theChatsTabListsTheChatsAndOpensTheOneTapped() = withAnnsGroup("Ward 5") { app, group ->

        val activity = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app, HomePage.CHATS)).setup().get()
        assertTrue(activity.waitWithFrames { "Ward 5" in activity.composeTexts() })
        clickText(activity, "Ward 5")

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, started.component!!.className)
        assertEquals(group.jid, started.getStringExtra("chat_jid"))
    }

    @Test
    fun pinningAChatFromItsMenuMovesItToThePinnedSection() = withAnnsGroup("Ward 5") { app, _ ->

        val activity = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app, HomePage.CHATS)).setup().get()
        assertTrue(activity.waitWithFrames { activity.composeTexts().containsAll(listOf("Recent (2)", "Ward 5")) })
        clickText(activity, "Ward 5", SemanticsActions.OnLongClick)
        // the menu's dialog shows its choices once it is laid out (under load, a frame or more later)
        val pin = app.getString(jp.co.prirevia.join.R.string.join_chat_pin_mobile)
        assertTrue(activity.waitWithFrames { runCatching { clickText(activity, pin) }.isSuccess })

        assertTrue(activity.waitWithFrames { "Pinned (1)" in activity.composeTexts() })
    }

    /**
     * What the list's recomposition posted runs now: the end of a test drops the main looper's queue, and Compose's
     * UI dispatcher (one for all tests) would wait for it for ever, so the next test's screens never recompose.
     */
    @After
    fun framesRun() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
    }

    /**
     * A text that Bob sends Ann from his phone counts in their chat's row as unread; once Ann has read it in the chat's
     * room, the row's count is gone when the list shows again.
     */
    @Test
    fun aNewMessageFromAnotherAccountCountsAsUnreadUntilItIsRead() {
        lateinit var rest: JoinRestServer
        var bobId = ""
        inTheOnlineRoom({ rest = this; bobId = addUser("Bob Nurse", "bob@example.org", "secret-pass").id; emptyMap() }) { room ->
            // Bob's phone: the app's XMPP client logged in as him, sending a text as the app words one (its text template)
            val bob = signInOnAnotherPhone(rest.chatMessages as XmppServer, bobId, mutableListOf())
            val template = (AnnotationParserUtility.getInstanceFor(TemplatedNotification::class.java) as TemplatedNotification)
                .apply { setTemplateName("T0"); setTemplateArguments(listOf("Theatre at 11")) }
            bob.connection.sendStanza(Message().apply {
                to = JidCreate.bareFrom("${rest.userByEmail("ann@example.org")!!.id}@join.local"); type = Message.Type.chat
                body = "Theatre at 11"; addExtension(template)
            })
            // Ann's app has it
            assertTrue(waitFor { DatabaseManager.daoSession!!.messageDao.queryBuilder().where(MessageDao.Properties.ChatJid.eq("$bobId@join.local")).count() == 1L })

            val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(room, HomePage.CHATS)).setup()
            assertTrue(home.get().waitWithFrames { home.get().composeTexts().containsAll(listOf("Bob Nurse", "Theatre at 11", "1")) })
            clickText(home.get(), "Bob Nurse")
            val chat = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(home.get()).nextStartedActivity).setup().get()
            assertTrue(waitFor { shadowOf(android.os.Looper.getMainLooper()).idle(); chat.hasChat })
            // Ann has read it: the room, once its history is fetched, sends its read mark up to Bob's text over XMPP
            val api = componentWithAnnSignedIn(room.application).privateApiClient.get()
            assertTrue(waitFor { runBlocking(Dispatchers.IO) { api.getChats() }.value!!.single { it.id == bobId }.unreadCount == 0 })
            // back on the list, the count is gone
            home.pause().resume()
            assertTrue(home.get().waitWithFrames { home.get().composeTexts().let { "Bob Nurse" in it && "1" !in it } })
            bob.disconnect()
        }
    }

    /** A case Ann filed in her group is the chat's last activity: its row says so, with her first name. */
    @Test
    fun aCaseFiledInTheGroupShowsAsTheChatsLastActivity() = withAnnsGroup("Ward 5") { app, group ->
        fileCase(app, group, "Patient D", 61, "male")

        val activity = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app, HomePage.CHATS)).setup().get()
        assertTrue(activity.waitWithFrames { "Ann created a case" in activity.composeTexts() })
    }

    /**
     * The texts Ann sent over XMPP, in her group and to Bob, are their chats' last activity (as the chat server keeps
     * it from every message it routes): each row shows its chat's last message, not "No messages yet".
     */
    @Test
    fun theChatsRowsShowTheirLastMessages() {
        var bobId = ""
        inTheOnlineRoom({ bobId = addUser("Bob Nurse", "bob@example.org", "secret-pass").id; emptyMap() }) { room ->
            fun send(chat: ChatActivity, text: String) {
                assertTrue(waitFor { shadowOf(android.os.Looper.getMainLooper()).idle(); chat.hasChat })
                chat.binding.toolbarBinding.contentBinding.messageInput.setText(text)
                shadowOf(android.os.Looper.getMainLooper()).idle()
                val send = ArrayList<android.view.View>().also { chat.window.decorView.findViewsWithText(it, "Send", android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
                send.single { it.isShown && it.contentDescription == "Send" }.tap()
                // the server numbers it as it routes it
                assertTrue(waitFor(40) {
                    shadowOf(android.os.Looper.getMainLooper()).idle()
                    chat.adapter.messages.any { it.message.body == text && it.message.sequenceId != null }
                })
            }
            send(room, "Ward round at 9")
            send(Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.LAUNCHER.buildIntent(room, "$bobId@join.local", null)).setup().get(), "Thanks, Bob")

            val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(room, HomePage.CHATS)).setup().get()
            assertTrue(home.waitWithFrames { home.composeTexts().containsAll(listOf("Ward round at 9", "Thanks, Bob")) })
        }
    }
}
