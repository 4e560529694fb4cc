package jp.co.prirevia.join.presentation.home.quadara

import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.application.componentWithAnnSignedIn
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.database.AppDatabase
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.CaseCreateBody
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.CaseInformationCreateBody
import jp.co.prirevia.join.presentation.common.compose.evmeria.EvmeRiaState
import jp.co.prirevia.join.presentation.home.HomeActivity
import jp.co.prirevia.join.presentation.home.HomePage
import jp.co.prirevia.join.presentation.signInToRunningApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import result.getSuccessData

/** Home's cases tab (QuadaRaFragment), opened on the CASES page as a case notification opens it, lists the open cases of Ann's groups. */
@RunWith(AndroidJUnit4::class)
class QuadaRaFragmentTest {

    @Test
    fun casesTabListsTheOpenCases() {
        // the phone's database, as signing in opens it
        DatabaseHolder.database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
        val server = startRestStandIn(RuntimeEnvironment.getApplication())
        try {
            server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
            val app = signInToRunningApp()
            val component = componentWithAnnSignedIn(app)
            val group = runBlocking(Dispatchers.IO) { component.groupRepository.get().fetchFileById("Stroke team", "") }.getSuccessData()
            val information = CaseInformationCreateBody(55, null, "male", null, "Patient C", null, null, null, null, null)
            runBlocking(Dispatchers.IO) { component.privateApiClient.get().createCase(group.id, CaseCreateBody(information, null)) }.value!!

            val activity = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app, HomePage.CASES)).setup().get()

            assertTrue(waitFor { activity.supportFragmentManager.fragments.any { it is QuadaRaFragment } })
            val fragment = activity.supportFragmentManager.fragments.filterIsInstance<QuadaRaFragment>().single()
            // the tab's open cases: the case of Ann's group, fetched from the back end as the tab resumes
            assertTrue(waitFor { (fragment.viewModel.openCases.value as? EvmeRiaState.Ready)?.cases?.any { it.information.name == "Patient C" } == true })
        } finally {
            server.stop()
            DatabaseHolder.database?.close()
            DatabaseHolder.clear()
        }
    }
}
