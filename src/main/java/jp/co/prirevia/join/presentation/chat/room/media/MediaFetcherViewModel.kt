/*
 * Resolves where a chat message's media lives and hands the result to the screen as one-shot
 * events. Each message's JSON content map chooses the lookup: a media id goes through the chat's
 * JID to the media API, a share id downloads a DICOM thumbnail into a local cache file, and an
 * access/secret key pair uses the legacy endpoints. The open methods each launch a coroutine on
 * the main scope, show a progress indicator, resolve a URL through the shared URL cache and post
 * an event. The thumbnail prefill fills in missing thumbnails and audio URLs for a batch under a
 * mutex, then posts the whole batch. After cancelAll, no launched work runs.
 */
package jp.co.prirevia.join.presentation.chat.room.media

import android.app.Application
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import chat.domain.Chat
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util3.CacheFileUtils
import okhttp3.ResponseBody
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import java.util.HashMap
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.model.UiMessage
import jp.co.prirevia.joindatabase.model.Message
import jp.co.prirevia.xmpp.XmppException
import com.google.gson.Gson
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.sync.Mutex
import chat.media.MediaImage
import chat.media.MediaMessages
import app.chat.message.MessageItem
import app.messages.ChatSelectionListener
import app.messages.LiveEvent
import app.messages.MessageHost
import app.messages.SimpleProgressIndicator
import app.messages.UiMessageFactory
import app.messages.showMessageWithPriority
import app.messages.showMessage
import org.apache.commons.io.IOUtils
import org.jxmpp.util.XmppStringUtils
import app.messages.sync.EmgCaseSaver
import com.google.gson.reflect.TypeToken
import app.di.MediaServiceHolder

/**
 * Serves as MessageHost by forwarding the queue to tracker and the factory to messageBuilder.
 * Serves as CoroutineScope through a MainScope, so every launch below starts on the main
 * dispatcher.
 */
class MediaFetcherViewModel(
    val app: Application,
    val mediaService: MediaServiceHolder,
    val messageBuilder: UiMessageFactory,
) : AndroidViewModel(app), MessageHost, CoroutineScope {

    /**
     * MainScope has a SupervisorJob, so one failing launch does not cancel the others; cancelling
     * this job does stop them all.
     */
    private val scope = MainScope()

    /**
     * Shown around the three open methods; pdfProgress is shown only around
     * preFillMediaThumbnails.
     */
    val thumbnailProgress = SimpleProgressIndicator()
    val pdfProgress = SimpleProgressIndicator()

    val imageEvents: LiveEvent<MediaImage> = LiveEvent()
    val pdfEvents: LiveEvent<PdfPack> = LiveEvent()
    val videoEvents: LiveEvent<String> = LiveEvent()
    val messageListEvents: LiveEvent<MediaMessages> = LiveEvent()

    val tracker: ChatSelectionListener = ChatSelectionListener()

    override val messageQueue: ChatSelectionListener
        get() = tracker

    override val messageFactory: UiMessageFactory
        get() = messageBuilder

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun showMessage(
        @StringRes messageResId: Int,
        @StringRes titleResId: Int,
        priority: UiMessage.Priority
    ) {
        showMessageWithPriority(messageResId, titleResId, priority)
    }

    /**
     * The six-argument call does not fit the three-argument member above, so it resolves to the
     * imported showMessage extension.
     */
    override fun showMessageWithOptions(
        @StringRes messageResId: Int,
        @StringRes titleResId: Int,
        @DrawableRes iconResId: Int?,
        @StringRes positiveButtonResId: Int,
        @StringRes negativeButtonResId: Int?,
        cancelable: Boolean
    ) {
        showMessage(
            messageResId,
            titleResId,
            iconResId,
            positiveButtonResId,
            negativeButtonResId,
            cancelable
        )
    }

    fun cancelAll() {
        // Cancels the MainScope job, so coroutines already running stop and any later launch
        // starts already cancelled.
        cancel()
    }

    // Media URLs keyed by media id, or by the combined legacy access/secret keys.
    private val urlCache = HashMap<String, String>()
    /**
     * Stops two prefill batches from overlapping; Mutex is not reentrant, so a batch must never
     * lock it again.
     */
    private val fetchMutex = Mutex()

    /**
     * Malformed JSON yields an empty map, so callers find no keys and return null. For example,
     * {"media-id":"42"} gives a map holding "media-id" mapped to "42".
     */
    fun parseContent(message: Message): Map<String, String> {
        val gson = Gson()
        return try {
            gson.fromJson(
                message.content,
                object : TypeToken<Map<String, String>>() {}.type
            )
        } catch (jse: JsonSyntaxException) {
            HashMap()
        }
    }

    /**
     * Tries media-id first, then share-id, then the legacy key pair. The first key present decides
     * the path even if its request yields null.
     */
    private suspend fun getMediaThumbnailUrl(message: Message, chat: Chat): String? {
        val content = parseContent(message)
        val mediaId = content["media-id"]
        val shareId = content["share-id"]
        if (null != mediaId) {
            val jid = chat.jid
            val localPart = XmppStringUtils.parseLocalpart(jid)
            val domainPart = XmppStringUtils.parseDomain(jid)
            val resourcePart = XmppStringUtils.parseResource(jid)
            // This exception is not caught here; inside prefill it ends the whole batch before
            // anything is posted.
            if (domainPart == null) {
                throw XmppException("no domain is specified?")
            } else if ((localPart != null && localPart.length > 1023) || domainPart.length > 1023 || (resourcePart != null && resourcePart.length > 1023)) {
                throw XmppException("Each allowable portion of a JID (node identifier, domain identifier, and resource identifier) MUST NOT be more than 1023 bytes in length")
            }

            // A JID with no local part gives null without any request.
            localPart?.let {
                val holder = if (chat.isGroup) "groups" else "users"
                // This path only returns the URL; the caller stores it, and it is not saved here
                // as the other two paths save theirs.
                return withContext(Dispatchers.IO) { mediaService.api.getThumbnail(holder, it, mediaId).value?.url }
            }

            return null
        }

        if (null != shareId) {

            val jid = chat.jid
            val localPart = XmppStringUtils.parseLocalpart(jid)
            val domainPart = XmppStringUtils.parseDomain(jid)
            val resourcePart = XmppStringUtils.parseResource(jid)
            if (domainPart == null) {
                throw XmppException("no domain is specified?")
            } else if ((localPart != null && localPart.length > 1023) || domainPart.length > 1023 || (resourcePart != null && resourcePart.length > 1023)) {
                throw XmppException("Each allowable portion of a JID (node identifier, domain identifier, and resource identifier) MUST NOT be more than 1023 bytes in length")
            }

            localPart?.let {
                val holder = if (chat.isGroup) "groups" else "users"

                // Downloads the DICOM thumbnail into a cache file and yields its path.
                val result: String? = withContext(Dispatchers.IO) {
                    // A missing body ends the block with null, so no cache file is requested.
                    val responseBody: ResponseBody = mediaService.api.getDicomThumbnail(holder, localPart, shareId).value ?: return@withContext null

                    val cacheDirectory: File = CacheFileUtils.createCacheFile(app)
                    try {
                        val outputStream: FileOutputStream = FileOutputStream(cacheDirectory)
                        val outPutBuffer = BufferedOutputStream(outputStream)
                        val inputStreamByte = responseBody.byteStream()

                        // The nested use calls close both streams even on failure; closing the
                        // buffer flushes it into the file stream.
                        outPutBuffer.use { inputStreamByte.use { IOUtils.copy(inputStreamByte, outPutBuffer) } }
                    } catch (e: Exception) {
                        // Removes the partial file, then rethrows so the caller's catch decides
                        // what happens.
                        cacheDirectory.delete()
                        throw e
                    } finally {
                        // The response body is closed on success and on failure alike.
                        responseBody.close()
                    }
                    cacheDirectory.absolutePath
                }

                result?.let {
                    // Saving the local path makes later prefill passes see a non-empty thumbnail
                    // and skip this download.
                    message.thumbnail = result
                    EmgCaseSaver.messages.saveMessage(message, false)
                }

                return result
            }

            return null
        }

        // The legacy route needs both keys; if either is missing, the result is null.
        val accessKey: String = content["access-key"] ?: return null
        val secretKey: String = content["secret-key"] ?: return null

        val url = withContext(Dispatchers.IO) {
            mediaService.api.getLegacyThumbnailUrl(accessKey, secretKey).value?.url
        } ?: return null

        message.setThumbnail(url)
        EmgCaseSaver.messages.saveMessage(message, false)

        return url
    }



    /**
     * Results are cached by media id, or by the access key joined to the secret key (for example
     * "ab" and "cd" give "abcd"). Only non-null URLs are stored, so a failed lookup is tried again
     * next time.
     */
    private suspend fun getMediaUrl(message: Message, chat: Chat): String? {
        val content = parseContent(message)
        val mediaId: String? = content["media-id"]
        if (null == mediaId) {
            val accessKey = content["access-key"] ?: return null
            val secretKey = content["secret-key"] ?: return null
            val key = accessKey + secretKey

            // The lock wraps only the map access, never a suspension. The map is used from both
            // the main and IO dispatchers.
            synchronized(urlCache) { urlCache[key] }?.let { return it }
            val url = withContext(Dispatchers.IO) { mediaService.api.getMediaLegacy(accessKey, secretKey).value?.url }
            if (url != null) {
                synchronized(urlCache) { urlCache[key] = url }
            }
            return url
        }

        // A cached id returns before the JID is checked, so a cached media id needs no valid JID.
        synchronized(urlCache) { urlCache[mediaId] }?.let { return it }

        val jid = chat.jid
        val localPart = XmppStringUtils.parseLocalpart(jid)
        val domainPart = XmppStringUtils.parseDomain(jid)
        val resourcePart = XmppStringUtils.parseResource(jid)
        if (domainPart == null) {
            throw XmppException("no domain is specified?")
        } else if (localPart != null && localPart.length > 1023 || domainPart.length > 1023 || resourcePart != null && resourcePart.length > 1023) {
            throw XmppException("Each allowable portion of a JID (node identifier, domain identifier, and resource identifier) MUST NOT be more than 1023 bytes in length")
        }

        localPart?.let { nonNullLocalPart ->
            val holder = if (chat.isGroup) "groups" else "users"
            val url = withContext(Dispatchers.IO) { mediaService.api.getMedia(holder, nonNullLocalPart, mediaId).value?.url }
            if (url != null) {
                synchronized(urlCache) { urlCache[mediaId] = url }
            }
            return url
        }
        return null
    }

    fun openImage(message: Message, chat: Chat) {
        launch {
            // The thumbnail is read before the fetch so the image event carries both the full URL
            // and the preview.
            val thumbnail = message.thumbnail
            thumbnailProgress.show()
            try {
                val media = getMediaUrl(message, chat)
                if (null != media) {
                    imageEvents.post(MediaImage(media, thumbnail))
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so cancelAll still stops the coroutine; other errors
                // are dropped, and nothing is posted.
                if (e is CancellationException) throw e
            } finally {
                thumbnailProgress.hide()
            }
        }
    }

    fun openPdf(message: Message, chat: Chat) {
        launch {
            thumbnailProgress.show()
            try {
                val media = getMediaUrl(message, chat)
                if (null != media) {
                    val content = parseContent(message)
                    // The viewer's identifier prefers media-id, then secret-key, then the current
                    // time in milliseconds.
                    var identifier: String? = content["media-id"]
                    if (null == identifier) {
                        identifier = content["secret-key"]
                    }
                    if (null == identifier) {
                        identifier = Date().time.toString()
                    }
                    val filename = content["filename"]
                    var fileName = "file.pdf"
                    // A missing or empty filename falls back to "file.pdf".
                    if (null != filename && !filename.isEmpty()) {
                        fileName = filename
                    }
                    pdfEvents.post(PdfPack(media, identifier, fileName))
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
            } finally {
                thumbnailProgress.hide()
            }
        }
    }

    fun openVideo(message: Message, chat: Chat) {
        launch {
            thumbnailProgress.show()
            try {
                val media = getMediaUrl(message, chat)
                if (null != media) {
                    // Only the resolved URL is posted for video; no thumbnail or file name goes
                    // with it.
                    videoEvents.post(media)
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
            } finally {
                thumbnailProgress.hide()
            }
        }
    }

    fun preFillMediaThumbnails(messageItems: List<MessageItem>, chat: Chat) {
        launch {
            pdfProgress.show()
            // The lock is taken before try, so finally only ever unlocks a lock this batch holds.
            fetchMutex.lock()
            try {
                // The copy is a new list, but it holds the same MessageItem and Message objects,
                // so the caller's items see the filled fields too.
                val holder = messageItems.toMutableList()
                // The whole loop runs on IO, one item at a time; one exception ends the rest of
                // the batch.
                withContext(Dispatchers.IO) {
                    for (messageItem in holder) {
                        val message = messageItem.message
                        // The view type decides which field to fill; items of any other type are
                        // left as they are.
                        when (messageItem.viewType) {
                            R.layout.list_view_message_image_received, R.layout.list_view_message_image_sent,
                            R.layout.list_view_message_video_received, R.layout.list_view_message_video_sent,
                            R.layout.list_view_message_dicom_receive, R.layout.list_view_message_dicom_sent -> {
                                // Only empty or null thumbnails are looked up, so a repeated
                                // prefill skips items that are already filled.
                                if (null == message.thumbnail || message.thumbnail.isEmpty()) {
                                    val url = getMediaThumbnailUrl(message, chat)
                                    url?.let { message.thumbnail = it }
                                }

                            }

                            R.layout.list_view_message_audio_receive, R.layout.list_view_message_audio_sent -> {
                                // Audio items are given the full media URL, which comes from the
                                // same cache as the open methods.
                                if (null == message.audioUrl || message.audioUrl.isEmpty()) {
                                    val url = getMediaUrl(message, chat)
                                    url?.let {message.audioUrl = it}
                                }
                            }
                        }
                    }
                }
                // Posted only when every item was processed without an exception.
                messageListEvents.post(MediaMessages(holder))
            }
            catch (e: Exception) {
                if (e is CancellationException) throw e
            }
            finally {
                fetchMutex.unlock()
                pdfProgress.hide()
            }
        }
    }

}
