/*
 * Holds five LiveEvent streams for media-picking results and relays them to one Listener. Other
 * code posts media sources, cancellations, crop results, URIs or captured files into these fields.
 * observe() binds each stream to the matching Listener callback for the given LifecycleOwner. Null
 * payloads are dropped, except on cancels.
 */
package jp.co.prirevia.join.presentation.common.media

import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.messages.LiveEvent
import jp.co.prirevia.join.presentation.model.MediaSource
import java.io.File
import javax.inject.Inject

class MediaSelectionEventHandler @Inject constructor() {
    val mediaSources = LiveEvent<List<MediaSource>>()
    val cancels = LiveEvent<Unit>()
    val cropResults = LiveEvent<CropResult>()
    val uris = LiveEvent<Uri>()
    val files = LiveEvent<File>()

    fun observe(owner: LifecycleOwner, mediaSelectionListener: Listener) {
        // Remove media source observers already registered for this owner
        mediaSources.removeObservers(owner)
        cropResults.observeEvent(owner) { cropResult ->
            if (cropResult != null) {
                // The crop result's quality value is passed on as the aspectY argument.
                mediaSelectionListener.onCropped(
                    sourceUri = cropResult.sourceUri,
                    outputUri = cropResult.outputUri,
                    aspectY = cropResult.quality
                )
            }
        }
        files.observeEvent(owner) { file ->
            if (file != null) {
                mediaSelectionListener.onFileCaptured(file = file)
            }
        }
        mediaSources.observeEvent(owner) { sources ->
            if (sources != null) {
                mediaSelectionListener.onMediaSelected(sources)
            }
        }
        // There is no null check here, so any value posted to cancels triggers onCancel.
        cancels.observeEvent(owner) {
            mediaSelectionListener.onCancel()
        }
        uris.observeEvent(owner) {
            if (it != null) {
                mediaSelectionListener.onUriSelected(it)
            }
        }
    }

    /**
     * A member extension, so it can only be called from within this class; it wraps the lambda in
     * an androidx Observer and registers it with the owner.
     */
    fun <T : Any> LiveEvent<T>.observeEvent(lifecycleOwner: LifecycleOwner, function: (T?) -> Unit) {
        observe(lifecycleOwner, Observer(function))
    }

    interface Listener {
        fun onMediaSelected(sources: List<MediaSource>)
        fun onCancel()
        fun onCropped(sourceUri: Uri, outputUri: Uri, aspectY: Int)
        fun onUriSelected(uri: Uri)
        fun onFileCaptured(file: File)
    }

    /**
     * This is a plain class, not a data class, so two instances with equal fields do not compare
     * equal.
     */
    class CropResult(val sourceUri: Uri, val outputUri: Uri, val quality: Int)
}
