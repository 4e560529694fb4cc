package jp.co.prirevia.join.presentation.media

import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import jp.co.prirevia.join.application.JoinApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The video viewer, opened as a chat opens it, injected through the root injector, loads the URL it is given into its player. */
@RunWith(AndroidJUnit4::class)
class VideoViewerActivityTest {

    @Test
    fun playsTheGivenUrl() {
        val app = RuntimeEnvironment.getApplication() as JoinApplication
        val missing = File(app.cacheDir, "missing.mp4").toURI().toString()
        val activity = Robolectric.buildActivity(VideoViewerActivity::class.java,
            android.content.Intent(app, VideoViewerActivity::class.java).putExtra("video_url", missing)).setup().get()
        assertEquals(missing, activity.mExoPlayer.currentMediaItem?.playbackProperties?.uri.toString())
    }
}
