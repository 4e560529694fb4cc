package jp.co.prirevia.join.presentation.media.imageedit

import jp.co.prirevia.join.presentation.tap
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.allViews
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.layOutWindow
import jp.co.prirevia.join.presentation.media.ImageSelectionConfirmationActivity
import jp.co.prirevia.join.presentation.profile.shownText
import jp.co.prirevia.join.presentation.signInToRunningApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The image editor, opened from the image send confirmation's Edit button, is drawn with its controls (the sizes it
 * sets within its sliders' ranges); text typed in its field and added goes onto the image, Clear takes it off, and Save writes the edited
 * image over the file and closes with RESULT_OK, its progress dialog gone.
 */
@RunWith(AndroidJUnit4::class)
class ImageEditActivityTest {

    /** The send confirmation, as the chat opens it for the picked [image]; its Edit button starts the editor with this intent. */
    private fun editorOpenedFromTheSendConfirmation(app: Context, image: File): Intent {
        val confirmation = Robolectric.buildActivity(ImageSelectionConfirmationActivity::class.java,
            Intent(app, ImageSelectionConfirmationActivity::class.java)
                .putExtra("EXTRA_IMAGE_FILE_PATH", image.path).putExtra("EXTRA_IMAGE_EXTENSION", "png")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        confirmation.window.decorView.allViews.first { it.contentDescription == "Edit" && it.isShown }.tap()
        return generateSequence { shadowOf(confirmation).nextStartedActivity }.first { it.component?.className == ImageEditActivity::class.java.name }
    }

    @Test
    fun addsTextAndSavesTheImage() {
        val app = signInToRunningApp()
        val image = File(app.cacheDir, "photo.png")
        image.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val before = image.readBytes()
        val activity = Robolectric.buildActivity(ImageEditActivity::class.java, editorOpenedFromTheSendConfirmation(app, image)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // the screen drawn as the device draws it: its text and brush size sliders among the controls
        activity.layOutWindow()
        activity.window.decorView.draw(Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)))

        // the Text tool is on as the editor opens: its field and Add text
        val screen = activity.window.decorView
        fun addText(text: String) {
            screen.allViews.filterIsInstance<EditText>().first { it.hint == "Text for the photo" && it.isShown }.setText(text)
            screen.allViews.first { it.contentDescription == "Add text" && it.isShown }.tap()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse("no text added", activity.photoEditor!!.isCacheEmpty)
        }
        fun textsOnImage() = activity.binding.photoEditorView.allViews.filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.toList()
        addText("Hello")
        assertTrue("Hello" in textsOnImage())
        // Clear takes the text off the image
        screen.allViews.first { it.contentDescription == "Clear" && it.isShown && it.isEnabled }.tap()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("not cleared", activity.photoEditor!!.isCacheEmpty)
        assertFalse("Hello" in textsOnImage())
        // the Text tool again, for the text that is saved
        screen.allViews.first { it.contentDescription == "Text" && it.isShown }.let { it.parent as android.view.View }.tap()
        shadowOf(Looper.getMainLooper()).idle()
        addText("Hello")

        screen.shownText("Save").tap()
        assertTrue("not saved", waitFor { activity.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertFalse(image.readBytes().contentEquals(before))
        // the progress shown while saving is gone with the editor
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    /** Decoded as the device decodes (the start's graphics), where a file with no image in it gives no bitmap. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anImageItCannotReadClosesTheEditorWithAMessage() {
        val app = signInToRunningApp()
        // a picked file cut off after its first bytes, so no image can be read from it
        val image = File(app.cacheDir, "cut.png")
        image.writeBytes(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()))
        val edit = editorOpenedFromTheSendConfirmation(app, image)

        // the editor tells so and closes instead of opening on no image
        val activity = Robolectric.buildActivity(ImageEditActivity::class.java, edit).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals("Unknown error", ShadowToast.getTextOfLatestToast())
    }
}
