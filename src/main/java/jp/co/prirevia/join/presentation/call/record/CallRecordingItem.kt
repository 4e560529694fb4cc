/*
 * Renders one call recording as a rounded card that hosts a classic CallRecordingPlayerView
 * through AndroidView. The factory builds the view, and the update block rebinds it to the current
 * recording: listener, recording, a click handler on the play button matching the media type, the
 * id, a one-based title and a localized start time.
 */
package jp.co.prirevia.join.presentation.call.record

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.call.CallRecording
import jp.co.prirevia.join.domain.model.call.RtcMediaType
import jp.co.prirevia.join.views.BasicAudioPlayerView
import java.text.DateFormat
import java.util.Date
import java.time.Instant
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * index is zero-based and only feeds the title; onCallRecordingClick is not called here and is
 * handed on unchanged to the click listener objects.
 */
@Composable
fun CallRecordingItem(
    recording: CallRecording,
    index: Int,
    onCallRecordingClick: (String, (String) -> Unit) -> Unit
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 4.dp),
        shape = RoundedCornerShape(5.dp),
        color = MaterialTheme.colors.surface
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // The update block reruns on recomposition, so each binding inside it must overwrite
            // the previous one. The view's context must implement
            // BasicAudioPlayerView.AudioListener, or the cast in the update block throws
            // ClassCastException.
            AndroidView(
                factory = { context -> CallRecordingPlayerView(context) },
                modifier = Modifier.fillMaxWidth(),
                update = { view ->
                    view.setListener(view.context as BasicAudioPlayerView.AudioListener)
                    view.recording = recording
                    when (recording.mediaType) {
                        // Only the play button for the recording's own media type gets a new
                        // listener; any other media type leaves both buttons' listeners untouched.
                        RtcMediaType.AUDIO -> {
                            view.audioPlayButton.setOnClickListener(
                                RecordingPlayClickListener(
                                    playerView = view,
                                    onCallRecordingClick = onCallRecordingClick,
                                    callRecording = recording
                                )
                            )
                        }

                        RtcMediaType.VIDEO -> {
                            view.videoPlayButton.setOnClickListener(
                                RecordingClickListener(
                                    onCallRecordingClick = onCallRecordingClick,
                                    callRecording = recording,
                                    playerView = view
                                )
                            )
                        }

                        else -> {}
                    }
                    view.setData(recording.id)
                    view.titleTextView.text = view.resources.getString(R.string.join_call_record_title, index + 1)
                    view.startedDateTextView.text = recording.startedAt?.let { startedAt ->
                        val date = try {
                            // Instant.parse accepts only ISO-8601 instant text in UTC, such as one
                            // ending in Z; anything else throws and is caught below.
                            Date.from(Instant.parse(startedAt))
                        } catch (e: Exception) {
                            // A start time that cannot be parsed shows an empty date instead of
                            // crashing the list item, just as a null startedAt does.
                            null
                        }
                        // MEDIUM date and SHORT time, formatted in the device's default locale and
                        // time zone.
                        date?.let { DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(it) } ?: ""
                    } ?: ""
                }
            )
        }
    }
}
