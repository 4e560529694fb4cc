package jp.co.prirevia.join.presentation.chat.create

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.contact.Contact
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.database.AppDatabase
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.database.data.contact.ContactLocalDataSourceImpl
import jp.co.prirevia.join.presentation.composeTexts
import jp.co.prirevia.join.presentation.signInToRunningApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import user.User

/**
 * The create-chat screen, injected through the running app's AppComponentInjector: it offers the
 * account's contacts, and inviting one of them opens the chat with that contact.
 */
@RunWith(AndroidJUnit4::class)
class CreateChatActivityTest {

    @Test
    fun choosingOneContactOpensTheChatWithThatContact() {
        val server = startRestStandIn(RuntimeEnvironment.getApplication())
        try {
            server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
            val app = signInToRunningApp()
            // the account's contacts, as the contact sync stores them
            DatabaseHolder.database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
            runBlocking {
                ContactLocalDataSourceImpl().insertOrUpdate(listOf(Contact("c1",
                    User("bob", "Bob Nurse", chatJid = "bob@join.local", isContact = true), emptyList())), true)
            }

            val activity = Robolectric.buildActivity(CreateChatActivity::class.java).setup().get()
            assertTrue(waitFor { "Bob Nurse" in activity.composeTexts() })
            clickText(activity, "Bob Nurse")
            // The invite label is looked up in upper case, because clickText matches the node's
            // text exactly.
            clickText(activity, activity.getString(jp.co.prirevia.join.R.string.invite).uppercase())

            // peekNextStartedActivity leaves the intent in place, so nextStartedActivity below
            // still returns it.
            assertTrue(waitFor { shadowOf(activity).peekNextStartedActivity() != null })
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(ChatActivity::class.java.name, started.component!!.className)
            assertEquals("bob@join.local", started.getStringExtra("chat_jid"))
            assertTrue(activity.isFinishing)
        } finally {
            // These steps run even when an assertion fails. They close and clear the shared
            // DatabaseHolder and stop the server, so no later test inherits them.
            DatabaseHolder.database?.close()
            DatabaseHolder.clear()
            server.stop()
        }
    }
}

/** Taps (or with [action], long-presses) the nearest node around the text [text] that takes it, on the screen or its dialog. */
fun clickText(activity: Activity, text: String,
              action: androidx.compose.ui.semantics.SemanticsPropertyKey<androidx.compose.ui.semantics.AccessibilityAction<() -> Boolean>> = SemanticsActions.OnClick) {
    // Searches depth-first, checking a node before its children, and returns the first node whose
    // Text values include an exact match for text.
    fun find(node: SemanticsNode): SemanticsNode? =
        if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node
        else node.children.firstNotNullOfOrNull { find(it) }
    // Walks the whole view tree and collects the unmerged semantics root of each Compose host it
    // finds. Unmerged roots keep a text node separate from the clickable parent that holds it.
    fun roots(view: android.view.View): List<SemanticsNode> =
        (if (view is androidx.compose.ui.node.RootForTest) listOf(view.semanticsOwner.unmergedRootSemanticsNode) else emptyList()) +
            (if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList())
    // the activity's window, then the latest dialog's (a Compose dialog has a window of its own)
    var node = listOfNotNull(activity.window.decorView, org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView)
        .flatMap { roots(it) }.firstNotNullOf { find(it) }
    // Climbs from the text node to the nearest ancestor that has the action. For example, the text
    // "Bob Nurse" inside a clickable row resolves to that row's OnClick. If no ancestor has the
    // action, the !! throws at the root.
    while (node.config.getOrNull(action) == null) node = node.parent!!
    // The test fails on a disabled node rather than tapping it, because a real finger could not.
    check(!node.config.contains(SemanticsProperties.Disabled)) { "a finger can't tap the disabled node $node" }
    node.config[action].action!!.invoke()
    // The main looper is idled after the tap so that the recomposition, dialogs and activity
    // starts it triggers have run before the caller checks.
    org.robolectric.shadows.ShadowLooper.idleMainLooper()
}
