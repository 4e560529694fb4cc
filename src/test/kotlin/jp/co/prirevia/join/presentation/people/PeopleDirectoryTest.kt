package jp.co.prirevia.join.presentation.people

import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.R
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
import jp.co.prirevia.join.presentation.withAnnSignedIn
import android.os.Looper
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Home's people tab, its directory sub-tab: it lists the users of the tenant's directory from the back end
 * (the device reports its network as a phone does), and the people screen's search narrows them.
 */
@RunWith(AndroidJUnit4::class)
class PeopleDirectoryTest {

    /** The home screen of the case, closed at its end: Compose's frame dispatcher is the process's, and a screen left
     *  open kept the next case's screen from recomposing (as CallActivityTest's tearDown says). */
    private var home: ActivityController<HomeActivity>? = null

    @After
    fun tearDown() {
        home?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    @Test
    fun theDirectoryTabListsTheTenantsUsersAndTheSearchNarrowsThem() {
        val server = startRestStandIn(RuntimeEnvironment.getApplication())
        try {
            server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
            server.addUser("Bob Nurse", "bob@example.org", "bob-pass")
            server.addUser("Carl Tech", "carl@example.org", "carl-pass")
            val app = signInToRunningApp()
            DatabaseHolder.database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()

            val activity = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app, HomePage.PEOPLE)).setup().also { home = it }.get()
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

    /** The phone reports its network, but the back end can't be reached: the tab says so instead of loading on. */
    @Test
    fun theDirectoryTabShowsNoConnectionWhenTheDirectoriesCannotBeFetched() = withAnnSignedIn { server, app ->
        DatabaseHolder.database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()

        val activity = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app, HomePage.PEOPLE)).setup().also { home = it }.get()
        // the tab bar and the contacts tab under it, before the back end goes
        assertTrue(waitForFrames { activity.layOutWindow(); activity.composeTexts().let { "Directory" in it && it.size > 3 } })
        server.stop()
        clickText(activity, "Directory")
        val noConnection = app.getString(R.string.no_connectivity)
        assertTrue(waitForFrames { activity.layOutWindow(); noConnection in activity.composeTexts() })
    }
}
