package jp.co.prirevia.join.presentation.media.video

import jp.co.prirevia.join.presentation.tap
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.exoplayer2.Player
import java.io.File
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.describeSdVideo
import jp.co.prirevia.join.presentation.profile.shownText
import jp.co.prirevia.join.presentation.signInToRunningApp
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The video send confirmation, opened with a picked video as the chat opens it: Send runs the video through
 * the app's transcode (its probe on the background runner, then the Transcoder library) and hands the
 * output file back, with the video's bytes.
 */
@RunWith(AndroidJUnit4::class)
class VideoSelectionConfirmationActivityTest {

    @Test
    fun sendHandsBackTheTranscodedVideo() {
        val app = signInToRunningApp()
        val clip = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val video = Uri.fromFile(clip)
        // already within the SD target: no transcoding is needed, the clip is sent as it is
        describeSdVideo(app, video)

        val intent = Intent(app, VideoSelectionConfirmationActivity::class.java).putExtra("video_uri", video)
        val activity = Robolectric.buildActivity(VideoSelectionConfirmationActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // the player reports the clip ready: a clip under 5 minutes may be sent
        activity.onPlaybackStateChanged(Player.STATE_READY)
        // a second on: the device's clock is past the Send button's guard against double taps
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        activity.window.decorView.shownText("Send").tap()

        assertTrue(waitFor { activity.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val output = File(shadowOf(activity).resultIntent.getStringExtra("output_video_file_path")!!)
        assertArrayEquals(clip.readBytes(), output.readBytes())
    }
}
