/*
 * Abstract activity that owns one ExoPlayer, held in an AudioPlayerHelper, and drives it from
 * BasicAudioPlayerView.AudioListener callbacks. onCreate builds the player and attaches the
 * helper's listener, onPause stops it, and onDestroy releases it. The helper's holderId records
 * which item owns the loaded media. It decides whether a play request resumes that media or loads
 * a new URL.
 */
package jp.co.prirevia.join.presentation

import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.LiveData
import jp.co.prirevia.join.utils.AudioPlayerHelper
import jp.co.prirevia.join.views.BasicAudioPlayerView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer

abstract class AudioPlayerActivity : BaseActivity(), BasicAudioPlayerView.AudioListener {
    @JvmField
    val playerHelper = AudioPlayerHelper()

    final override val playerData: LiveData<AudioPlayerHelper.PlayerData?>
        get() = playerHelper.playerData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears any previous player data so observers start with nothing playing.
        playerHelper.playerDataLiveData.value = null
        playerHelper.exoPlayer = SimpleExoPlayer.Builder(this)
            .apply {
                // The looper may only be set before the player is built
                setLooper(Looper.getMainLooper())
            }
            .build().apply {
                // The helper's listener receives this player's events.
                addListener(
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
        // Stop comes before release, and release is skipped when onCreate never built the player.
        exoPlayer?.apply {
            stop()
            release()
        }
    }

    override fun onPause() {
        // With holderId cleared, a later onPlayAudio with the same id takes the reload branch and
        // prepares the URL again instead of resuming.
        playerHelper.holderId = null
        playerHelper.exoPlayer.apply {
            stop()
        }
        playerHelper.stopTracking()
        super.onPause()
    }

    final override fun onPauseAudio() {
        playerHelper.apply {
            stopTracking()
            exoPlayer.apply {
                playWhenReady = false
                // A paused snapshot is published only while a holder is set; with no holder the
                // value becomes null.
                playerDataLiveData.value =
                    holderId?.let { holderId ->
                        AudioPlayerHelper.PlayerData(
                            holderId = holderId,
                            state = AudioPlayerHelper.PlayerState.PAUSED,
                            position = currentPosition,
                            duration = duration,
                        )
                    }
            }
        }
    }

    final override fun onPlayAudio(holderId: String, audioUrl: String) {
        playerHelper.apply {
            // Same holder: resume the loaded media without reloading, and only if it is not
            // already playing.
            if (this.holderId == holderId) {
                if (!exoPlayer.isPlaying) {
                    exoPlayer.playWhenReady = true
                    restartTracker()
                }
            } else {
                // New holder: the old media is stopped, then the new URL is loaded, prepared and
                // started.
                exoPlayer.stop()
                this.holderId = holderId
                exoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(audioUrl)))
                exoPlayer.prepare()
                exoPlayer.playWhenReady = true
                restartTracker()
            }
        }
    }

    final override fun seekAudioTo(percent: Int) {
        playerHelper.exoPlayer.apply {
            // percent is a share of the track duration
            val position = duration * percent / 100
            seekTo(
                currentWindowIndex,
                position
            )
        }
    }
}
