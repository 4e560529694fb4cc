package jp.co.prirevia.join.presentation.media.imageviewer

import jp.co.prirevia.join.presentation.tap
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.core.view.allViews
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.Base64
import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.inTheOnlineRoom
import jp.co.prirevia.join.activities.chat.viewholders.ImageViewHolder
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.camera.CameraActivity
import jp.co.prirevia.join.presentation.layOutWindow
import jp.co.prirevia.join.presentation.media.ImageSelectionConfirmationActivity
import jp.co.prirevia.join.presentation.media.imagetransform.ImageTransformActivity
import jp.co.prirevia.join.presentation.profile.shownText
import jp.co.prirevia.join.presentation.signInToRunningApp
import jp.co.prirevia.join.presentation.waitForFrames
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import standin.rest.JoinRestServer

/**
 * The image viewer, opened with a chat image's URL as the chat opens it, loads the image and shows it; its resend
 * sends the image again into the chat. (Not in ChatSharesTest: run there after the gallery's uploads, in one JVM, the
 * room's first upload never came back; WorkManager, which uploads, stays set up for the first app that used it.)
 */
@RunWith(AndroidJUnit4::class)
class ImageViewerActivityTest {

    @Test
    fun showsTheChatImage() {
        val png = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==")
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/media/photo.png") { exchange ->
            exchange.sendResponseHeaders(200, png.size.toLong()); exchange.responseBody.use { it.write(png) }
        }
        http.start()
        try {
            val app = signInToRunningApp()
            val url = "http://127.0.0.1:${http.address.port}/media/photo.png"
            val activity = Robolectric.buildActivity(ImageViewerActivity::class.java,
                Intent(app, ImageViewerActivity::class.java).putExtra("EXTRA_IMAGE_URL", url)).setup().get()

            assertTrue("no image", waitFor { activity.viewModel.hasBitmap() })
            assertSame(activity.viewModel.bitmapLiveData.value, (activity.binding.photoView.drawable as BitmapDrawable).bitmap)
            assertEquals(View.GONE, activity.binding.progressBar.visibility)
        } finally {
            http.stop(0)
        }
    }

    /**
     * A photo in the room (Ann's, from the camera) tapped opens the image viewer; its resend leads through the
     * send confirmation, where the photo is cropped and sent: the viewer hands it back to the room, which uploads it;
     * the back end posts it into the chat and the room shows it as a second photo.
     */
    @Test
    fun anImageSentAgainFromTheViewerComesBackAsItsMessage() {
        lateinit var uploads: Map<String, JoinRestServer.StoredFile>
        inTheOnlineRoom({ uploads = ReflectionHelpers.getField(this, "files"); emptyMap() }) { activity ->
            // the next screen of [screen] that the app starts
            fun started(screen: Class<*>): Intent {
                var intent: Intent? = null
                assertTrue(waitForFrames { intent = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }; intent != null })
                return intent!!
            }
            // Ann's photo from the camera (the attachment sheet's Take photo), sent into the room
            val photo = File(activity.cacheDir, "photo.jpg")
            photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            activity.onTakePhotoSelected()
            shadowOf(activity).receiveResult(started(CameraActivity::class.java), Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
            val photos = { activity.adapter.messages.count { it.viewType == R.layout.list_view_message_image_sent } }
            assertTrue(waitForFrames(40) { photos() == 1 })

            // the photo's row tapped: the viewer opens on it, for the room's result
            val list = activity.binding.messageList
            val exactly = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY)
            var row: ImageViewHolder? = null
            assertTrue(waitForFrames {
                list.measure(exactly, exactly)
                list.layout(0, 0, 400, 400)
                row = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.firstNotNullOfOrNull { it as? ImageViewHolder }
                row != null
            })
            row!!.imageView.tap()
            val opened = started(ImageViewerActivity::class.java)
            val viewer = Robolectric.buildActivity(ImageViewerActivity::class.java, opened).setup().get()
            assertTrue(waitForFrames { viewer.resendMenuItem?.isVisible == true })
            shadowOf(viewer).clickMenuItem(R.id.action_resend)
            val confirm = started(ImageSelectionConfirmationActivity::class.java)
            val confirmation = Robolectric.buildActivity(ImageSelectionConfirmationActivity::class.java, confirm).setup().get()
            shadowOf(Looper.getMainLooper()).idle()

            // crop, its Done, then Send
            confirmation.window.decorView.allViews.first { it.contentDescription == "Crop" && it.isShown }.tap()
            val crop = started(ImageTransformActivity::class.java)
            val transform = Robolectric.buildActivity(ImageTransformActivity::class.java, crop).setup().get()
            transform.layOutWindow()
            transform.binding.doneTextView.tap()
            assertEquals(Activity.RESULT_OK, shadowOf(transform).resultCode)
            shadowOf(confirmation).receiveResult(crop, Activity.RESULT_OK, shadowOf(transform).resultIntent)
            confirmation.window.decorView.shownText("Send").tap()
            shadowOf(viewer).receiveResult(confirm, shadowOf(confirmation).resultCode, shadowOf(confirmation).resultIntent)
            assertTrue(viewer.isFinishing)
            shadowOf(activity).receiveResult(opened, shadowOf(viewer).resultCode, shadowOf(viewer).resultIntent)

            assertTrue(waitForFrames(40) { photos() == 2 })
            assertEquals(2, uploads.values.count { it.contentType.startsWith("image/") })
        }
    }
}
