package jp.co.prirevia.join.presentation.sharing

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.room.Room
import com.getbase.floatingactionbutton.AddFloatingActionButton
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.database.AppDatabase
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.presentation.group.creation.GroupCreationActivity
import jp.co.prirevia.join.presentation.signInToRunningApp
import jp.co.prirevia.join.presentation.tap
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Sharing a text from another app: the share screen opens its contact picker, injected through the
 * running app's AppComponentInjector, under its toolbar with its subtitle, and the picker offers the
 * account's contacts, as Home's refresh stores them from the REST stand-in; its menu's "Create group"
 * opens the group creation.
 */
@RunWith(AndroidJUnit4::class)
class ShareToChatContactPickerTest {

    /**
     * Collects texts depth-first in child order; a TextView contributes only its own text, and
     * views that are neither a TextView nor a ViewGroup contribute nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun theSharedTextCanGoToTheAccountsContacts() {
        val server = startRestStandIn(RuntimeEnvironment.getApplication())
        try {
            val ann = server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
            ann.contacts += server.addUser("Bob Nurse", "bob@example.org", "bob-pass").id
            val app = signInToRunningApp()
            // allowMainThreadQueries lets Room run queries on the test thread, where Room would
            // otherwise throw; the database is set before the refresh and the activity.
            DatabaseHolder.database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
            val component = di.DaggerAppComponent.builder().applicationModule(modules.ApplicationModule(app)).build()
            // The client is given the active account before the refresh runs.
            component.privateApiClient.get().account = component.accountRegistry.get().findActiveAccount()
            // runBlocking waits for the refresh to finish, so the contacts are stored before the
            // share screen opens.
            runBlocking { component.contactRepository.get().refreshNotices() }

            val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "rounds at nine")
            val activity = Robolectric.buildActivity(ShareToChatActivity::class.java, share).setup().get()
            // one bar: the layout's toolbar, with the screen's subtitle
            assertTrue(activity.findViewById<View>(R.id.toolbar).texts().contains("Select a chat"))

            // A lambda that looks the fragment up again on each call; the nullable cast yields
            // null until the fragment is added.
            val picker = { activity.supportFragmentManager.findFragmentByTag("contact_picker") as ContactPickerFragment? }
            assertTrue(waitFor { picker()?.view != null })
            val list = picker()!!.findBinding()!!.list
            // A RecyclerView creates row views only when laid out, so each poll measures it and
            // lays it out in a 480×800 box before reading its texts.
            assertTrue(waitFor { list.measure(0, 0); list.layout(0, 0, 480, 800); list.texts().contains("Bob Nurse") })

            // the floating menu's + shows its buttons; "Create group" opens the group creation
            fun View.plus(): View? = this as? AddFloatingActionButton
                ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).plus() } }
            // Taps the first AddFloatingActionButton found depth-first from the window's root; the
            // !! fails the test if there is none.
            activity.window.decorView.plus()!!.tap()
            // The flag makes findViewsWithText match content descriptions, and single() then fails
            // unless exactly one view matches.
            val create = ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, "Create group", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
            create.single().tap()
            // nextStartedActivity returns the intent the tap started, so the menu item must have
            // started an activity by this point.
            assertEquals(GroupCreationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        } finally {
            DatabaseHolder.database?.close()
            // Clearing the holder keeps the closed database from carrying over to later tests.
            DatabaseHolder.clear()
            server.stop()
        }
    }
}
