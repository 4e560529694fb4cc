package jp.co.prirevia.join.presentation

import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.LiveData
import jp.co.prirevia.join.utils.AudioPlayerHelper
import jp.co.prirevia.join.views.BasicAudioPlayerView
import p9.c0_2
import p9.w0_2

abstract class AudioPlayerActivity : BaseActivity(), BasicAudioPlayerView.AudioListener {
    @JvmField
    val playerHelper = AudioPlayerHelper()

    final override val playerData: LiveData<AudioPlayerHelper.PlayerData>
        get() = playerHelper.playerData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers start from null on every create, not from a previous activity's state.
        playerHelper.playerDataLiveData.value = null
        playerHelper.exoPlayer = w0_2.a_2(this)
            .apply {
                // The looper may only be set before the player is built
                kb.a_2.d(!o)
                i = Looper.getMainLooper()
            }
            .a().apply {
                j(
                    playerHelper.playerListener
                )
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        playerHelper.stopTracking()
        // The player only exists once onCreate has built it
        val exoPlayer = try {
            playerHelper.exoPlayer
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        exoPlayer?.apply {
            c0()
            T()
        }
    }

    override fun onPause() {
        // Clearing holderId makes the next onPlayAudio take the reload path even for the same
        // holder, and makes onPauseAudio post null.
        playerHelper.holderId = null
        playerHelper.exoPlayer.apply {
            c0()
        }
        playerHelper.stopTracking()
        super.onPause()
    }

    final override fun onPauseAudio() {
        playerHelper.apply {
            stopTracking()
            exoPlayer.apply {
                q(false)
                // With no current holder, observers receive null instead of stale PlayerData.
                playerDataLiveData.value =
                    holderId?.let { holderId ->
                        AudioPlayerHelper.PlayerData(
                            holderId = holderId,
                            playerState = AudioPlayerHelper.PlayerState.PAUSED,
                            currentPosition = c(),
                            duration = a(),
                        )
                    }
            }
        }
    }

    final override fun onPlayAudio(holderId: String, audioUrl: String) {
        playerHelper.apply {
            // The same holder keeps its loaded source and resumes from the current position
            // without a reload.
            if (this.holderId == holderId) {
                if (!exoPlayer.v()) {
                    exoPlayer.q(true)
                    startTracking()
                }
            } else {
                exoPlayer.c0()
                // holderId is set before the new source loads, so a pause during loading still
                // reports PAUSED for this holder.
                this.holderId = holderId
                exoPlayer.W(c0_2.b(Uri.parse(audioUrl)))
                exoPlayer.S()
                exoPlayer.q(true)
                startTracking()
            }
        }
    }

    final override fun seekAudioTo(percent: Int) {
        playerHelper.exoPlayer.apply {
            // percent is a share of the track duration
            val position = a() * percent / 100
            g(
                o(),
                position
            )
        }
    }
}
