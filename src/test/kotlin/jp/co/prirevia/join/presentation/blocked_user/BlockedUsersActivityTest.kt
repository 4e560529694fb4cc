package jp.co.prirevia.join.presentation.blocked_user

import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.application.componentWithAnnSignedIn
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.database.AppDatabase
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.infrastructure.repository.user.UserRepositoryImpl
import jp.co.prirevia.join.presentation.composeTexts
import jp.co.prirevia.join.presentation.signInToRunningApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The blocked users screen, opened as the profile opens it, lists the users the account blocked. */
@RunWith(AndroidJUnit4::class)
class BlockedUsersActivityTest {

    @Test
    fun listsTheBlockedUsers() {
        val server = startRestStandIn(RuntimeEnvironment.getApplication())
        try {
            val ann = server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
            ann.blocked += server.addUser("Bob Nurse", "bob@example.org", "bob-pass").id
            val app = signInToRunningApp()
            // the account's database (blocked users are kept on the device)
            DatabaseHolder.database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
            // as Home refreshes them
            runBlocking { (componentWithAnnSignedIn(app).userRepository.get() as UserRepositoryImpl).refreshBlockedUsers() }

            val activity = Robolectric.buildActivity(BlockedUsersActivity::class.java).setup().get()

            // If the wait ends without both texts, the failure message lists the texts the screen
            // shows.
            assertTrue(activity.composeTexts().toString(),
                waitFor { activity.composeTexts().containsAll(listOf("Blocked users (1)", "Bob Nurse")) })
        } finally {
            server.stop()
            // The database is assigned only after sign-in, so it can still be null here if an
            // earlier step failed, hence the safe call.
            DatabaseHolder.database?.close()
            DatabaseHolder.clear()
        }
    }
}
