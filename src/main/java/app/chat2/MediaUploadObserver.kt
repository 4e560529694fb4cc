/*
 * Validates the chat jid from an upload packet, enqueues a one-time media upload work request with
 * the packet's file details, and forwards the work's progress info to the packet's result
 * observer.
 */
package app.chat2

import android.net.Uri
import androidx.lifecycle.Observer
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.join.presentation.chat.room.media.MediaUploadWorker
import jp.co.prirevia.xmpp.XmppException
import org.jxmpp.util.XmppStringUtils

class MediaUploadObserver(private val activity: ChatActivity) : Observer<MediaUploadWorker.DataPacket> {
    override fun onChanged(packet: MediaUploadWorker.DataPacket) {
        val jid = packet.chat.jid
        val localPart = XmppStringUtils.parseLocalpart(jid)
        val domain = XmppStringUtils.parseDomain(jid)
        val resource = XmppStringUtils.parseResource(jid)
        // A missing domain, or any jid part over 1023 characters, aborts with an exception.
        if (domain == null) {
            throw XmppException("no domain is specified?")
        }
        if ((localPart != null && localPart.length > 1023) ||
            domain.length > 1023 ||
            (resource != null && resource.length > 1023)
        ) {
            throw XmppException(
                "Each allowable portion of a JID (node identifier, domain identifier, and resource identifier) MUST NOT be more than 1023 bytes in length"
            )
        }

        // Without a local part no input data is built, so nothing is enqueued or observed; group
        // chats target groups, others users.
        val inputData = localPart?.let {
            val target = if (packet.chat.isGroup) "groups" else "users"
            workDataOf(
                "DATA_WORK_ID" to packet.workId,
                "DATA_JID" to localPart,
                "DATA_TARGET" to target,
                "DATA_FILE" to Uri.fromFile(packet.file).toString(),
                "DATA_FILE_TYPE" to packet.contentType,
                "DATA_FILE_NAME" to packet.fileName
            )
        }

        // Enqueue the upload and follow its progress
        val result = inputData?.let { data ->
            val request = OneTimeWorkRequestBuilder<MediaUploadWorker>()
                .setInputData(data)
                .build()
            // Work info is looked up by the request's id after enqueueing, so the returned live
            // data tracks this one upload.
            val workManager = WorkManager.getInstance(activity)
            workManager.enqueue(request)
            workManager.getWorkInfoByIdLiveData(request.id)
        }

        // Observation is bound to the activity's lifecycle, and null info updates are dropped
        // before reaching the packet's observer.
        result?.observe(activity) { info -> info?.let(packet.resultObserver::onChanged) }
    }
}
