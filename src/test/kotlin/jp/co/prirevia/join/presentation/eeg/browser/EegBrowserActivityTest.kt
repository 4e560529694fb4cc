package jp.co.prirevia.join.presentation.eeg.browser

import android.content.Intent
import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.database.AppDatabase
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.presentation.composeTexts
import jp.co.prirevia.join.presentation.signInToRunningApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * The EEG browser, opened as the exams tab opens it, lists the EEG records of the account's tenant with full
 * EEG permission once the tenant is known on the device (the details screen's tenant look-up stores it).
 */
@RunWith(AndroidJUnit4::class)
class EegBrowserActivityTest {

    @Test
    fun browserListsTheTenantsEegRecords() {
        val server = startRestStandIn(org.robolectric.RuntimeEnvironment.getApplication())
        try {
            server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
            val app = signInToRunningApp()
            DatabaseHolder.database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
            server.addEeg("tenant-1", "P-7", "Patient Seven", "male", "2026-01-01T10:00:00Z", "<p>seven</p>".toByteArray())

            val activity = Robolectric.buildActivity(EegBrowserActivity::class.java, Intent(app, EegBrowserActivity::class.java)).setup().get()
            @Suppress("OPT_IN_USAGE")
            val lookup = GlobalScope.async(Dispatchers.IO) { activity.cyroLorViewModelFactory.getTenantUseCase.getTenant("tenant-1") }
            assertTrue(waitFor { lookup.isCompleted })

            assertTrue(activity.composeTexts().toString(), waitFor { activity.composeTexts().any { it.startsWith("P-7") } })
        } finally {
            server.stop()
            DatabaseHolder.database?.close()
            DatabaseHolder.clear()
        }
    }
}
