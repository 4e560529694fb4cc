package jp.co.prirevia.join.presentation.group.info.stream

import android.content.Intent
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.exoplayer2.ui.PlayerView
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.signInToRunningApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * The stream viewer, opened as the group links' StreamUrlObserver opens it, is injected through the root
 * injector and plays the stream of its extra once resumed: a live stream given as HLS (.m3u8), through
 * ExoPlayer's HLS module.
 */
@RunWith(AndroidJUnit4::class)
class StreamViewerActivityTest {

    @Test
    fun viewerPlaysTheStreamOfItsExtra() {
        val app = signInToRunningApp()
        val url = "http://127.0.0.1:1/live/group-1/index.m3u8"
        val intent = Intent(app, StreamViewerActivity::class.java).putExtra(StreamViewerActivity.STREAM_URL, url)
        val activity = Robolectric.buildActivity(StreamViewerActivity::class.java, intent).setup().get()

        val player = activity.findViewById<PlayerView>(R.id.player_view).player!!
        assertEquals(url, player.currentMediaItem!!.playbackProperties!!.uri.toString())
        assertTrue(player.playWhenReady)
        // injected through the root injector (a lateinit field throws when it is not)
        activity.userSessionEnforcer
    }
}
