package jp.co.prirevia.join.presentation.people

import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.database.AppDatabase
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.presentation.chat.create.clickText
import jp.co.prirevia.join.presentation.composeTexts
import jp.co.prirevia.join.presentation.home.HomeActivity
import jp.co.prirevia.join.presentation.home.HomePage
import jp.co.prirevia.join.presentation.layOutWindow
import jp.co.prirevia.join.presentation.signInToRunningApp
import jp.co.prirevia.join.presentation.waitForFrames
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * Home's people tab, its directory sub-tab: it lists the users of the tenant's directory from the back end
 * (the device reports its network as a phone does), and the people screen's search narrows them.
 */
@RunWith(AndroidJUnit4::class)
class PeopleDirectoryTest {

    @Test
    fun theDirectoryTabListsTheTenantsUsersAndTheSearchNarrowsThem() {
        val server = startRestStandIn(RuntimeEnvironment.getApplication())
        try {
            server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
            server.addUser("Bob Nurse", "bob@example.org", "bob-pass")
            server.addUser("Carl Tech", "carl@example.org", "carl-pass")
            val app = signInToRunningApp()
            DatabaseHolder.database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()

            val activity = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app, HomePage.PEOPLE)).setup().get()
            assertTrue(waitForFrames { activity.layOutWindow(); "Directory" in activity.composeTexts() })
            clickText(activity, "Directory")
            assertTrue(waitForFrames { activity.layOutWindow(); activity.composeTexts().containsAll(listOf("Bob Nurse", "Carl Tech")) })

            val people = activity.supportFragmentManager.fragments.filterIsInstance<PeopleFragment>().single()
            people.onQueryChanged(" carl ")
            assertTrue(waitForFrames { activity.layOutWindow(); activity.composeTexts().let { "Carl Tech" in it && "Bob Nurse" !in it } })
        } finally {
            server.stop()
            DatabaseHolder.database?.close()
            DatabaseHolder.clear()
        }
    }
}
