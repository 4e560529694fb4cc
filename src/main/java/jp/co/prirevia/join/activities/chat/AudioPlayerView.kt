/*
 * Builds an audio row with a play toggle, seek bar, time label and loading spinner, all driving
 * one MediaPlayer and one current path kept in the companion object and shared by every instance.
 * Pressing play releases whatever the shared player held, points it at this view's source and
 * prepares it asynchronously; once prepared, playback starts along with a background
 * ProgressUpdater that polls the position every 50 ms. A view knows it owns the player when its
 * audioPath equals currentPath. EventBus ResetEvents carrying a path return the matching views to
 * idle when playback moves elsewhere, completes or is released.
 */
package jp.co.prirevia.join.activities.chat

import android.content.Context
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import com.github.rahatarmanahmed.cpv.CircularProgressView
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import jp.co.prirevia.join.R
import jp.co.prirevia.join.views.ToggleImageButton
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import ui.common.view.util.ContentSerialiser

class AudioPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private var mediaPlayer: MediaPlayer? = null
        private var currentPath: String? = null

        @JvmStatic
        fun releasePlayer() {
            // The event is posted before currentPath is cleared, so the view that owned the track
            // still matches and resets itself.
            EventBus.getDefault().post(ResetEvent(currentPath))
            mediaPlayer?.apply {
                stop()
                reset()
                release()
            }
            mediaPlayer = null
            currentPath = null
        }

        private fun pauseIfPlaying(view: AudioPlayerView) {
            mediaPlayer?.let {
                // Only pauses when this view owns the track, so unchecking a toggle on another row
                // leaves playback alone.
                if (it.isPlaying && currentPath == view.audioPath) {
                    it.pause()
                    view.paused = true
                }
            }
        }
    }

    inner class ProgressUpdater : Runnable {
        val cancelled = AtomicBoolean(false)

        override fun run() {
            // A cancel or a change of currentPath ends the loop here without touching the UI; only
            // a missing player falls through to resetState below.
            while (!cancelled.get() && audioPath == currentPath) {
                val player = mediaPlayer
                if (player != null && currentPath == audioPath) {
                    try {
                        // Integer percentage, for example 30000 ms into a 120000 ms track gives
                        // 30000 * 100 / 120000 = 25.
                        val percentage = player.currentPosition * 100 / player.duration
                        seekBar.progress = percentage
                        setTimeText(player.currentPosition.toLong())
                    } catch (e: IllegalStateException) {
                        // Released meanwhile; the next pass after the sleep finds it gone.
                    }
                    try {
                        Thread.sleep(50)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    continue
                }
                resetState()
                break
            }
        }
    }

    /**
     * Checked either resumes a paused track or starts a fresh player; unchecked only pauses.
     */
    private val checkListener = object : ToggleImageButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: ToggleImageButton, isChecked: Boolean) {
            if (isChecked) {
                if (paused) {
                    mediaPlayer?.start()
                    paused = false
                } else {
                    // A new player is built when nothing is playing or another path is playing; a
                    // completed track of this path also lands here, since it is no longer playing.
                    if (mediaPlayer?.isPlaying != true || currentPath != audioPath) {
                        ContentSerialiser.show(loadingIndicator)
                        loadingIndicator.a()
                        seekBar.setOnSeekBarChangeListener(seekListener)

                        // Stop and release any existing player
                        if (mediaPlayer != null) {
                            // The old updater is cancelled first so it stops polling the player
                            // that is about to be released.
                            progressUpdater?.cancelled?.set(true)
                            mediaPlayer?.stop()
                            if (currentPath != audioPath) {
                                // Tells the previously playing view to reset; when the path is the
                                // same, this view is the owner and no event is needed.
                                EventBus.getDefault().post(ResetEvent(currentPath))
                            }
                            mediaPlayer?.reset()
                            mediaPlayer?.release()
                        }
                        mediaPlayer = MediaPlayer()
                        // currentPath is set before prepareAsync so the prepared and buffering
                        // listeners see this view as the owner.
                        currentPath = audioPath
                        val uri = Uri.parse(audioUri)
                        try {
                            mediaPlayer?.apply {
                                setDataSource(context, uri)
                                setOnPreparedListener(preparedListener)
                                setOnBufferingUpdateListener(bufferingListener)
                                setOnCompletionListener(completionListener)
                                prepareAsync()
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            // Rolls the shared state back to empty so that no view treats the
                            // failed player as its own.
                            mediaPlayer?.release()
                            mediaPlayer = null
                            currentPath = null
                            resetState()
                        }
                    }
                }
            } else {
                pauseIfPlaying(this@AudioPlayerView)
            }
        }
    }

    private val preparedListener = object : MediaPlayer.OnPreparedListener {
        override fun onPrepared(player: MediaPlayer) {
            // Playback starts even if another view has taken over, but only the owning view turns
            // on its seek bar and starts polling.
            mediaPlayer?.start()
            if (audioPath != null && audioPath == currentPath) {
                showPlayerReady()
                progressUpdater = ProgressUpdater()
                Thread(progressUpdater).start()
            }
        }
    }

    private val bufferingListener =  object: MediaPlayer.OnBufferingUpdateListener {
        override fun onBufferingUpdate(player: MediaPlayer, percent: Int) {
            if (audioPath != null && audioPath == currentPath) {
                seekBar.secondaryProgress = percent
            }
        }
    }

    /**
     * A shared object, so completion always resets whichever view currently holds currentPath; the
     * player is left allocated, not released.
     */
    private val completionListener = PlaybackCompletionListener

    object PlaybackCompletionListener : MediaPlayer.OnCompletionListener {
        override fun onCompletion(player: MediaPlayer) {
            EventBus.getDefault().post(ResetEvent(currentPath))
        }
    }

    class ResetEvent(val path: String?)

    private val seekListener = ProgressSeekListener()

    internal class ProgressSeekListener : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Progress set by ProgressUpdater arrives with fromUser false and is ignored, so
            // polling never triggers a seek.
            if (mediaPlayer == null || !fromUser) {
                return
            }
            // Computed in Long so duration times 100 cannot overflow Int; at 25 on a 120000 ms
            // track it seeks to 30000.
            val newPosition = mediaPlayer!!.duration.toLong() * progress / 100
            mediaPlayer!!.seekTo(newPosition.toInt())
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }

    private lateinit var playButton: ToggleImageButton
    private lateinit var seekBar: SeekBar
    private lateinit var durationText: TextView
    private lateinit var loadingIndicator: CircularProgressView

    private var durationMillis: Long = 0
    /**
     * Per view, set only by pauseIfPlaying and cleared on resume or reset; it tells a resume apart
     * from a fresh start.
     */
    private var paused = false
    private var audioUri: String? = null
    private var audioPath: String? = null
    private var progressUpdater: ProgressUpdater? = null

    private fun setTimeText(millis: Long) = post {
        // For 125000 ms this gives 2 minutes and 5 seconds, shown as "2:05".
        val minutes = millis / TimeUnit.MINUTES.toMillis(1)
        val seconds = (millis - minutes * TimeUnit.MINUTES.toMillis(1)) / TimeUnit.SECONDS.toMillis(1)
        durationText.text = String.format(Locale.getDefault(), "%d:%02d", minutes, seconds)
    }

    private fun updatePlayButtonState() {
        // Play is enabled only when both the uri and the path are non-null and non-empty.
        playButton.isEnabled = !(audioUri.isNullOrEmpty() || audioPath.isNullOrEmpty())
    }

    private fun showPlayerReady() {
        seekBar.isEnabled = true
        ContentSerialiser.hide(loadingIndicator)
    }

    fun stopProgressUpdater() {
        progressUpdater?.cancelled?.set(true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
        // Reapplies the stored source so the view matches the shared player's current state.
        setSource(audioUri, audioPath)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only stops the polling thread; the shared player keeps playing after detach.
        stopProgressUpdater()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEventReset(event: ResetEvent) {
        // A null path matches no view; every attached view showing the same path resets.
        if (event.path != null && event.path == audioPath) {
            stopProgressUpdater()
            resetState()
        }
    }

    /**
     * Runs after the property initializers above it, so checkListener and seekListener are already
     * built when used here.
     */
    init {
        inflate(context, R.layout.view_audio_player, this)

        playButton = findViewById(R.id.media_button)
        seekBar = findViewById(R.id.audio_progress_bar)
        durationText = findViewById(R.id.duration_text_view)
        loadingIndicator = findViewById(R.id.progress_bar)

        // Seeking stays off until a prepared player belongs to this view.
        seekBar.isEnabled = false
        playButton.setOnCheckedChangeListener(checkListener)

        updatePlayButtonState()
    }

    fun setDuration(duration: Long) {
        durationMillis = duration
        setTimeText(duration)
    }

    fun setProgressDrawable(drawable: Drawable?) {
        seekBar.progressDrawable = drawable
    }

    fun setSource(uri: String?, path: String?) {
        audioUri = uri
        audioPath = path

        updatePlayButtonState()

        // No player, or a player on another path: this view is idle.
        if (mediaPlayer == null || currentPath != audioPath) {
            stopProgressUpdater()
            resetState()
        } else if (mediaPlayer?.isPlaying == true) {
            playButton.isChecked = true
            showPlayerReady()
            stopProgressUpdater()
            progressUpdater = ProgressUpdater()
            Thread(progressUpdater).start()
        } else if (paused) {
            playButton.isChecked = false
            stopProgressUpdater()
            progressUpdater = ProgressUpdater()
            Thread(progressUpdater).start()
            showPlayerReady()
        } else {
            // Same path but neither playing nor paused, for example finished or still preparing.
            stopProgressUpdater()
            resetState()
        }
    }

    fun resetState() {
        seekBar.secondaryProgress = 0
        seekBar.progress = 0
        seekBar.isEnabled = false
        playButton.isChecked = false
        paused = false
        ContentSerialiser.hide(loadingIndicator)
        // Shows the stored full duration rather than the player's position.
        setTimeText(durationMillis)
    }
}
