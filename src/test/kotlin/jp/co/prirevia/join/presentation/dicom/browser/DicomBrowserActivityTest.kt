package jp.co.prirevia.join.presentation.dicom.browser

import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.database.AppDatabase
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.composeTexts
import jp.co.prirevia.join.presentation.withAnnSignedIn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * The DICOM browser, opened for a signed-in account as a chat opens it, starts with its injected view models
 * and shows its search. (Its list of the tenant's studies does not show yet: left for the next session.)
 */
@RunWith(AndroidJUnit4::class)
class DicomBrowserActivityTest {

    @Test
    fun browserOpensWithItsSearch() = withAnnSignedIn { server, app ->
        // the account's database (the tenants the browser lists are kept on the device)
        DatabaseHolder.database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        server.addStudy("tenant-1", "CT", "P-1", "Taro Yamada", "M", 86400L, "CHEST", byteArrayOf(1))

        // as a chat opens it: the patient's studies in the tenant
        val activity = Robolectric.buildActivity(DicomBrowserActivity::class.java, DicomBrowserActivity.createIntent(app, "P-1", "tenant-1")).setup().get()

        assertTrue(activity.composeTexts().toString(), waitFor { activity.composeTexts().containsAll(listOf("DICOM", "Filter")) })
    }
}
