package jp.co.prirevia.join.presentation.contact

import jp.co.prirevia.join.presentation.tap
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.DataBindingUtil
import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.databinding.AddContactBinding
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.database.AppDatabase
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.presentation.composeTexts
import jp.co.prirevia.join.presentation.home.HomeActivity
import jp.co.prirevia.join.presentation.home.HomePage
import jp.co.prirevia.join.presentation.layOutWindow
import jp.co.prirevia.join.presentation.user_contact.UserActivity
import jp.co.prirevia.join.presentation.waitForFrames
import jp.co.prirevia.join.presentation.withAnnSignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Add contact, opened from the PEOPLE tab's button: a user of the tenant typed by name and searched is listed,
 * tapped, added on the user screen, and then listed among the PEOPLE tab's contacts.
 */
@RunWith(AndroidJUnit4::class)
class AddContactActivityTest {

    @Test
    fun aUserFoundByNameAndAddedIsListedInThePeopleTab() = withAnnSignedIn { server, app ->
        val bob = server.addUser("Bob Nurse", "bob@example.org", "bob-pass")
        DatabaseHolder.database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app, HomePage.PEOPLE)).setup()
        assertTrue(waitForFrames { home.get().layOutWindow(); home.get().untitledButton() != null })
        home.get().untitledButton()!!.tap()

        val searchIntent = shadowOf(home.get()).nextStartedActivity
        assertEquals(AddContactActivity::class.java.name, searchIntent.component!!.className)
        val search = Robolectric.buildActivity(AddContactActivity::class.java, searchIntent).setup().get()
        val binding = DataBindingUtil.findBinding<AddContactBinding>(search.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        binding.searchView.setQuery("Bob", false)
        // the search button takes a tap once the typed text has enabled it (the next frame)
        assertTrue(waitForFrames { binding.submitIconButton.isEnabled })
        binding.submitIconButton.tap()
        assertTrue("${binding.actionTitle.text} ${binding.resultList.visibility} ${binding.resultList.adapter?.itemCount} ${binding.searchView.query}",
            waitForFrames { search.layOutWindow(); search.viewWithText("Bob Nurse") != null })
        search.viewWithText("Bob Nurse")!!.tap()

        val userIntent = shadowOf(search).nextStartedActivity
        assertEquals(bob.id, userIntent.getStringExtra("user_id"))
        val user = Robolectric.buildActivity(UserActivity::class.java, userIntent).setup().get()
        assertTrue(waitForFrames { user.layOutWindow(); "Bob Nurse" in user.composeTexts() && user.untitledButton() != null })
        // its add button (a SafeButton) takes a click once the device has been up half a second
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        user.untitledButton()!!.tap()
        assertTrue(user.composeTexts().toString(), waitForFrames { bob.id in server.userByEmail("ann@example.org")!!.contacts })

        home.pause().resume()
        assertTrue(home.get().composeTexts().toString(), waitForFrames { home.get().layOutWindow(); "Bob Nurse" in home.get().composeTexts() })
    }
}

/** The lowest node of the activity's Compose content that takes clicks and shows no text (an icon button). */
private fun Activity.untitledButton(): SemanticsNode? {
    val found = mutableListOf<SemanticsNode>()
    fun hasText(node: SemanticsNode): Boolean =
        node.config.getOrNull(SemanticsProperties.Text) != null || node.children.any { hasText(it) }
    fun walk(node: SemanticsNode) {
        if (node.config.getOrNull(SemanticsActions.OnClick) != null && !hasText(node)) found += node
        node.children.forEach { walk(it) }
    }
    fun find(view: View) {
        if (view is androidx.compose.ui.node.RootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
        if (view is ViewGroup) (0 until view.childCount).forEach { find(view.getChildAt(it)) }
    }
    find(window.decorView)
    return found.maxByOrNull { it.boundsInRoot.bottom }
}

/** The view that shows [text] (a list's row: its nearest clickable ancestor). */
private fun Activity.viewWithText(text: String): View? {
    fun find(view: View): View? = when {
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    var view = find(window.decorView)
    while (view != null && !view.isClickable) view = view.parent as? View
    return view
}
