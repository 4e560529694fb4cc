/*
 * Stores four cases in an in-memory Room database held by DatabaseHolder, then reads the open-case
 * list back through CaseCoroutineRunner over the repository from the app's Dagger component. A
 * filter on name text, tenant and end date must keep only the matching cases, latest event first,
 * while the unfiltered list returns every stored case. The database is put on DatabaseHolder
 * before anything is saved through it, and tearDown closes and clears it so no later test sees
 * these rows.
 */
package app.cases2

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.cases.Case
import app.cases.CaseInformation
import app.cases.Event
import di.DaggerAppComponent
import jp.co.prirevia.join.database.AppDatabase
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.database.dao.JoinCaseDao
import jp.co.prirevia.join.database.data.evmeria.CaseLocalDataSourceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import modules.ApplicationModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The open-case list's rules (the QuadaRa tab's getOpenCases) over the cases stored on the device. */
@RunWith(AndroidJUnit4::class)
class OpenCasesTest {
    @After
    fun tearDown() {
        // The safe call covers a test that failed before it set the database; clear() then drops
        // the holder's reference.
        DatabaseHolder.database?.close()
        DatabaseHolder.clear()
    }

    @Test
    fun filterKeepsMatchingCasesLatestEventFirst() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        DatabaseHolder.database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        // Builds a case whose creation event and information both carry the timestamp at; the
        // second argument is the char code of the id's last character, e.g. "c-1" gives 49.
        fun case(id: String, name: String, tenant: String, at: String) = Case(
            id, id.last().code.toLong(), "g-1", "Ward", tenant, "Hospital",
            CaseInformation(name, "P-$id", null, 70, null, null, null, null, null, null, CaseInformation.Settings(), at),
            null, emptyList(), true, Event("e-$id", "created", at, "u-1"),
        )
        CaseLocalDataSourceImpl(Dispatchers.Default, DatabaseHolder, JoinCaseDao).saveSteps(listOf(
            case("c-1", "Taro Sato", "t-1", "2026-12-14T10:00:00Z"),
            case("c-2", "Taro Ito", "t-1", "2026-12-15T10:00:00Z"),
            case("c-3", "Hanako Sato", "t-2", "2026-12-16T10:00:00Z"),
            case("c-4", "Taro Abe", "t-1", "2026-12-17T10:00:00Z"),
        ), false)
        val component = DaggerAppComponent.builder().applicationModule(ApplicationModule(app)).build()
        val openCases = CaseCoroutineRunner(Dispatchers.Default, component.caseRepository.get())

        // Traced: "Taro" drops c-3, tenant t-1 keeps c-1, c-2 and c-4, and c-4 is left out
        // although its event falls on the end date itself; c-2 comes first because its event is
        // later than c-1's.
        val found = openCases.filteredOpenCases(CaseFilter(search = "Taro", tenantId = "t-1", endDate = "2026-12-17")).first()
        assertEquals(listOf("c-2", "c-1"), found.map { it.id })
        // With no filter, the case of the other tenant, t-2, is counted too.
        assertEquals(4, openCases.allOpenCases().first().size)
    }
}
