package jp.co.prirevia.join.presentation.people

import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.group.Group
import jp.co.prirevia.join.application.componentWithAnnSignedIn
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.database.AppDatabase
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.presentation.chat.create.clickText
import jp.co.prirevia.join.presentation.composeTexts
import jp.co.prirevia.join.presentation.group.info.GroupActivity
import jp.co.prirevia.join.presentation.home.HomeActivity
import jp.co.prirevia.join.presentation.home.HomePage
import jp.co.prirevia.join.presentation.layOutWindow
import jp.co.prirevia.join.presentation.signInToRunningApp
import jp.co.prirevia.join.presentation.waitForFrames
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.getSuccessData

/**
 * Home's people tab, injected through the running app's AppComponentInjector: it lists the account's
 * contacts from the back end, its groups tab lists the account's groups, and a tap on one opens it.
 */
@RunWith(AndroidJUnit4::class)
class PeopleFragmentTest {

    /** Ann signed in with Bob as her contact and her group Ward 5, and Home opened on its people tab, switched from the contacts to the groups. */
    private fun withTheGroupsTabShown(test: (activity: HomeActivity, group: Group) -> Unit) {
        val server = startRestStandIn(RuntimeEnvironment.getApplication())
        try {
            val ann = server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
            ann.contacts += server.addUser("Bob Nurse", "bob@example.org", "bob-pass").id
            val app = signInToRunningApp()
            DatabaseHolder.database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
            val group = runBlocking { componentWithAnnSignedIn(app).groupRepository.get().fetchFileById("Ward 5", "") }.getSuccessData()

            val activity = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app, HomePage.PEOPLE)).setup().get()
            assertTrue(waitForFrames { activity.layOutWindow(); "Bob Nurse" in activity.composeTexts() })

            clickText(activity, "Groups")
            assertTrue(waitForFrames { activity.layOutWindow(); "Ward 5" in activity.composeTexts() })
            test(activity, group)
        } finally {
            server.stop()
            DatabaseHolder.database?.close()
            DatabaseHolder.clear()
        }
    }

    @Test
    fun thePeopleTabListsTheContactsAndTheGroupsAndOpensTheGroupTapped() = withTheGroupsTabShown { activity, group ->
        clickText(activity, "Ward 5")

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(GroupActivity::class.java.name, started.component!!.className)
        assertEquals(group.id, started.getStringExtra("group_identifier"))
    }

    @Test
    fun theSystemBackAfterSwitchingToTheGroupsTabDoesNotBringTheContactsBackUnderTheGroupsTab() = withTheGroupsTabShown { activity, _ ->
        activity.onBackPressedDispatcher.onBackPressed()
        waitForFrames(seconds = 2) { activity.layOutWindow(); "Bob Nurse" in activity.composeTexts() }

        // the groups tab is still the one selected, so the groups stay on screen and back leaves Home
        assertTrue("Ward 5" in activity.composeTexts())
        assertTrue("Bob Nurse" !in activity.composeTexts())
        assertTrue(activity.isFinishing)
    }
}
