/*
 * Extends the basic audio player view to show a call recording's status, title, start date and
 * duration. The init block inflates the layout, runs setupBasicViews, looks up its own children
 * and then tints the inherited play button and progress bar. The overridden resetView picks which
 * widgets are visible from recording.status, and setTimeText builds the duration label from
 * recording, so recording should be set before either runs.
 */
package jp.co.prirevia.join.presentation.call.record

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.ui.util.formatDuration
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.call.CallRecording
import jp.co.prirevia.join.domain.model.call.CallRecordingStatus
import jp.co.prirevia.join.domain.model.call.RtcMediaType
import jp.co.prirevia.join.extensions.hide
import jp.co.prirevia.join.extensions.setVisible
import jp.co.prirevia.join.extensions.show
import jp.co.prirevia.join.views.BasicAudioPlayerView
import java.util.Locale
import java.util.concurrent.TimeUnit

class CallRecordingPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BasicAudioPlayerView(context, attrs, defStyle) {

    /**
     * A null recording drops into resetView's fallback branch and gives an empty duration label.
     */
    var recording: CallRecording? = null

    val backgroundImageView: ImageView
    val titleTextView: TextView
    val startedDateTextView: TextView
    val processFailedImage: ImageView
    val statusTextView: TextView
    val videoPlayButton: ImageButton
    /**
     * Captured once at init so the COMPLETED state can restore the title color after
     * showDeletedStatus has greyed it on the same view.
     */
    private val defaultTitleColors: ColorStateList

    init {
        // Tinting below uses the inherited audioPlayButton and progressBar, so it follows
        // setupBasicViews.
        inflate(context, R.layout.call_recording_player, this)
        setupBasicViews()
        backgroundImageView = findViewById(R.id.background_image_view)
        titleTextView = findViewById(R.id.title_text_view)
        defaultTitleColors = titleTextView.textColors
        startedDateTextView = findViewById(R.id.started_date_text_view)
        processFailedImage = findViewById(R.id.recording_process_failed)
        statusTextView = findViewById(R.id.recording_status_text_view)
        videoPlayButton = findViewById(R.id.record_video_play_button)
        audioPlayButton.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.primary_color))
        progressBar.indeterminateTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.primary_color))
    }

    /**
     * Hides both play buttons whatever the media type; it does not touch progressBar or
     * processFailedImage, so each caller shows those itself.
     */
    private fun setUIForNotCompletedStatusRecording(@StringRes statusTextId: Int) {
        audioPlayButton.hide()
        videoPlayButton.hide()
        durationTextView.hide()
        statusTextView.show()
        statusTextView.setText(statusTextId)
    }

    /**
     * Also reached from outside resetView when a URL request reports the recording as deleted; it
     * does not hide progressBar.
     */
    fun showDeletedStatus() {
        setUIForNotCompletedStatusRecording(R.string.join_call_recording_status_deleted)
        titleTextView.setTextColor(ContextCompat.getColor(context, R.color.grey_of_darkness))
        backgroundImageView.show()
    }

    override fun onAudioPlayerStop() {
        super.onAudioPlayerStop()
        // Clearing mediaUrl after a stop leaves no old URL on the view for the next play.
        mediaUrl = null
    }

    override fun resetView() {
        super.resetView()
        // The else branch covers a null recording and any status not listed, showing the
        // processing text with the progress bar.
        when (recording?.status) {
            CallRecordingStatus.IN_PROGRESS -> {
                progressBar.show()
                setUIForNotCompletedStatusRecording(R.string.join_call_recording_status_recording)
            }

            CallRecordingStatus.DELETED -> showDeletedStatus()
            CallRecordingStatus.FAILED -> {
                processFailedImage.show()
                setUIForNotCompletedStatusRecording(R.string.join_call_recording_status_failed)
            }

            // This branch undoes what the other states change: status text, failure image,
            // background image and grey title.
            CallRecordingStatus.COMPLETED -> {
                durationTextView.show()
                statusTextView.hide()
                processFailedImage.hide()
                backgroundImageView.hide()
                titleTextView.setTextColor(defaultTitleColors)
                val isAudio = recording?.mediaType == RtcMediaType.AUDIO
                audioPlayButton.setVisible(isAudio)
                videoPlayButton.setVisible(isAudio.not())
                // recording.duration is in seconds and the base duration in milliseconds: 90
                // becomes 90000, and a null duration becomes 0.
                duration = (recording?.duration ?: 0) * TimeUnit.SECONDS.toMillis(1)
            }

            else -> {
                progressBar.show()
                setUIForNotCompletedStatusRecording(R.string.join_call_recording_status_processing)
            }
        }
    }

    /**
     * Audio shows "position / total" only while showPosition is true; video always shows the total
     * alone.
     */
    override fun setTimeText(positionMillis: Long, showPosition: Boolean) {
        val duration = recording?.duration?.let { formatDuration(it) } ?: ""
        when (recording?.mediaType) {
            RtcMediaType.AUDIO -> {
                if (showPosition) {
                    // Integer division drops the partial second: 65999 ms becomes 65 seconds
                    // before formatting.
                    val position = formatDuration((positionMillis / 1000).toInt())
                    durationTextView.text = String.format(Locale.getDefault(), "%s / %s", position, duration)
                } else {
                    durationTextView.text = duration
                }
            }

            RtcMediaType.VIDEO -> {
                durationTextView.text = duration
            }

            // With no media type the label is cleared rather than showing a duration.
            null -> {
                durationTextView.text = ""
            }
        }
    }
}
