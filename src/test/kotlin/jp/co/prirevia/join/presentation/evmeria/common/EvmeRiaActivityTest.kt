package jp.co.prirevia.join.presentation.evmeria.common

import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.application.componentWithAnnSignedIn
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.database.AppDatabase
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.CaseCreateBody
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.CaseInformationCreateBody
import jp.co.prirevia.join.presentation.composeTexts
import jp.co.prirevia.join.presentation.signInToRunningApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import result.getSuccessData

/** The case screen, opened as a case card opens it, shows the case the back end keeps. */
@RunWith(AndroidJUnit4::class)
class EvmeRiaActivityTest {

    @Test
    fun caseScreenShowsTheCase() {
        // the phone's database, as signing in opens it
        DatabaseHolder.database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
        val server = startRestStandIn(RuntimeEnvironment.getApplication())
        try {
            server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
            val app = signInToRunningApp()
            val component = componentWithAnnSignedIn(app)
            val group = runBlocking(Dispatchers.IO) { component.groupRepository.get().fetchFileById("Stroke team", "") }.getSuccessData()
            val information = CaseInformationCreateBody(70, null, "female", null, "Patient B", null, null, null, null, null)
            val case = runBlocking(Dispatchers.IO) { component.privateApiClient.get().createCase(group.id, CaseCreateBody(information, null)) }.value!!

            val activity = Robolectric.buildActivity(EvmeRiaActivity::class.java, EvmeRiaActivity.newIntent(app, case.id)).setup().get()

            assertTrue(waitFor { activity.composeTexts().any { "Patient B" in it } })
        } finally {
            server.stop()
            DatabaseHolder.database?.close()
            DatabaseHolder.clear()
        }
    }
}
