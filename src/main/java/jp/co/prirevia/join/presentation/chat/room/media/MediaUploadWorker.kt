package jp.co.prirevia.join.presentation.chat.room.media

import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import androidx.databinding.ObservableArrayMap
import androidx.databinding.ObservableMap
import androidx.lifecycle.Observer
import androidx.work.CoroutineWorker
import androidx.work.WorkInfo
import androidx.work.WorkerParameters
import chat.domain.Chat
import androidx.core.net.toFile
import jp.co.prirevia.join.presentation.view.mediastatus.MediaStatusState
import app.di.MediaServiceHolder
import java.io.File

/**
 * Uploads one file described by inputData and publishes each step into progressByWorkId under its
 * work ID.
 */
class MediaUploadWorker(
        context: Context,
        params: WorkerParameters,
        val mediaService: MediaServiceHolder

) : CoroutineWorker(context, params) {

    companion object {
        /**
         * This map is shared by all workers, which run in parallel: each put and remove holds its lock.
         * Map listeners are called on every put and remove.
         */
        val progressByWorkId = ObservableArrayMap<Long, ProgressUpdate>()
    }

    override suspend fun doWork(): Result {
        val fileUri = inputData.getString("DATA_FILE")?.toUri() ?: return Result.failure()
        val file = fileUri.toFile()

        // -1 means the ID is missing, and the work fails without it.
        val id = inputData.getLong("DATA_WORK_ID", -1)

        if (id == -1L) {
            return Result.failure()
        }

        val identifier = inputData.getString("DATA_JID") ?: return Result.failure()
        val target = inputData.getString("DATA_TARGET") ?: return Result.failure()
        val contentType = inputData.getString("DATA_FILE_TYPE") ?: return Result.failure()
        val fileName = inputData.getString("DATA_FILE_NAME") ?: return Result.failure()

        // 0% is posted before the upload starts so listeners can show the item right away.
        synchronized(progressByWorkId) {
            progressByWorkId.put(
                id, ProgressUpdate(
                    0, id, contentType, fileUri, identifier, fileName, MediaStatusState.Uploading
                )
            )
        }

        // The upload's progress comes on the main thread (FileRequestBody posts it there), so some may come after the
        // upload has returned: once the final state is in, it would put the upload back as processing.
        var finished = false
        val result = mediaService.api.sendMedia(contentType, target, identifier, file, fileName) {
            synchronized(progressByWorkId) {
                if (!finished) progressByWorkId.put(
                    id, ProgressUpdate(
                        it, id, contentType, fileUri, identifier, fileName,
                        if (it > 99) MediaStatusState.Processing else MediaStatusState.Uploading
                    )
                )
            }
        }

        var success = result.isSuccess()

        if (success) {
            // The local file is deleted only after success, and a failed delete does not fail the
            // work.
            try {
                fileUri.toFile().delete()
            } catch (e: Exception) {
                // ignore
            }
        }

        // The final state is posted before removal so listeners see Uploaded or Pending (failed, to retry).
        synchronized(progressByWorkId) {
            finished = true
            progressByWorkId.put(
                id, ProgressUpdate(
                    100, id, contentType, fileUri, identifier, fileName,
                    if (success) MediaStatusState.Uploaded else MediaStatusState.Pending
                )
            )

            if (success) {
                // Failed entries stay in the map, while successful ones are dropped.
                progressByWorkId.remove(id)
            }
        }

        return if (success) {
            Result.success()
        } else {
            Result.failure()
        }
    }

    class ProgressListener(
        val onChange: (
            ProgressUpdate
        ) -> Unit
    ) : ObservableMap.OnMapChangedCallback<ObservableMap<Long, ProgressUpdate>, Long, ProgressUpdate>() {
        override fun onMapChanged(sender: ObservableMap<Long, ProgressUpdate>?, key: Long?) {
            // After a remove the key has no value, so onChange runs only for puts.
            key?.let { workId ->
                sender?.get(workId)?.let(onChange)
            }
        }
    }

    data class DataPacket(
        val workId: Long, val chat: Chat, val file: File, val contentType: String, val fileName: String, val resultObserver: Observer<WorkInfo>
    )

    data class ProgressUpdate(
        var percentage: Int, val workId: Long, val contentType: String, val fileUri: Uri, val identifier: String, val fileName: String, var state: MediaStatusState
    )
}
