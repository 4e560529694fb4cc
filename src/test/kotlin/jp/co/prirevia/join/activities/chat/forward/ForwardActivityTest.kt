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
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.database.AppDatabase
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.database.data.contact.ContactLocalDataSourceImpl
import jp.co.prirevia.join.presentation.contact.AddContactActivity
import jp.co.prirevia.join.presentation.tap
import jp.co.prirevia.join.presentation.withAnnSignedIn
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
 * The forward screen, opened as IntegrationManager opens it for a text whose chat is unknown: it
 * offers the account's contacts as targets, under their section's header, and its menu's "Add contact" opens the
 * contact search.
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
}
