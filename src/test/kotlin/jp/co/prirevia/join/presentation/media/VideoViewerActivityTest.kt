package jp.co.prirevia.join.presentation.media

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.messages.AlertDialogConfig
import java.io.File
import jp.co.prirevia.join.application.JoinApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The video viewer, opened as a chat opens it, plays the URL it is given; a video that can't be played gets its alert. */
@RunWith(AndroidJUnit4::class)
class VideoViewerActivityTest {

    @Test
    fun aVideoThatCannotBePlayedShowsTheAlert() {
        val app = RuntimeEnvironment.getApplication() as JoinApplication
        val missing = File(app.cacheDir, "missing.mp4").toURI().toString()
        val controller = Robolectric.buildActivity(VideoViewerActivity::class.java,
            android.content.Intent(app, VideoViewerActivity::class.java).putExtra("video_url", missing)).setup()
        val activity = controller.get()
        assertEquals(missing, activity.mExoPlayer.currentMediaItem?.playbackProperties?.uri.toString())

        val deadline = System.currentTimeMillis() + 10_000
        var alert: AlertDialogConfig? = null
        while (alert == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            alert = activity.supportFragmentManager.fragments.filterIsInstance<AlertDialogConfig>().firstOrNull()
            Thread.sleep(50)
        }
        assertTrue("no alert", alert != null)
        assertEquals(1072, alert!!.requireArguments().getInt("alert_identifier"))
        controller.pause().stop().destroy()
    }
}
