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
            start.cacheStore.databaseManager.initialiseUserAccount(start.cacheStore.initialise()!!)

            val activity = Robolectric.buildActivity(UserActivity::class.java, UserActivity.createIntent(app, bob.id)).setup().get()

            assertTrue(activity.composeTexts().toString(), waitFor { "Bob Nurse" in activity.composeTexts() })
        } finally {
            server.stop()
        }
    }

    @Test
    fun aContactBlockedAndUnblockedStaysInThePeopleTab() = withAnnSignedIn { server, app ->
        val bob = server.addUser("Bob Nurse", "bob@example.org", "bob-pass")
        server.userByEmail("ann@example.org")!!.contacts += bob.id
        DatabaseHolder.database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app, HomePage.PEOPLE)).setup()
        assertTrue(waitForFrames { home.get().layOutWindow(); "Bob Nurse" in home.get().composeTexts() })

        val user = Robolectric.buildActivity(UserActivity::class.java, UserActivity.createIntent(app, bob.id)).setup().get()
        for ((action, blocked) in listOf("Block user" to true, "Unblock user" to false)) {
            assertTrue(user.composeTexts().toString(), waitForFrames { user.layOutWindow(); action in user.composeTexts() })
            clickText(user, action)
            // the dialog's confirming button
            assertTrue(waitForFrames { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true })
            clickText(user, action)
            assertTrue(waitFor { (bob.id in server.userByEmail("ann@example.org")!!.blocked) == blocked })
        }
        assertTrue(bob.id in server.userByEmail("ann@example.org")!!.contacts)

        home.pause().resume()
        assertTrue(home.get().composeTexts().toString(), waitForFrames { home.get().layOutWindow(); "Bob Nurse" in home.get().composeTexts() })
    }
}
