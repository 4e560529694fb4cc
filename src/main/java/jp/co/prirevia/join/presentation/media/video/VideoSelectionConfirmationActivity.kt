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
import c0.w_2
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.source.TrackGroupArray
import app.messages.FullscreenManager
import app.livedata.ObservingModel
import app.messages.LiveDataUtils.distinctLiveData
import app.databinding.VideoPlayerBinding
import hb.f_2
import javax.inject.Inject
import jp.co.prirevia.join.R
import jp.co.prirevia.join.extensions.setSafeClickListener
import jp.co.prirevia.join.extensions.setVisible
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.model.UiMessage
import p9.c0_2
import p9.h_2
import p9.m0_2
import p9.o0_2
import p9.w0_2
import p9.z0_2
import app.messages.ChatSelectionListener
import videoselection.VideoSelectionConfirmationViewModel
import videoselection.VideoSelectionConfirmationViewModelFactory

class VideoSelectionConfirmationActivity : BaseActivity(),
        FullscreenManager.FullscreenListener,
        ChatSelectionListener.ConfirmListener,
        ObservingModel.TypedListener<Any>,
        o0_2.a_2 {

    companion object {
        const val REQUEST_NONE = 0
    }

    @Inject
    lateinit var viewModelFactory: VideoSelectionConfirmationViewModelFactory

    @Inject
    lateinit var fullscreenManager: FullscreenManager

    private lateinit var viewModel: VideoSelectionConfirmationViewModel

    private lateinit var binding: VideoPlayerBinding

    private lateinit var exoPlayer: w0_2

    private lateinit var sendButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        // This check runs before super.onCreate, so a missing "video_uri" extra throws
        // IllegalArgumentException before any setup. The later !! reads of the same extra rely on
        // it.
        require(intent.getParcelableExtra<Parcelable>("video_uri") != null) { "Video URI must be provided." }

        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_selection_confirmation)

        viewModel = ViewModelProvider(this, viewModelFactory)[VideoSelectionConfirmationViewModel::class.java]
        viewModel.videoUri = intent.getParcelableExtra<Uri>("video_uri")!!

        binding.media = fullscreenManager
        binding.state = viewModel
        binding.lifecycleOwner = this

        fullscreenManager.isEnabled = true
        fullscreenManager.setListener(this)

        sendButton = findViewById(R.id.send)
        sendButton.setSafeClickListener {
            viewModel.startPlayback()
        }

        viewModel.navigationEvents.observe(this, this)
        viewModel.messenger.observe(this, this)

        viewModel.isProcessing.distinctLiveData().observe(this) {
            sendButton.setVisible(it)
        }

        // LiveData delivers values only once the activity is at least STARTED, which is after
        // onCreate has assigned exoPlayer below. distinctLiveData skips repeated states.
        viewModel.playbackState.distinctLiveData().observe(this) {
            when (it) {
                VideoPlaybackState.PLAYING -> if (!exoPlayer.v()) exoPlayer.q(true)
                VideoPlaybackState.STOPPED -> if (exoPlayer.v()) exoPlayer.c0()
                VideoPlaybackState.PAUSED -> if (exoPlayer.v()) exoPlayer.q(false)
                else -> Unit
            }
        }

        // With no processor, isProcessing is set to false, and the observer above then hides the
        // send button.
        if (viewModel.processor == null) {
            viewModel.isProcessing.value = false
        }

        setHomeButtonEnabled(true)

        with(w0_2.a_2(applicationContext).a()) {
            c.j(this@VideoSelectionConfirmationActivity)
            W(c0_2.b(intent.getParcelableExtra<Uri>("video_uri")!!))
            S()
            exoPlayer = this
        }

        binding.playerView.player = exoPlayer

        binding.playerView.setControllerVisibilityListener { visibility ->
            animateActionBarVisibility(visibility != View.VISIBLE)
        }
    }

    /**
     * Clearing the listener drops the manager's reference to this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        exoPlayer.T()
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
     * Back does not call super here. The superclass back handling runs only from onStatus.
     */
    override fun onBackPressed() {
        viewModel.stopPlayback()
    }

    override fun onSendClicked() { }

    /**
     * If the path is null, the activity finishes without setting a result, so the caller receives
     * RESULT_CANCELED.
     */
    override fun onVideoSelected(multiple: Boolean, videoFilePath: Any?) {
        (videoFilePath as String?)?.let {
            setResult(RESULT_OK, Intent().putExtra("output_video_file_path", it))
        }
        finish()
    }

    override fun onPreviewReady() = Unit

    override fun onUpdateDialogButtonClicked(messageId: Int, args: Bundle?) {
        if (messageId == 394) {
            viewModel.stopPlayback()
        }
    }

    override fun I0() = Unit

    override fun X1(playWhenReady: Boolean, playbackState: Int) { }

    override fun C1(value: Int) { }

    override fun N0(enabled: Boolean) { }

    override fun s(value: Int) { }

    override fun O2(enabled: Boolean) { }

    override fun K1(params: m0_2?) { }

    override fun a0(enabled: Boolean) { }

    override fun m1(playWhenReady: Boolean, reason: Int) { }

    override fun z0(state: Int) {
        if (state == 3) {
            viewModel.validateDuration(exoPlayer.a())

            // Seek steps are a fifth of the content duration.
            (exoPlayer.K() / 5).let {
                // For example, 10000 / 5 = 2000 is passed as both arguments. Any value below 5
                // divides to 0, which keeps the default dispatcher.
                if (it > 0) {
                    binding.playerView.setControlDispatcher(h_2(it, it))
                }
            }
        }
    }

    override fun t1(timeline: z0_2, reason: Int) = w_2.h(this, timeline, reason)

    override fun K0(trackGroups: TrackGroupArray, trackSelections: f_2) { }

    override fun W(error: ExoPlaybackException) {
        viewModel.showMessage(viewModel.createMessageWithOk(1, R.string.sorry_we_cannot_play_this_video))
    }

    override fun showMessage(message: UiMessage) {
        showUiMessage(message)
    }

    /**
     * Titles 1, 2 and 3 map to 394, the only id onUpdateDialogButtonClicked acts on. Any other
     * title gets -1 and is ignored there.
     */
    override fun getAlertIdentifier(message: UiMessage): Int {
        return when (message.titleResId) {
            1, 2, 3 -> 394
            else -> -1
        }
    }

    override fun onStatus(status: Boolean) {
        super.onBackPressed()
    }

    override fun z(value: Int) { }

    override fun b1(mediaItem: c0_2?, reason: Int) { }

    override fun onControllerVisibilityChanged(isVisible: Boolean) {
        animateActionBarVisibility(!isVisible)
    }
}
