/*
 * Checks that the case list shows only the cases of the group it is opened for. The test opens an
 * encrypted greenDAO session and puts it in DatabaseManager's shared daoSession. It stores two
 * cases in two different groups. It then adds CasesFragment to a bare AppCompat host, with
 * group_jid set to one of those groups. It waits for the view model's casesLiveData to deliver,
 * and the tear-down clears the shared session afterwards.
 */
package jp.co.prirevia.join.presentation.cases.browser

import androidx.core.os.bundleOf
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.database.JoinDaoMaster
import app.database.JoinDaoSession
import app.persistence.DatabaseManager
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.model.UiMessage
import jp.co.prirevia.joindatabase.model.EmgCase
import org.greenrobot.greendao.database.Database
import org.greenrobot.greendao.identityscope.IdentityScopeType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The case list of a group (as the timestamp registration screen opens it): the group's stored cases are listed. */
@RunWith(AndroidJUnit4::class)
class CasesFragmentTest {

    /** A host of the case list that takes its events. */
    class Host : AppCompatActivity(), CasesFragment.Listener {
        /**
         * The AppCompat theme is set before super.onCreate, since AppCompat widgets in the
         * fragment's layout need an AppCompat theme from the start.
         */
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
            super.onCreate(savedInstanceState)
        }
        /**
         * The listener's events are not checked here, so the host accepts them and does nothing.
         */
        override fun showMessage(message: UiMessage) = Unit
        override fun onSearchExpanded() = Unit
        override fun onSearchCollapsed() = Unit
    }

    @After
    fun tearDown() {
        // daoSession is a shared field, so it is cleared so that no later test reads this test's
        // database.
        DatabaseManager.daoSession = null
    }

    @Test
    fun theGroupsStoredCasesAreListed() {
        val helper = object : JoinDaoMaster.OpenHelper(ApplicationProvider.getApplicationContext(), "join_database") {
            // The database is created fresh for the test, so no upgrade step is needed.
            override fun onUpgrade(db: Database, oldVersion: Int, newVersion: Int) {}
        }
        // The Session identity scope makes DAO reads within this session return the same entity
        // instances.
        val session = JoinDaoMaster(helper.getEncryptedWritableDb("hashed-password")).newSession(IdentityScopeType.Session) as JoinDaoSession
        DatabaseManager.daoSession = session
        // Only the id and group differ between the two cases; the permission and type values are
        // the same for both.
        fun case(id: String, group: String) = EmgCase().apply { emgCaseId = id; groupId = group; permission = 2L; emgType = 1L }
        // case-1 is in the fragment's group and case-2 is not, so the list proves the filtering:
        // the expected result is ["case-1"], not both.
        session.emgCaseDao.insertInTx(case("case-1", "stroke@group.join.local"), case("case-2", "other@group.join.local"))

        val fragment = CasesFragment().apply { arguments = bundleOf("group_jid" to "stroke@group.join.local") }
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // commitNow attaches the fragment at once, so its view model exists when the wait below
        // starts.
        host.supportFragmentManager.beginTransaction().add(fragment, "cases").commitNow()

        // The list loads asynchronously, so the test polls until the LiveData has a value before
        // it reads that value.
        assertTrue(waitFor { fragment.viewModel.casesLiveData.value != null })
        assertEquals(listOf("case-1"), fragment.viewModel.casesLiveData.value!!.map { it.emgCaseId })
    }
}
