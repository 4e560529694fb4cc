package jp.co.prirevia.join.activities.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.cache.CacheFileManager
import app.chat.listeners.ControlsViewModelFactory
import app.chat.message.MessageSenderViewModelFactory
import app.chat.message.MessageViewModelFactory
import app.chat.viewmodel.ChatViewModelFactory
import app.chat.viewmodel.ChatWithMember
import app.dicom.fetcher.DicomFetcherViewModelFactory
import app.fenralia.fetch.FenraLiaFetcherViewModelFactory
import app.messages.ChatSelectionListener
import app.messages.SimpleProgressIndicator
import app.util3.LocalBroadcaster
import chat.domain.Chat as Chat2
import chat.media.MediaFetcherViewModelFactory
import chat.media.MediaSenderViewModelFactory
import javax.inject.Inject
import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.controls.ControlsViewModel
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.chat.room.ChatViewModel
import jp.co.prirevia.join.presentation.chat.room.dicom.DicomFetcherViewModel
import jp.co.prirevia.join.presentation.chat.room.fenralia.CaseFetcherViewModel
import jp.co.prirevia.join.presentation.chat.room.media.MediaFetcherViewModel
import jp.co.prirevia.join.presentation.chat.room.media.MediaSenderViewModel
import jp.co.prirevia.join.presentation.chat.room.message.MessageSenderViewModel
import jp.co.prirevia.join.presentation.chat.room.message.MessageViewModel
import jp.co.prirevia.join.presentation.chat.room.stamp.StampViewModel
import jp.co.prirevia.join.presentation.model.UiMessage
import jp.co.prirevia.join.receivers.notifications.message.MessageNotificationHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import logging.Logger
import stamp.presentation.StampViewModelFactory
import tenant.TenantRepositoryLink
import kotlin.coroutines.CoroutineContext

/**
 * The chat room of one chat, opened with the chat's JID in the extra "chat_jid" (as the case,
 * sharing and notification screens open it) and, from another app's text, a draft in
 * "message_text". Its injector (ChatActivityInjector, through the root injector) hands it the
 * factories of the room's view models; the glue in app/chat2 reads the members below.
 */
class ChatActivity : BaseActivity(), CoroutineScope by MainScope(),
    ChatSelectionListener.ConfirmListener, SimpleProgressIndicator.LoadingListener {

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

    lateinit var chatViewModel: ChatViewModel
    lateinit var messageViewModel: MessageViewModel
    lateinit var messageSenderViewModel: MessageSenderViewModel
    lateinit var mediaFetcherViewModel: MediaFetcherViewModel
    lateinit var mediaSenderViewModel: MediaSenderViewModel
    lateinit var controlsViewModel: ControlsViewModel
    lateinit var stampViewModel: StampViewModel
    lateinit var caseFetcherViewModel: CaseFetcherViewModel
    lateinit var dicomFetcherViewModel: DicomFetcherViewModel

    /** The chat shown, set once the chat view model has loaded it. */
    lateinit var chat: Chat2

    /** Whether [chat] is set yet. */
    val hasChat: Boolean get() = ::chat.isInitialized

    /** The text handed in to send (extra "message_text"); it takes the place of the draft. */
    var pendingMessageText: String? = null

    /** The lookups that must not run on the main thread (the tenants' permissions). */
    val workContext: CoroutineContext = Dispatchers.IO

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        setHomeButtonEnabled(true)

        val provider = ViewModelProvider(this, chatViewModelFactory)
        chatViewModel = provider[ChatViewModel::class.java]
        messageViewModel = ViewModelProvider(this, messageViewModelFactory)[MessageViewModel::class.java]
        messageSenderViewModel = ViewModelProvider(this, messageSenderViewModelFactory)[MessageSenderViewModel::class.java]
        mediaFetcherViewModel = ViewModelProvider(this, mediaFetcherViewModelFactory)[MediaFetcherViewModel::class.java]
        mediaSenderViewModel = ViewModelProvider(this, mediaSenderViewModelFactory)[MediaSenderViewModel::class.java]
        controlsViewModel = ViewModelProvider(this, controlsViewModelFactory)[ControlsViewModel::class.java]
        stampViewModel = ViewModelProvider(this, stampViewModelFactory)[StampViewModel::class.java]
        caseFetcherViewModel = ViewModelProvider(this, caseFetcherViewModelFactory)[CaseFetcherViewModel::class.java]
        dicomFetcherViewModel = ViewModelProvider(this, dicomFetcherViewModelFactory)[DicomFetcherViewModel::class.java]

        pendingMessageText = intent.getStringExtra("message_text")
        // Without a chat there is nothing to show.
        val chatJid = intent.getStringExtra("chat_jid") ?: return finish()
        chatViewModel.chatLoaded.observe(this) { updateChat((it as ChatWithMember).chat) }
        chatViewModel.initialiseForChat(chatJid, FinishActivityAction(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

    /** Shows [chat] in the room: its header, and it becomes the chat the room sends to. */
    fun updateChat(chat: Chat2) {
        this.chat = chat
        joinToolbar?.setCustomTitle(chat.getSubtitle())
    }

    override fun showMessage(message: UiMessage) = showUiMessage(message)

    override fun onLoadingShown() = setProgressVisible(this, true)

    override fun onLoadingHidden() = setProgressVisible(this, false)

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

        /** Shows or hides the room's progress bar. */
        fun setProgressVisible(activity: ChatActivity, visible: Boolean) {
            activity.showProgress(visible)
        }
    }

    private fun showProgress(visible: Boolean) {
        if (visible) showProgressDialog() else dismissProgressDialog()
    }
}
