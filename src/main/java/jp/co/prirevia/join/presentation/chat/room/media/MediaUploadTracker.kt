/*
 * Keeps a newest-first list of upload statuses for the upload identifier held in activeIdentifier,
 * built from MediaUploadWorker progress events. Each matching event updates or adds one
 * MediaStatus and posts that entry's index on currentIndex. Once every entry is Uploaded, a
 * 10-second timer clears the list and posts null. The lock guards the list, while clearScheduler
 * is locked on its own around timer calls. reset clears the list at once, while cleanup only
 * cancels a pending clear.
 */
package jp.co.prirevia.join.presentation.chat.room.media

import app.messages.LiveEvent
import jp.co.prirevia.join.presentation.view.mediastatus.MediaStatus
import jp.co.prirevia.join.presentation.view.mediastatus.MediaStatusState
import app.ui.TimerScheduler

class MediaUploadTracker {
    val uploads = ArrayList<MediaStatus>()
    val currentIndex = LiveEvent<Int?>()
    val events get() = currentIndex

    var activeIdentifier = ""
    var lock = Any()

    val clearScheduler = TimerScheduler()

    /**
     * Events for any other identifier are dropped. Any matching event cancels a pending clear, so
     * an upload that starts during the 10 seconds keeps the list alive.
     */
    val uploadWorkerProgressListener = MediaUploadWorker.ProgressListener { event ->
        synchronized(lock) {
            if (event.identifier == activeIdentifier) {
                synchronized(clearScheduler) {
                    clearScheduler.cancelTimer()
                }

                val existingMedia = uploads.firstOrNull {
                    it.workId == event.workId
                }

                if (existingMedia != null) {
                    existingMedia.progress = event.percentage
                    existingMedia.state = event.state
                } else {
                    // New work ids go in at index 0, so the newest upload is shown first and
                    // earlier entries shift down by one.
                    uploads.add(
                        0,
                        MediaStatus(
                            event.workId,
                            event.fileUri,
                            event.contentType,
                            event.fileName,
                            event.percentage,
                            event.state
                        )
                    )
                }

                // Looked up after the insert, so a new entry posts 0 and an existing entry posts
                // its current position.
                val indexToUpdate = uploads.indexOfFirst { it.workId == event.workId }
                currentIndex.post(indexToUpdate)

                if (isAllCompleted(uploads)) {
                    // Clears the list 10 seconds after every upload has finished
                    synchronized(clearScheduler) {
                        clearScheduler.scheduleAction(10000) {
                            synchronized(lock) {
                                // Checked again under the lock because entries may have changed
                                // between scheduling and firing, so only a fully uploaded list is
                                // cleared.
                                if (isAllCompleted(uploads)) {
                                    uploads.clear()
                                    currentIndex.post(null)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /** Stops a pending clear of the list (its view model is cleared). */
    fun cleanup() {
        clearScheduler.cancelTimer()
    }

    /** Forgets the uploads shown so far. */
    fun reset() {
        synchronized(lock) {
            uploads.clear()
            currentIndex.value = null
        }
    }

    fun isAllCompleted(list: List<MediaStatus>): Boolean {
        // An empty list counts as all completed.
        return list.all { it.state == MediaStatusState.Uploaded }
    }
}
