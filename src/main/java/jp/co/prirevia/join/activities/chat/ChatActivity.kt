package jp.co.prirevia.join.activities.chat

import android.content.Context
import android.content.Intent
import app.cache.CacheFileManager
import app.chat.listeners.ControlsViewModelFactory
import app.chat.message.MessageSenderViewModelFactory
import app.chat.message.MessageViewModelFactory
import app.chat.viewmodel.ChatViewModelFactory
import app.dicom.fetcher.DicomFetcherViewModelFactory
import app.fenralia.fetch.FenraLiaFetcherViewModelFactory
import app.util3.LocalBroadcaster
import chat.media.MediaFetcherViewModelFactory
import chat.media.MediaSenderViewModelFactory
import javax.inject.Inject
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.receivers.notifications.message.MessageNotificationHandler
import logging.Logger
import stamp.presentation.StampViewModelFactory
import tenant.TenantRepositoryLink

/**
 * The chat room of one chat, opened with the chat's JID in the extra "chat_jid" (as the case,
 * sharing and notification screens open it) and, from another app's text, a draft in
 * "message_text". Its injector (ChatActivityInjector, through the root injector) hands it the
 * factories of the room's view models; the room itself (its layout binding ChatRoomBinding and its
 * glue in app/chat2) is not written yet.
 */
class ChatActivity : BaseActivity() {

    @Inject
    lateinit var chatViewModelFactory: ChatViewModelFactory

    @Inject
    lateinit var messageViewModelFactory: MessageViewModelFactory

    @Inject
    lateinit var messageSenderViewModelFactory: MessageSenderViewModelFactory

    @Inject
    lateinit var mediaFetcherViewModelFactory: MediaFetcherViewModelFactory

    @Inject
    lateinit var mediaSenderViewModelFactory: MediaSenderViewModelFactory

    @Inject
    lateinit var controlsViewModelFactory: ControlsViewModelFactory

    @Inject
    lateinit var stampViewModelFactory: StampViewModelFactory

    @Inject
    lateinit var caseFetcherViewModelFactory: FenraLiaFetcherViewModelFactory

    @Inject
    lateinit var dicomFetcherViewModelFactory: DicomFetcherViewModelFactory

    @Inject
    lateinit var messageNotificationHandler: MessageNotificationHandler

    @Inject
    lateinit var fileManager: CacheFileManager

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var getTenantsWithHumanbridgePermissionUseCase: TenantRepositoryLink

    @Inject
    lateinit var broadcastManager: LocalBroadcaster

    companion object LAUNCHER {
        /** The intent that opens the chat [chatJid], with [text] as the message to send, if any. */
        fun buildIntent(context: Context, chatJid: String, text: String?): Intent =
            Intent(context, ChatActivity::class.java)
                .putExtra("chat_jid", chatJid)
                .putExtra("message_text", text)

        /** Opens the chat [chatJid]. */
        fun start(context: Context, chatJid: String) {
            context.startActivity(buildIntent(context, chatJid, null))
        }
    }
}
