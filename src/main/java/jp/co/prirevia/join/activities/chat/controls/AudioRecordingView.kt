/*
 * Provides a press-and-hold audio recorder control. Pressing the start button records from the
 * microphone into a preset file, dragging the finger off the button marks the take as cancelling,
 * and lifting the finger ends it. Touch events go through handleTouch, which builds and starts a
 * MediaRecorder and two Timers. stopRecording tears these down and reports the result through
 * AudioRecordingListener. The output path must be set with setOutputFile, and that file must
 * already exist, before a press can start recording. The timers run on background threads, so
 * every UI change they trigger is posted back to the view's thread.
 */
package jp.co.prirevia.join.activities.chat.controls

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.media.MediaRecorder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.AudioRecordBinding
import jp.co.prirevia.join.R
import jp.co.prirevia.join.extensions.createScaleAnimator
import jp.co.prirevia.join.extensions.hide
import jp.co.prirevia.join.extensions.setInvisible
import jp.co.prirevia.join.extensions.show
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.Timer
import java.util.concurrent.TimeUnit
import kotlin.concurrent.timerTask

class AudioRecordingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates the layout and attaches it to this view, so child views are reachable through
     * binding from the init block on.
     */
    val binding: AudioRecordBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.view_audio_recording, this, true
    )!!

    /**
     * Wall-clock time of the press that started the timers. A value of 0 means no timers are
     * running, and stopTimers resets it to 0 after measuring.
     */
    var recordingStartTime: Long = 0L
    /**
     * True while the finger is outside the start button or the gesture was cancelled.
     * stopRecording reads it to choose between saving and discarding, then clears it.
     */
    private var cancelling: Boolean = false
    val isCancelling get() = cancelling
    private var recording: Boolean = false
    /**
     * Held from a press until stopRecording or releaseRecorder, which stop it, release it and set
     * it to null.
     */
    var recorder: MediaRecorder? = null
    /**
     * Path the recorder writes to. A press is refused unless this file already exists.
     */
    private var outputFile: String? = null
    /**
     * Ticks once per second to update the elapsed time and enforce the maximum length, while
     * visualizerTimer samples amplitude every 30 ms.
     */
    private var timeTimer: Timer? = null
    private var visualizerTimer: Timer? = null

    var listener: AudioRecordingListener? = null

    interface AudioRecordingListener {
        fun onRecordingStarted()
        fun onRecordingStateChanged(recording: Boolean)
        fun onRecordingDiscarded()
        fun onRecordingUnavailable()
        fun onRecordingSaved(filePath: String)
        fun onCancellingChanged(cancelling: Boolean)
    }

    /**
     * Created on first use, so the animator is built only after binding exists. It pulses the
     * start button to 110% scale every 600 ms, forever, while idle.
     */
    private val pulseAnimationLazy = lazy {
        binding.startButton.createScaleAnimator(repeatCount = ObjectAnimator.INFINITE, scale = 1.1f, duration = 600L)
    }

    private val pulseAnimation get() = pulseAnimationLazy.value

    init {
        binding.maxTimerView.text = String.format(Locale.getDefault(), "/ %s", formatDuration(MAX_RECORDING_TIME_MS))
        binding.closeButton.setOnClickListener {
            listener?.onRecordingDiscarded()
        }
        binding.timerView.text = formatDuration(0L)
        // Starts in the idle state, which also starts the pulse animation.
        setRecording(false)

        // Returning true consumes every event, so the button keeps receiving MOVE, UP and CANCEL
        // for the whole gesture.
        binding.startButton.setOnTouchListener { _, event ->
            handleTouch(this, event)
            true
        }
    }

    /**
     * While recording, the visualizer replaces the instruction label and the pulse stops. When
     * idle, the reverse happens.
     */
    private fun setRecording(recording: Boolean) {
        this.recording = recording
        if (recording) {
            binding.visualizer.show()
            binding.instructionLabel.hide()
            pulseAnimation.cancel()
        } else {
            binding.visualizer.setInvisible()
            binding.instructionLabel.show()
            pulseAnimation.start()
        }
    }

    /**
     * With saveWhileCancelling true, a take is saved even while cancelling. The max-duration
     * timer passes true.
     */
    fun stopRecording(saveWhileCancelling: Boolean) {
        // Guards against a second stop, such as an UP that arrives after the max-duration timer
        // has already stopped the take.
        if (!recording) return
        setRecording(false)

        // Release the recorder
        releaseRecorder()

        binding.visualizer.reset()
        binding.timerView.text = formatDuration(0)

        // If the stop was too quick we'll just throw away this recording
        val recordingDuration = stopTimers()
        // A take of 1000 ms or less gets no listener callback at all. For example, a start at
        // 10,000 ms and a stop at 10,800 ms gives 800, so the take is dropped.
        if (recordingDuration <= MIN_RECORDING_TIME_MS) {
            setCancelling(false)
            return
        }

        // The take is saved when not cancelling, or when cancelling but the caller asked to keep
        // it (the max-duration path). It is discarded only when cancelling without that request.
        if (cancelling && saveWhileCancelling) {
            // Return the recording for the caller
            outputFile?.let { listener?.onRecordingSaved(it) }
        } else if (cancelling) {
            listener?.onRecordingDiscarded()
        } else {
            // Return the recording for the caller to keep
            outputFile?.let { listener?.onRecordingSaved(it) }
        }

        // Clean up state variables
        setCancelling(false)
    }

    /**
     * MediaRecorder.stop throws a RuntimeException when nothing valid was recorded, for example on
     * a very short take or on a recorder left reset by handleTouch. The exception is only logged,
     * so release still runs.
     */
    fun releaseRecorder() {
        try {
            recorder?.stop()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
        recorder?.release()
        recorder = null
    }

    /**
     * Returns the milliseconds elapsed since the press. For example, a start at 10,000 and a call
     * at 12,500 returns 2500. When no start time is set, it returns 0 after cancelling only the
     * time timer.
     */
    fun stopTimers(): Long {
        timeTimer?.cancel()
        if (recordingStartTime == 0L) {
            return 0L
        }
        visualizerTimer?.cancel()
        val recordingDuration = System.currentTimeMillis() - recordingStartTime
        recordingStartTime = 0L
        timeTimer = null
        visualizerTimer = null
        return recordingDuration
    }

    private fun setTimeText(milliseconds: Long) {
        // Called from the timer thread, so the text is set through post on the view's thread.
        post { binding.timerView.text = formatDuration(milliseconds) }
    }

    fun getOutputFile(): String? = outputFile

    fun setOutputFile(outputFile: String) {
        this.outputFile = outputFile
    }

    fun setOnAudioRecordingListener(listener: AudioRecordingListener?) {
        this.listener = listener
    }

    companion object {
        /**
         * Amplitude used when no recorder is held.
         */
        const val DEFAULT_STATE = 0
        /**
         * Five minutes, used both as the recorder's own limit and by the time timer.
         */
        private const val MAX_RECORDING_TIME_MS = 300000L
        private const val MIN_RECORDING_TIME_MS = 1000L
        private const val AMPLITUDE_SAMPLING_INTERVAL_MS = 30L

        /**
         * Drives the whole gesture for the start button. It is static, so it reads the view's
         * private state through the view it is passed.
         */
        fun handleTouch(view: AudioRecordingView, event: MotionEvent) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Refuses the press unless outputFile is set and names an existing file.
                    if (view.outputFile?.let { File(it).exists() } != true) {
                        view.listener?.onRecordingUnavailable()
                        return
                    }
                    view.setRecording(true)

                    val recorder = MediaRecorder()
                    recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
                    recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                    recorder.setOutputFile(view.outputFile)
                    recorder.setMaxDuration(MAX_RECORDING_TIME_MS.toInt())
                    // An I/O failure while preparing aborts the press. Other failures don't; the
                    // recorder is still stored so stopRecording releases it.
                    try {
                        recorder.prepare()
                        recorder.start()
                    } catch (e: IOException) {
                        recorder.release()
                        view.setRecording(false)
                        view.listener?.onRecordingUnavailable()
                        return
                    } catch (e: IllegalStateException) {
                        recorder.reset()
                    }
                    view.recorder = recorder

                    // Timers start only if none are running, so a repeated DOWN keeps the original
                    // start time.
                    if (view.timeTimer == null) {
                        view.recordingStartTime = System.currentTimeMillis()
                        view.timeTimer = Timer()
                        view.timeTimer?.scheduleAtFixedRate(timerTask {
                            val recordingTime = System.currentTimeMillis() - view.recordingStartTime
                            updateTimeText(view, recordingTime)

                            // This is checked once per second, so the take ends within about a
                            // second of reaching five minutes. It is saved even if the finger is
                            // outside the button.
                            if (recordingTime >= MAX_RECORDING_TIME_MS) {
                                view.post { view.stopRecording(true) }
                            }
                        }, 0, 1000);

                        view.visualizerTimer = Timer()
                        view.visualizerTimer?.scheduleAtFixedRate(timerTask {
                            view.post {
                                // maxAmplitude is the peak since the previous call. For example,
                                // 5000 rounds down to 4096.
                                val amplitude =
                                    view.recorder?.maxAmplitude ?: DEFAULT_STATE
                                // Round down to the nearest of 16 levels (2048 = 32768/16); the
                                // visualizer adds it as a bar (silence is skipped) and redraws.
                                view.binding.visualizer.addAmplitude(amplitude - (amplitude % 2048), true)
                                view.binding.visualizer.invalidate()
                            }
                        }, 0, AMPLITUDE_SAMPLING_INTERVAL_MS)
                    }

                    // A new press always begins in the not-cancelling state.
                    view.setCancelling(false)
                }
                MotionEvent.ACTION_MOVE -> {
                    // Moves are ignored unless recording, so moves after a refused press or after
                    // a stop don't toggle cancelling.
                    if (!view.recording) return
                    val buttonRect = Rect(
                        view.binding.startButton.left,
                        view.binding.startButton.top,
                        view.binding.startButton.right,
                        view.binding.startButton.bottom
                    )
                    // event.x and event.y are relative to the button, while its left, top, right
                    // and bottom are in the parent's coordinates, so adding the offset puts both
                    // in one space. For example, left 100 and event.x -20 give 80, which falls
                    // outside the rect, so the take becomes cancelling.
                    val x = view.binding.startButton.left + event.x
                    val y = view.binding.startButton.top + event.y
                    view.setCancelling(!buttonRect.contains(x.toInt(), y.toInt()))
                }
                // UP saves the take unless the finger is outside the button, in which case it is
                // discarded.
                MotionEvent.ACTION_UP -> view.stopRecording(false)
                MotionEvent.ACTION_CANCEL -> {
                    if (!view.recording) return
                    // A system cancel always discards, because cancelling is forced true before
                    // stopping.
                    view.setCancelling(true)
                    view.stopRecording(false)
                }
            }
        }

        fun formatDuration(milliseconds: Long): String {
            // Splits milliseconds into whole minutes and leftover seconds, truncating both. For
            // example, 125,000 gives 2 and 5, shown as 2:05, and 300,000 shows as 5:00.
            val minutes = milliseconds / TimeUnit.MINUTES.toMillis(1)
            val seconds = (milliseconds -
                    (TimeUnit.MINUTES.toMillis(1) * minutes)) / TimeUnit.SECONDS.toMillis(1)
            return String.format(Locale.getDefault(), "%d:%02d", minutes, seconds)
        }

        fun updateTimeText(view: AudioRecordingView, milliseconds: Long) {
            view.setTimeText(milliseconds);
        }
    }

    private fun setCancelling(cancelling: Boolean) {
        // Notifies the listener on every call, even when the value does not change.
        this.cancelling = cancelling
        listener?.onCancellingChanged(cancelling)
    }
}
