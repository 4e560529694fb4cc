/*
 * Shows a chosen video for review before it is returned to the caller. It requires a "video_uri"
 * extra, passes it to the view model and plays it in an ExoPlayer. The view model's playbackState
 * LiveData drives the player, while the player's events report back to the view model. These
 * events are the measured duration and playback errors. Back, Home and the error alert all route
 * through viewModel.stopPlayback(). onResult sets the result and finishes.
 */
package jp.co.prirevia.join.presentation.media.video

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.source.TrackGroupArray
import app.messages.FullscreenManager
import app.livedata.ObservingModel
import app.messages.LiveDataUtils.distinctLiveData
import app.databinding.VideoPlayerBinding
import javax.inject.Inject
import jp.co.prirevia.join.R
import jp.co.prirevia.join.extensions.setSafeClickListener
import jp.co.prirevia.join.extensions.setVisible
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.model.UiMessage
import com.google.android.exoplayer2.DefaultControlDispatcher
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import app.messages.ChatSelectionListener
import videoselection.VideoSelectionConfirmationViewModel
import videoselection.VideoSelectionConfirmationViewModelFactory

/**
 * The class is its own listener for fullscreen changes, confirm results, view-model messages and
 * player events, so each callback below runs on this activity.
 */
class VideoSelectionConfirmationActivity : BaseActivity(),
        FullscreenManager.FullscreenListener,
        ChatSelectionListener.ConfirmListener,
        ObservingModel.TypedListener<Any>,
        Player.EventListener {

    companion object {
        const val REQUEST_NONE = 0
    }

    @Inject
    lateinit var viewModelFactory: VideoSelectionConfirmationViewModelFactory

    @Inject
    lateinit var fullscreenManager: FullscreenManager

    private lateinit var viewModel: VideoSelectionConfirmationViewModel

    private lateinit var binding: VideoPlayerBinding

    /**
     * Built in onCreate and released in onDestroy; every other use lies between those two calls.
     */
    private lateinit var exoPlayer: SimpleExoPlayer

    private lateinit var sendButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so a missing URI throws IllegalArgumentException before any
        // binding, view model or player is set up; this also backs the !! reads below.
        require(intent.getParcelableExtra<Parcelable>("video_uri") != null) { "Video URI must be provided." }

        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_selection_confirmation)

        viewModel = ViewModelProvider(this, viewModelFactory)[VideoSelectionConfirmationViewModel::class.java]
        viewModel.videoUri = intent.getParcelableExtra<Uri>("video_uri")!!

        binding.setMedia(fullscreenManager)
        binding.setState(viewModel)
        binding.lifecycleOwner = this

        // The listener set here is cleared in onDestroy so the manager keeps no reference to the
        // finished activity.
        fullscreenManager.isEnabled = true
        fullscreenManager.setListener(this)

        sendButton = findViewById(R.id.send)
        sendButton.setSafeClickListener {
            viewModel.startPlayback()
        }

        viewModel.navigationEvents.bindOwner(this, this)
        viewModel.messenger.observe(this, this)

        // distinctLiveData drops repeated equal values, so the button's visibility is only touched
        // when the flag really changes.
        viewModel.isProcessing.distinctLiveData().observe(this) {
            sendButton.setVisible(it)
        }

        // This observer reads exoPlayer, which is assigned further down. It is still safe, because
        // LiveData only delivers once the activity is started, after onCreate returns. Each branch
        // first checks playWhenReady so a repeated state does not call the player again.
        viewModel.playbackState.distinctLiveData().observe(this) {
            when (it) {
                VideoPlaybackState.PLAYING -> if (!exoPlayer.playWhenReady) exoPlayer.playWhenReady = true
                VideoPlaybackState.STOPPED -> if (exoPlayer.playWhenReady) exoPlayer.stop()
                VideoPlaybackState.PAUSED -> if (exoPlayer.playWhenReady) exoPlayer.playWhenReady = false
                else -> Unit
            }
        }

        // With no processor there is nothing to wait for, so the processing flag is cleared right
        // away.
        if (viewModel.processor == null) {
            viewModel.isProcessing.value = false
        }

        setHomeButtonEnabled(true)

        // The player is built with the application context and gets its listener before prepare(),
        // so the first state changes reach onPlaybackStateChanged.
        with(SimpleExoPlayer.Builder(applicationContext).build()) {
            addListener(this@VideoSelectionConfirmationActivity)
            addMediaItem(MediaItem.fromUri(intent.getParcelableExtra<Uri>("video_uri")!!))
            prepare()
            exoPlayer = this
        }

        binding.playerView.player = exoPlayer

        // While the playback controls are visible the action bar is hidden, and it comes back when
        // they hide.
        binding.playerView.setControllerVisibilityListener { visibility ->
            animateActionBarVisibility(visibility != View.VISIBLE)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        exoPlayer.release()
        fullscreenManager.setListener(null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            viewModel.stopPlayback()

            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Back does not finish directly; it asks the view model to stop playback instead.
     */
    override fun onBackPressed() {
        viewModel.stopPlayback()
    }

    fun onSendClicked() { }

    /**
     * A null path finishes with no result set. Otherwise the path is returned under
     * "output_video_file_path" with RESULT_OK.
     */
    override fun onResult(multiple: Boolean, videoFilePath: Any?) {
        (videoFilePath as String?)?.let {
            setResult(RESULT_OK, Intent().putExtra("output_video_file_path", it))
        }
        finish()
    }

    fun onPreviewReady() = Unit

    /**
     * 394 is the id getAlertIdentifier gives to messages titled 1, 2 or 3, so pressing their
     * button stops playback.
     */
    override fun onAlertButtonClicked(messageId: Int, args: Bundle?) {
        if (messageId == 394) {
            viewModel.stopPlayback()
        }
    }

    override fun onSeekProcessed() = Unit

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) { }

    override fun onRepeatModeChanged(value: Int) { }

    override fun onIsLoadingChanged(enabled: Boolean) { }

    override fun onPlaybackSuppressionReasonChanged(value: Int) { }

    override fun onLoadingChanged(enabled: Boolean) { }

    override fun onPlaybackParametersChanged(params: PlaybackParameters) { }

    override fun onShuffleModeEnabledChanged(enabled: Boolean) { }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) { }

    /**
     * Once the duration is known, it is first checked by the view model and then used to size the
     * seek steps.
     */
    override fun onPlaybackStateChanged(state: Int) {
        if (state == 3) {
            viewModel.validateDuration(exoPlayer.duration)

            // Seek steps are a fifth of the content duration.
            (exoPlayer.duration / 5).let {
                // For 60000 ms, rewind and fast-forward each jump 12000 ms. A negative duration or
                // one under five gives a step of zero or less, so the default dispatcher is kept.
                if (it > 0) {
                    binding.playerView.setControlDispatcher(DefaultControlDispatcher(it, it))
                }
            }
        }
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) = super.onTimelineChanged(timeline, reason)

    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) { }

    /**
     * Title 1 maps to alert id 394 in getAlertIdentifier, so confirming this error stops playback.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        viewModel.showMessage(viewModel.createMessageWithOk(1, R.string.sorry_we_cannot_play_this_video))
    }

    override fun showMessage(message: UiMessage) {
        showUiMessage(message)
    }

    override fun getAlertIdentifier(message: UiMessage): Int {
        return when (message.titleResId) {
            1, 2, 3 -> 394
            else -> -1
        }
    }

    /**
     * Runs the default back handling that the overridden onBackPressed skips.
     */
    override fun onStatus(status: Boolean) {
        super.onBackPressed()
    }

    override fun onPositionDiscontinuity(value: Int) { }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) { }

    /**
     * The action bar is shown only outside fullscreen.
     */
    override fun onFullscreenChanged(fullscreen: Boolean) {
        animateActionBarVisibility(!fullscreen)
    }
}
