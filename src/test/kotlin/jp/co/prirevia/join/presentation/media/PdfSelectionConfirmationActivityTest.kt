/*
 * Starts PdfSelectionConfirmationActivity with the extras pdf_file_path and original_file_name,
 * then presses its Send menu item through the shadow. It checks that the result is RESULT_OK and
 * carries both extras unchanged. The file written to the cache holds only a PDF header and end
 * marker.
 */
package jp.co.prirevia.join.presentation.media

import android.app.Activity
import android.content.Intent
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.JoinApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The PDF send confirmation, injected through the app's root injector, hands the picked file back on Send. */
@RunWith(AndroidJUnit4::class)
class PdfSelectionConfirmationActivityTest {

    @Test
    fun sendReturnsThePickedPdf() {
        // The cast throws if the running test application is not a JoinApplication.
        val app = RuntimeEnvironment.getApplication() as JoinApplication
        val pdf = File(app.cacheDir, "report.pdf").apply { writeText("%PDF-1.4\n%%EOF\n") }
        val intent = Intent(app, PdfSelectionConfirmationActivity::class.java)
            .putExtra("pdf_file_path", pdf.path).putExtra("original_file_name", "Report.pdf")
        val activity = Robolectric.buildActivity(PdfSelectionConfirmationActivity::class.java, intent).setup().get()

        // clickMenuItem calls the options item by its id as a tap would, without laying out the
        // toolbar.
        shadowOf(activity).clickMenuItem(R.id.action_send)

        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(pdf.path, result.getStringExtra("pdf_file_path"))
        assertEquals("Report.pdf", result.getStringExtra("original_file_name"))
    }
}
