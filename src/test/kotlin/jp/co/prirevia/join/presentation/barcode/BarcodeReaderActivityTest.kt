package jp.co.prirevia.join.presentation.barcode

import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.presentation.signInToRunningApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

/**
 * The QR code reader, opened as the profile opens it for the signed-in user: where the device's barcode detector can't run (no Play
 * services' vision module, as here), it says so and closes without a result.
 */
@RunWith(AndroidJUnit4::class)
class BarcodeReaderActivityTest {

    @Test
    fun closesWhenTheDetectorCannotRun() {
        val app = signInToRunningApp()
        val activity = Robolectric.buildActivity(BarcodeReaderActivity::class.java,
            android.content.Intent(app, BarcodeReaderActivity::class.java)).setup().get()

        assertTrue(activity.isFinishing)
        assertEquals("Unknown error", ShadowToast.getTextOfLatestToast())
    }
}
