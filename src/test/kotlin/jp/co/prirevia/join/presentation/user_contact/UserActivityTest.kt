package jp.co.prirevia.join.presentation.user_contact

import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.application.JoinApplication
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.composeTexts
import jp.co.prirevia.join.presentation.signInToRunningApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** The user screen, opened for another user as the app opens it (UserActivity.createIntent), shows that user. */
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
}
