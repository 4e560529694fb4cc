package jp.co.prirevia.join.presentation.group.info.stream

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.PlayerViewBinding
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.BaseActivity

/**
 * Plays the stream whose URL arrives in the STREAM_URL extra. The player is created in onCreate
 * and released in onDestroy, so it is valid for the whole activity lifetime.
 */
class StreamViewerActivity : BaseActivity() {

    // region Variables

    /**
     * The Exo player engine
     */
    private lateinit var mExoPlayer: ExoPlayer

    /**
     * The view binding for this activity
     */
    private lateinit var binding: PlayerViewBinding

    // endregion

    // region Lifecycle

    /**
     * Called at the creation of the activity
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate the ui layout
        binding = DataBindingUtil.setContentView(this, R.layout.activity_stream_viewer)
        // Initialize the player
        // ExoPlayer 2.14's own Builder(context) takes renderers; SimpleExoPlayer's brings the default ones
        mExoPlayer = SimpleExoPlayer.Builder(applicationContext).build()
        binding.playerView.player = mExoPlayer
        // Display the video
        val streamUrl = intent!!.getStringExtra(STREAM_URL)!!
        val mediaItem = MediaItem.Builder().setUri(streamUrl).build()
        mExoPlayer.setMediaItem(mediaItem)
        // prepare() only loads the stream. Playback begins once onResume sets playWhenReady.
        mExoPlayer.prepare()
    }

    /**
     * Called when activity is destroyed
     */
    override fun onDestroy() {
        super.onDestroy()
        // Release player
        mExoPlayer.release()
    }

    /**
     * Called when activity is paused
     */
    override fun onPause() {
        super.onPause()
        // Pause the player
        if (mExoPlayer.playWhenReady) {
            // Playback stops while the activity is in the background. onResume turns it back on.
            mExoPlayer.playWhenReady = false
        }
    }

    /**
     * Called when activity is resumed
     */
    override fun onResume() {
        super.onResume()
        // Resume the player
        mExoPlayer.playWhenReady = true
    }

    // endregion

    companion object {
        /** Intent extra key holding the URL of the stream to play */
        const val STREAM_URL = "stream_url"
    }
}
