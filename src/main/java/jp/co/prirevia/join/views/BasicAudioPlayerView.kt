/*
 * Provides a reusable audio player control that turns shared playback state into button, spinner,
 * seek bar and time-text updates. A subclass must call setupBasicViews to bind the child views,
 * then setListener before the view is attached, because attachment is when the observer subscribes
 * to the listener's playerData. setData assigns the holder id that filters incoming PlayerData.
 * Button clicks call back through the listener with that id and mediaUrl, and user drags on the
 * seek bar are forwarded as seek requests.
 */
package jp.co.prirevia.join.views

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import jp.co.prirevia.join.R
import jp.co.prirevia.join.extensions.dpToPx
import jp.co.prirevia.join.extensions.hide
import jp.co.prirevia.join.extensions.show
import jp.co.prirevia.join.utils.AudioPlayerHelper

abstract class BasicAudioPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Identifies the item this view represents; PlayerData carrying any other holderId is treated
     * as another item's playback.
     */
    private var holderId: String? = null

    var mediaUrl: String? = null

    private var listener: AudioListener? = null

    /**
     * Setting the duration redraws the time text at once, so setupBasicViews must already have run
     * if the subclass's setTimeText uses the bound views.
     */
    var duration: Long = 0L
        set(value) {
            field = value
            setTimeText(time = value, isPlaying = false)
        }

    lateinit var audioProgressBar: SeekBar
    lateinit var audioPlayButton: ToggleImageButton
    lateinit var progressBar: ProgressBar
    lateinit var durationTextView: TextView

    /**
     * Null data resets the view, and data for this holder drives the state-specific UI. Data for a
     * different holder resets this view only if its bar shows progress, so a view left
     * mid-playback clears when another item takes over.
     */
    private val onPlayerData = object : Observer<AudioPlayerHelper.PlayerData?> {
        override fun onChanged(data: AudioPlayerHelper.PlayerData?) {
            if (data == null) {
                resetView()
            } else if (data.holderId == holderId) {
                when (data.state) {
                    AudioPlayerHelper.PlayerState.STOPPED -> {
                        onAudioPlayerStop()
                    }
                    AudioPlayerHelper.PlayerState.PLAYING -> {
                        val dur = data.duration
                        val pos = data.position
                        if (dur != null && pos != null)
                            // Posted so the update runs on the view's queue, and skipped unless
                            // both duration and position are known.
                            this@BasicAudioPlayerView.post {  setTime(duration = dur, position = pos, isPlaying = true) }
                    }
                    AudioPlayerHelper.PlayerState.PAUSED -> {
                        val dur = data.duration
                        val pos = data.position
                        if (dur != null && pos != null)
                            this@BasicAudioPlayerView.post {  setTime(duration = dur, position = pos, isPlaying = false) }
                    }
                    AudioPlayerHelper.PlayerState.LOADING -> {
                        // While loading, the spinner takes the play button's place until READY
                        // swaps them back.
                        audioPlayButton.hide()
                        progressBar.show()
                    }
                    AudioPlayerHelper.PlayerState.READY -> {
                        audioPlayButton.show()
                        progressBar.hide()
                    }
                    else -> {}
                }
            } else {
                if (progressBar.progress > 0) {
                    resetView()
                }
            }

        }
    }

    fun getListener(): AudioListener? = listener

    fun setListener(listener: AudioListener) {
        this.listener = listener
    }

    private fun pause() {
        audioPlayButton.isChecked = false

        listener?.onPauseAudio()
    }

    private fun play() {
        val holderId = holderId
        val mediaUrl = mediaUrl
        // Playback is requested only when both the holder id and the URL are non-empty; otherwise
        // nothing is sent.
        if (!holderId.isNullOrEmpty() && !mediaUrl.isNullOrEmpty()) {
            listener?.onPlayAudio(holderId, mediaUrl)
        }
    }

    private fun setTime(duration: Long, position: Long, isPlaying: Boolean) {
        audioPlayButton.isChecked = isPlaying
        audioProgressBar.isEnabled = isPlaying
        // Progress is a percentage of duration, e.g. position 45000 of duration 180000 gives 25. A
        // zero duration yields 0 instead of dividing by zero, and the bar is enabled only while
        // playing.
        audioProgressBar.progress = if (duration == 0L) 0 else ((100 * position / duration).toInt())

        setTimeText(position, true)
    }

    abstract fun setTimeText(time: Long, isPlaying: Boolean)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Subscribes only if a listener is already set; observeForever has no lifecycle owner, so
        // the removal on detach keeps the observer from outliving the view.
        listener?.playerData?.observeForever(onPlayerData)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        listener?.playerData?.removeObserver(onPlayerData)
    }

    open fun resetView() {
        audioProgressBar.progress = 0
        audioProgressBar.isEnabled = false
        audioPlayButton.isChecked = false
        audioPlayButton.show()
        progressBar.hide()
        // Shows the total duration again as the displayed time.
        setTimeText(duration, false)
    }

    /**
     * Binding a new holder resets the UI so no progress from the previous item remains.
     */
    fun setData(holderId: String, mediaUrl: String? = null) {
        this.holderId = holderId
        this.mediaUrl = mediaUrl
        setButtonEnabled()
        resetView()
    }

    fun setupBasicViews() {
        audioPlayButton = findViewById(R.id.media_button)
        audioProgressBar = findViewById(R.id.audio_progress_bar)
        durationTextView = findViewById(R.id.duration_text_view)
        progressBar = findViewById(R.id.progress_bar)

        // Seeking stays off until playback state enables it in setTime.
        audioProgressBar.isEnabled = false

        audioPlayButton.setOnClickListener {
            onAudioPlayButtonClick()
        }

        audioProgressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags are forwarded, so progress set by setTime does not trigger
                // seeks.
                if (fromUser) {
                    listener?.seekAudioTo(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        setButtonEnabled()
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Rounds the corners with a 20dp radius, using the view's size when the outline is
                // computed.
                outline.setRoundRect(
                    0,
                    0,
                    width,
                    height,
                    dpToPx(20)
                )
            }
        }
    }

    private fun setButtonEnabled() {
        audioPlayButton.isEnabled = true
    }

    fun onAudioPlayButtonClick() {
        // A checked button requests playback, and an unchecked one pauses.
        if (audioPlayButton.isChecked) {
            play()
        } else {
            pause()
        }
    }

    open fun onAudioPlayerStop() {
        resetView()
    }


    /**
     * Implemented by whatever owns playback: it supplies the shared state stream and receives
     * play, pause and seek requests.
     */
    interface AudioListener {
        val playerData: LiveData<AudioPlayerHelper.PlayerData?>
        fun onPlayAudio(holder: String, mediaUrl: String)
        fun onPauseAudio()
        fun seekAudioTo(position: Int)
    }
}
