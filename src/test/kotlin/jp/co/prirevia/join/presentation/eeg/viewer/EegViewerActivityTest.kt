package jp.co.prirevia.join.presentation.eeg.viewer

import android.content.Intent
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.liveview.webView
import jp.co.prirevia.join.presentation.withAnnSignedIn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The EEG viewer, opened as the EEG details open it, shows the record's page from the tenant's archive. */
@RunWith(AndroidJUnit4::class)
class EegViewerActivityTest {

    @Test
    fun viewerShowsTheRecordsPage() = withAnnSignedIn { server, app ->
        val eegId = server.addEeg("tenant-1", "P-1", "Patient One", "male", "2026-01-01T10:00:00Z", "<p>one</p>".toByteArray())

        // The tenant extra is the tenant the record was added under in addEeg, and eegId is the id
        // the server returned for that record.
        val intent = Intent(app, EegViewerActivity::class.java).putExtra("tenant_id", "tenant-1").putExtra("eeg_id", eegId)
        val activity = Robolectric.buildActivity(EegViewerActivity::class.java, intent).setup().get()

        assertTrue(waitFor { activity.webView()?.let { shadowOf(it).lastLoadedUrl }?.startsWith(server.baseUrl) == true })
    }
}
