/*
 * Plays a video from a URL full screen with ExoPlayer and closes itself when playback fails.
 * onCreate builds the player, binds it to the layout's player view and turns on full screen
 * through FullscreenManager. Only when the video_url extra is present does it register this
 * activity as the player listener and start playback. When the player reports state 3, the rewind
 * and fast-forward step is set from the duration. A playback error shows alert 1072, whose button
 * finishes the activity, and onDestroy releases the player.
 */
package jp.co.prirevia.join.presentation.media

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import app.databinding.PlayerViewBinding2
import app.messages.AlertDialogConfig
import app.messages.FullscreenManager
import app.pdf.VideoControlsVisibilityListener
import app.pdf.VideoFullscreenListener
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.source.TrackGroupArray
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.BaseActivity
import com.google.android.exoplayer2.DefaultControlDispatcher
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.trackselection.TrackSelectionArray

class VideoViewerActivity : BaseActivity(), Player.EventListener {

    companion object Launcher {

        @JvmStatic
        fun start(context: Context, videoUrl: String) {
            // The URL goes under the key video_url, which onCreate reads back.
            val intent = Intent(context, VideoViewerActivity::class.java)
                .putExtra("video_url", videoUrl)
            context.startActivity(intent)
        }

    }

    /**
     * These are set in onCreate, and the other methods use them only after that.
     */
    lateinit var mExoPlayer: SimpleExoPlayer
    lateinit var mBinding: PlayerViewBinding2
    lateinit var mFullscreenManager: FullscreenManager

    /**
     * Identifier 1072 ties this alert to onAlertButtonClicked. The message comes from the
     * resource, since the string message is null.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        val bundle = Bundle().apply {
            putInt("alert_identifier", 1072)
            putString(
                "message",
                null
            )
            putInt(
                "message_res_id",
                R.string.sorry_we_cannot_play_this_video
            )
            putBoolean("should_show_negative_button", false)
            putBoolean("is_cancellable", true)
            putInt(
                "positive_button_label_res_id",
                null ?: R.string.close
            )
            // This second put replaces the earlier is_cancellable value, so the bundle holds
            // false.
            putBoolean("is_cancellable", false)
        }
        showAlertFragment(AlertDialogConfig().apply { arguments = bundle }, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_video_viewer)
        mFullscreenManager = FullscreenManager(this)
        mFullscreenManager.setFullscreen(true)
        mFullscreenManager.setListener(VideoFullscreenListener(this))
        mBinding.setViewModel(mFullscreenManager)
        setHomeButtonEnabled(true)
        // Without the extra, the player is still built and attached, but no media is set and no
        // listener is added, so the screen stays empty.
        mExoPlayer = SimpleExoPlayer.Builder(applicationContext).build()
        mBinding.playerView.player = mExoPlayer
        mBinding.playerView.setControllerVisibilityListener(VideoControlsVisibilityListener(this))
        val videoUrl = intent.getStringExtra("video_url")
        if (videoUrl != null) {
            // The listener is added before prepare, so state changes and errors from this media
            // reach onPlaybackStateChanged and onPlayerError.
            mExoPlayer.addListener(this)
            val mediaItemBuilder = MediaItem.Builder()
            mediaItemBuilder.setUri(Uri.parse(videoUrl))
            mExoPlayer.setMediaItem(mediaItemBuilder.build())
            mExoPlayer.prepare()
            // Playback starts on its own once the player is ready.
            mExoPlayer.playWhenReady = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is built on the application context, so it must be released here or it
        // outlives the activity.
        mExoPlayer.release()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPlaybackStateChanged(reason: Int) {
        // The parameter holds the new playback state. Only the value 3 installs the seek
        // dispatcher, and it does so again each time the player returns to that state.
        if (reason == 3) {
            // Seek by a fifth of the video's duration in both directions
            val duration = (mExoPlayer.duration / 5).toLong()
            // For a 100000 ms video the step is 20000 ms each way. An unknown duration is
            // negative, and a video shorter than 5 ms gives 0, so in both cases the default
            // dispatcher is kept.
            if (duration > 0) {
                mBinding.playerView.setControlDispatcher(
                    DefaultControlDispatcher(duration, duration)
                )
            }
        }
    }

    override fun onAlertButtonClicked(dialogIdentifier: Int, bundle: Bundle?) {
        // Only the playback-error alert closes the screen, and any other dialog identifier is
        // ignored.
        if (1072 == dialogIdentifier) {
            finish()
        }
    }

    /**player methods*/
    override fun onIsLoadingChanged(isLoading: Boolean) {}

    override fun onSeekProcessed() {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {}

    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    override fun onPositionDiscontinuity(state: Int) {}

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        // This only passes the event to the interface's default method and adds nothing of its
        // own.
        super.onTimelineChanged(timeline, reason)
    }
}
