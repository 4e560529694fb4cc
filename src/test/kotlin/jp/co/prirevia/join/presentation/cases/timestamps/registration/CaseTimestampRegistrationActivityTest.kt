package jp.co.prirevia.join.presentation.cases.timestamps.registration

import android.content.Intent
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.persistence.DatabaseManager
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.model.EmergencyProtocol
import jp.co.prirevia.join.presentation.signInToRunningApp
import jp.co.prirevia.joindatabase.model.EmgCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * The timestamp registration screen, opened from a group chat as the chat opens it: the group's one stroke
 * case (as the case sync stored it in the account's database) opens in the registration form.
 */
@RunWith(AndroidJUnit4::class)
class CaseTimestampRegistrationActivityTest {

    @Test
    fun theGroupsCaseOpensInTheRegistrationForm() {
        val app = signInToRunningApp()
        // the account's database, opened as the app's start opens it for the active account
        val start = app.appInitializer!!
        start.cacheStore.databaseManager.initialiseUserAccount(start.cacheStore.initialise()!!)
        val group = "stroke@group.join.local"
        DatabaseManager.daoSession!!.emgCaseDao.insert(EmgCase().apply {
            emgCaseId = "case-1"; groupId = group; permission = 2L; timestamp = 1_700_000_000L
            emgType = EmergencyProtocol.STROKE.identifier.toLong()
        })

        val activity = Robolectric.buildActivity(
            CaseTimestampRegistrationActivity::class.java,
            Intent(app, CaseTimestampRegistrationActivity::class.java).putExtra("group_chat_identifier", group)
        ).setup().get()

        assertTrue(waitFor { activity.supportFragmentManager.findFragmentByTag("timestamp_registration") != null })
        val form = activity.supportFragmentManager.findFragmentByTag("timestamp_registration") as CaseTimestampRegistrationFragment
        assertEquals("case-1", form.viewModelFactory.case.emgCaseId)
        // the form's name (FragmentStackController's title map) shows under the toolbar
        assertEquals("Case event", activity.supportActionBar?.subtitle)
        // the form's close icon is the bar's navigation icon; its title stays the screen's own
        assertEquals(activity.title, activity.supportActionBar?.title)
    }
}
