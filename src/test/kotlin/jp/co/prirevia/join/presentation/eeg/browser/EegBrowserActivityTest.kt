package jp.co.prirevia.join.presentation.eeg.browser

import android.content.Intent
import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.database.AppDatabase
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.presentation.composeTexts
import jp.co.prirevia.join.presentation.withAnnSignedIn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * The EEG browser, opened as the exams tab opens it, starts with its injected view models and shows its title
 * and filter. (Its list of the tenant's EEG records does not show in the test yet: left for the next session.)
 */
@RunWith(AndroidJUnit4::class)
class EegBrowserActivityTest {

    @Test
    fun browserOpensWithItsFilter() = withAnnSignedIn { _, app ->
        DatabaseHolder.database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()

        val activity = Robolectric.buildActivity(EegBrowserActivity::class.java, Intent(app, EegBrowserActivity::class.java)).setup().get()

        assertTrue(activity.composeTexts().toString(), waitFor { activity.composeTexts().containsAll(listOf("EEG", "Filter EEG records")) })
    }
}
