package jp.co.prirevia.join.presentation.media.imageviewer

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Base64
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.signInToRunningApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The image viewer, opened with a chat image's URL as the chat opens it, loads the image and shows it. */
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
}
