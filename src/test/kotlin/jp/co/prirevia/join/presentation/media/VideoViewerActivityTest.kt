package jp.co.prirevia.join.presentation.media

import android.graphics.Color
import android.os.Looper
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.JoinApplication
import jp.co.prirevia.join.presentation.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The video viewer, opened as a chat opens it, injected through the root injector, loads the URL it is given into its player;
 * its toolbar's title shows light on the black player, and its back arrow closes it.
 */
@RunWith(AndroidJUnit4::class)
class VideoViewerActivityTest {

    @Test
    fun playsTheGivenUrl() {
        val app = RuntimeEnvironment.getApplication() as JoinApplication
        val missing = File(app.cacheDir, "missing.mp4").toURI().toString()
        val activity = Robolectric.buildActivity(VideoViewerActivity::class.java,
            android.content.Intent(app, VideoViewerActivity::class.java).putExtra("video_url", missing)).setup().get()
        assertEquals(missing, activity.mExoPlayer.currentMediaItem?.playbackProperties?.uri.toString())

        shadowOf(Looper.getMainLooper()).idle()
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        val title = toolbar.children.filterIsInstance<TextView>().single { it.text == toolbar.title }
        assertTrue("title colour ${Integer.toHexString(title.currentTextColor)}", title.isShown && Color.luminance(title.currentTextColor) > 0.5f)
        toolbar.children.filterIsInstance<ImageButton>().single { it.contentDescription == "Navigate up" }.tap()
        assertTrue(activity.isFinishing)
    }
}
