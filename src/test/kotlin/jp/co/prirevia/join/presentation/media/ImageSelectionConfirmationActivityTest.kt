/*
 * Opens ImageSelectionConfirmationActivity on a three-byte file called photo.png in the signed-in
 * app's cache and taps its shown Send. It checks that the activity sets RESULT_OK, hands back the
 * same path and extension extras it was started with, and finishes. The bytes are not an image;
 * only the path and extension are checked.
 */
package jp.co.prirevia.join.presentation.media

import jp.co.prirevia.join.presentation.tap
import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import jp.co.prirevia.join.presentation.profile.shownText
import jp.co.prirevia.join.presentation.signInToRunningApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The image send confirmation, opened with a picked image as the chat opens it, hands the image back on Send. */
@RunWith(AndroidJUnit4::class)
class ImageSelectionConfirmationActivityTest {

    @Test
    fun sendReturnsThePickedImage() {
        val app = signInToRunningApp()
        val image = File(app.cacheDir, "photo.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val intent = Intent(app, ImageSelectionConfirmationActivity::class.java)
            .putExtra("EXTRA_IMAGE_FILE_PATH", image.path).putExtra("EXTRA_IMAGE_EXTENSION", "png")
        val activity = Robolectric.buildActivity(ImageSelectionConfirmationActivity::class.java, intent).setup().get()
        // Runs pending main-looper work so Send is on screen before shownText looks for it.
        shadowOf(Looper.getMainLooper()).idle()

        activity.window.decorView.shownText("Send").tap()

        // The shadow records what setResult was given, read here as resultCode and resultIntent.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(image.path, shadowOf(activity).resultIntent.getStringExtra("EXTRA_IMAGE_FILE_PATH"))
        assertEquals("png", shadowOf(activity).resultIntent.getStringExtra("EXTRA_IMAGE_EXTENSION"))
        assertTrue(activity.isFinishing)
    }
}
