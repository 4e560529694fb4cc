package jp.co.prirevia.join.presentation.user_contact

import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.application.JoinApplication
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.composeTexts
import jp.co.prirevia.join.presentation.signInToRunningApp
import jp.co.prirevia.join.presentation.home.HomeActivity
import jp.co.prirevia.join.presentation.home.HomePage
import jp.co.prirevia.join.presentation.layOutWindow
import jp.co.prirevia.join.presentation.waitForFrames
import jp.co.prirevia.join.presentation.withAnnSignedIn
import jp.co.prirevia.join.presentation.chat.create.clickText
import androidx.compose.ui.semantics.getOrNull
import androidx.room.Room
import jp.co.prirevia.join.database.AppDatabase
import jp.co.prirevia.join.database.DatabaseHolder
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * The user screen, opened for another user as the app opens it (UserActivity.createIntent), shows that user;
 * a contact blocked and unblocked there stays a contact, in the PEOPLE tab too.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = JoinApplication::class)
class UserActivityTest {

    @Test
    fun theUserScreenShowsTheUser() {
        val server = startRestStandIn(org.robolectric.RuntimeEnvironment.getApplication())
        try {
            server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
            val bob = server.addUser("Bob Nurse", "bob@example.org", "secret-pass")
            val app = signInToRunningApp()
            val start = app.appInitializer!!
            // The account is set up before the screen is built; a null from initialise() throws
            // here through the !!.
            start.cacheStore.databaseManager.initialiseUserAccount(start.cacheStore.initialise()!!)

            val activity = Robolectric.buildActivity(UserActivity::class.java, UserActivity.createIntent(app, bob.id)).setup().get()

            // The message is the dump of the screen's texts, so a failure shows what was on screen
            // instead.
            assertTrue(activity.composeTexts().toString(), waitFor { "Bob Nurse" in activity.composeTexts() })
        } finally {
            server.stop()
        }
    }

    @Test
    fun aContactBlockedAndUnblockedStaysInThePeopleTab() = withAnnSignedIn { server, app ->
        val bob = server.addUser("Bob Nurse", "bob@example.org", "bob-pass")
        // Bob becomes Ann's contact on the server before any screen loads.
        server.userByEmail("ann@example.org")!!.contacts += bob.id
        // A new in-memory database, empty when built, goes into DatabaseHolder before the home
        // screen starts.
        DatabaseHolder.database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app, HomePage.PEOPLE)).setup()
        assertTrue(waitForFrames { home.get().layOutWindow(); "Bob Nurse" in home.get().composeTexts() })

        val user = Robolectric.buildActivity(UserActivity::class.java, UserActivity.createIntent(app, bob.id)).setup().get()
        // Each pair is a label and the blocked state the server must reach after it: true after
        // the first pass, false after the second.
        for ((action, blocked) in listOf("Block user" to true, "Unblock user" to false)) {
            // the manage card, below the user's information
            assertTrue(user.composeTexts().toString(), waitForFrames { user.layOutWindow(); user.scrollDown(); action in user.composeTexts() })
            clickText(user, action)
            // the dialog's confirming button (its label in capitals)
            assertTrue(waitForFrames { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true })
            // The confirming button carries the label in capitals, e.g. "BLOCK USER".
            clickText(user, action.uppercase())
            assertTrue(user.composeTexts().toString(), waitForFrames { (bob.id in server.userByEmail("ann@example.org")!!.blocked) == blocked })
        }
        assertTrue(bob.id in server.userByEmail("ann@example.org")!!.contacts)

        // Pausing and resuming runs the home activity's resume path again before its texts are
        // read.
        home.pause().resume()
        assertTrue(home.get().composeTexts().toString(), waitForFrames { home.get().layOutWindow(); "Bob Nurse" in home.get().composeTexts() })
    }

    /** Scrolls the screen's list down (its Compose semantics' scroll action). */
    private fun android.app.Activity.scrollDown() {
        fun walk(node: androidx.compose.ui.semantics.SemanticsNode) {
            // Only nodes with a scroll action are scrolled, by 2000 along y; others yield null and
            // are skipped.
            node.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.ScrollBy)?.action?.invoke(0f, 2000f)
            node.children.forEach { walk(it) }
        }
        fun find(view: android.view.View) {
            // The unmerged tree is used so nodes nested under merged ones are visited too.
            if (view is androidx.compose.ui.node.RootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is android.view.ViewGroup) (0 until view.childCount).forEach { find(view.getChildAt(it)) }
        }
        find(window.decorView)
    }
}
