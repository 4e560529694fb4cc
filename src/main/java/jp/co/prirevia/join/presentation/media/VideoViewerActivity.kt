package jp.co.prirevia.join.presentation.media

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import app.databinding.PlayerViewBinding
import app.messages.AlertDialogConfig
import app.messages.FullscreenManager
import app.pdf.VideoControlsVisibilityListener
import app.pdf.VideoFullscreenListener
import c0.w_2
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.source.TrackGroupArray
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.BaseActivity
import p9.c0_2
import p9.h_2
import p9.m0_2
import p9.o0_2
import p9.w0_2
import p9.z0_2
import hb.f_2

/**
 * Plays the URL from "video_url" full screen. A playback error shows an alert whose button closes
 * the screen.
 */
class VideoViewerActivity : BaseActivity(), o0_2.a_2 {

    companion object Launcher {

        @JvmStatic
        fun start(context: Context, videoUrl: String) {
            // Without this extra, onCreate attaches the player but loads nothing.
            val intent = Intent(context, VideoViewerActivity::class.java)
                .putExtra("video_url", videoUrl)
            context.startActivity(intent)
        }

    }

    lateinit var mExoPlayer: w0_2
    lateinit var mBinding: PlayerViewBinding
    lateinit var mFullscreenManager: FullscreenManager

    /**
     * Identifier 1072 ties this alert to onUpdateDialogButtonClicked. The message comes from the
     * resource, since the string message is null.
     */
    override fun W(error: ExoPlaybackException) {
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
            // A Bundle keeps the last value put for a key, so is_cancellable ends up false.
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
        mBinding.viewModel = mFullscreenManager
        setHomeButtonEnabled(true)
        mExoPlayer = w0_2.a_2(applicationContext).a()
        mBinding.playerView.player = mExoPlayer
        mBinding.playerView.setControllerVisibilityListener(VideoControlsVisibilityListener(this))
        val videoUrl = intent.getStringExtra("video_url")
        // Without a URL, no listener is registered and nothing is loaded or played.
        if (videoUrl != null) {
            mExoPlayer.c.j(this)
            val mediaItemBuilder = c0_2.b_2()
            mediaItemBuilder.b = Uri.parse(videoUrl)
            mExoPlayer.M(mediaItemBuilder.a())
            mExoPlayer.S()
            mExoPlayer.q(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // mExoPlayer is assigned in onCreate, so it is initialized here whenever onCreate ran to
        // completion.
        mExoPlayer.T()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun z0(reason: Int) {
        if (reason == 3) {
            // Seek by a fifth of the video's duration in both directions
            val duration = (mExoPlayer.K() / 5).toLong()
            if (duration > 0) {
                mBinding.playerView.setControlDispatcher(
                    h_2(duration, duration)
                )
            }
        }
    }

    override fun onUpdateDialogButtonClicked(dialogIdentifier: Int, bundle: Bundle?) {
        // Only the error alert closes the screen. Other dialog identifiers are ignored.
        if (1072 == dialogIdentifier) {
            finish()
        }
    }

    /**player methods*/
    override fun N0(isLoading: Boolean) {}

    override fun I0() {}

    override fun K1(playbackParameters: m0_2) {}

    override fun b1(mediaItem: c0_2?, reason: Int) {}

    override fun K0(trackGroups: TrackGroupArray, trackSelections: f_2) {}

    override fun O2(isLoading: Boolean) {}

    override fun X1(playWhenReady: Boolean, playbackState: Int) {}

    override fun C1(repeatMode: Int) {}

    override fun a0(shuffleModeEnabled: Boolean) {}

    override fun s(playbackSuppressionReason: Int) {}

    override fun z(state: Int) {}

    override fun m1(playWhenReady: Boolean, reason: Int) {}

    override fun i() {}

    override fun t1(timeline: z0_2, reason: Int) {
        w_2.h(this, timeline, reason)
    }

    override fun l() {}
}
