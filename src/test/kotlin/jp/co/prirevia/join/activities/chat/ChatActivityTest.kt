package jp.co.prirevia.join.activities.chat

import jp.co.prirevia.join.presentation.tap
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.allViews
import androidx.fragment.app.DialogFragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.activities.chat.forward.ForwardActivity
import app.notification.NotificationRouter
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.clickableNode
import jp.co.prirevia.join.presentation.composeTexts
import jp.co.prirevia.join.presentation.evmeria.common.CaseScreen
import jp.co.prirevia.join.presentation.evmeria.common.EvmeRiaActivity
import jp.co.prirevia.join.presentation.fileCase
import jp.co.prirevia.join.presentation.group.info.GroupActivity
import jp.co.prirevia.join.presentation.waitForFrames
import jp.co.prirevia.join.presentation.waitWithFrames
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import jp.co.prirevia.join.database.dao.JoinUserDao
import jp.co.prirevia.xmpp.annotation.generated.I18nExtension_jp_co_prirevia_xmpp_i18n_ExtensionProvider
import kotlinx.coroutines.runBlocking
import org.jivesoftware.smack.util.PacketParserUtils
import jp.co.prirevia.joindatabase.data.Messages
import jp.co.prirevia.joindatabase.model.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import jp.co.prirevia.join.presentation.layOutWindow
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import jp.co.prirevia.join.R
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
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

    /** A contact (stored as one from the back end's contact-updated notice) shows their name on their PDF message, not as a deleted user. */
    @Test
    fun aContactsPdfMessageShowsTheirName() = inTheRoom({ group ->
        val bob = addUser("Bob Nurse", "bob@example.org", "secret-pass")
        userByEmail("ann@example.org")!!.contacts += bob.id
        addMember(group.id, bob.id)
        // the back end's contact-updated notice (its XMPP message's i18n element), as the app's XMPP listener routes it
        val notice = PacketParserUtils.getParserFor("""<i18n xmlns="xmpp:join:i18n"><templateName>U3</templateName>""" +
            """<extra key="user_id">${bob.id}</extra><extra key="contact_id">${bob.id}</extra><extra key="is_contact">true</extra></i18n>""")
        NotificationRouter().route(I18nExtension_jp_co_prirevia_xmpp_i18n_ExtensionProvider().parse(notice))
        assertTrue(waitFor { shadowOf(Looper.getMainLooper()).idle(); runBlocking { JoinUserDao.findUserById(bob.id)?.userEntity }?.run { isContact && contactId == bob.id } == true })
        val pdf = text(1, group.jid!!, "ward.pdf", 1).apply { template = "T11"; content = """{"media-id":"m1","filename":"ward.pdf"}"""; fromUser = "${bob.id}@join.local" }
        Messages.saveMessages(listOf(pdf), group.jid!!)
    }) { activity ->
        var row: View? = null
        assertTrue(waitFor {
            shadowOf(Looper.getMainLooper()).idle()
            activity.layOutWindow()
            row = activity.binding.messageList.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { "ward.pdf" in texts(it) }
            row != null
        })
        assertEquals("Bob Nurse", row!!.findViewById<TextView>(jp.co.prirevia.join.R.id.name_text_view).text.toString())
        assertFalse(row!!.findViewById<View>(jp.co.prirevia.join.R.id.deleted_text_view).isShown)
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

    /**
     * The group room's bar shows the chat's name as its title, in the bar's white. Case actions, Share case (Ann is the
     * group's admin) opens the group's open cases; the case picked there opens at its share screen and the list closes.
     * The bar's back arrow closes the room.
     */
    @Test
    fun shareCaseOpensTheGroupsCasesAndTheBackArrowClosesTheRoom() {
        var caseId = ""
        inTheRoom({ group -> caseId = fileCase(RuntimeEnvironment.getApplication(), group, "Patient B", 70, "female") }) { room ->
            val bar = room.binding.toolbar
            val title = bar.allViews.filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() to it.currentTextColor }.toList()
            assertEquals(listOf("Ward 5" to android.graphics.Color.WHITE), title.take(1))
            assertFalse(title.any { it.first == "Join" })

            // the room asks the back end for Ann's role in the group as it opens; the case sheet offers what the role known at the tap allows
            assertTrue(waitFor { room.chatViewModel.adminState.value == true })
            room.binding.toolbarBinding.contentBinding.stickerButton.tap()
            fun sheet() = (room.supportFragmentManager.findFragmentByTag("attachment_selector_tag") as DialogFragment?)?.dialog?.window?.decorView
            assertTrue(waitForFrames { sheet()?.clickableNode("Share case") != null })
            sheet()!!.clickableNode("Share case")!!.tap()
            var list: android.content.Intent? = null
            assertTrue(waitForFrames { list = shadowOf(room).nextStartedActivity?.takeIf { it.component?.className == GroupActivity::class.java.name } ?: list; list != null })
            val cases = Robolectric.buildActivity(GroupActivity::class.java, list).setup().get()
            assertTrue(cases.waitWithFrames { cases.clickableNode("Patient B") != null })
            cases.clickableNode("Patient B")!!.tap()
            val opened = shadowOf(cases).nextStartedActivity
            assertEquals(EvmeRiaActivity::class.java.name, opened.component!!.className)
            assertEquals(caseId, opened.getStringExtra("case_id"))
            assertEquals(CaseScreen.SHARE.path, opened.getStringExtra("start_destination"))
            assertTrue(cases.isFinishing)
            val share = Robolectric.buildActivity(EvmeRiaActivity::class.java, opened).setup().get()
            assertTrue(share.waitWithFrames { share.getString(R.string.join_cases_share_action) in share.composeTexts() })

            bar.allViews.first { it is ImageButton && it.contentDescription == bar.navigationContentDescription }.tap()
            assertTrue(room.isFinishing)
        }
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
        views.reversed().firstNotNullOf { find(it) }.tap()
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** The texts of the text views under [view]. */
fun texts(view: android.view.View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
