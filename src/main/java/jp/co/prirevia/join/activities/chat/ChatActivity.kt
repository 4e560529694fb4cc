package jp.co.prirevia.join.activities.chat

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.chat2.ChatHeaderClickListener
import app.chat2.ChatMessageActionClickListener
import app.chat2.ChatMessageCopyClickListener
import app.chat2.ChatMessageDeleteClickListener
import app.chat2.ChatPackObserver
import app.chat2.MessageAdapter
import app.chat2.ScrollToTopClickListener
import app.databinding.ChatRoomBinding
import app.cache.CacheFileManager
import app.chat.listeners.ControlsViewModelFactory
import app.chat.message.MessageSenderViewModelFactory
import app.chat.message.MessageViewModelFactory
import app.chat.viewmodel.ChatViewModelFactory
import app.dicom.fetcher.DicomFetcherViewModelFactory
import app.fenralia.fetch.FenraLiaFetcherViewModelFactory
import app.messages.ChatSelectionListener
import app.messages.SimpleProgressIndicator
import app.mivalia.PermissionRequest
import app.ui.getFileName
import app.util3.LocalBroadcaster
import chat.domain.Chat as Chat2
import chat.media.MediaFetcherViewModelFactory
import chat.media.MediaSenderViewModelFactory
import javax.inject.Inject
import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.controls.AudioRecordingView
import jp.co.prirevia.join.activities.chat.controls.ChatActionSelectorFragment
import jp.co.prirevia.join.activities.chat.controls.ControlsViewModel
import jp.co.prirevia.join.activities.chat.controls.MessageControlsContainer
import jp.co.prirevia.join.activities.chat.forward.ForwardActivity
import jp.co.prirevia.join.activities.chat.media.MediaItem
import jp.co.prirevia.join.activities.chat.media.MediaSelectorFragment
import jp.co.prirevia.join.activities.chat.viewholders.MessageViewHolder
import jp.co.prirevia.join.extensions.setVisible
import jp.co.prirevia.join.presentation.AudioPlayerActivity
import jp.co.prirevia.join.presentation.camera.CameraActivity
import jp.co.prirevia.join.presentation.chat.room.readby.ReadByActivity
import jp.co.prirevia.join.presentation.dicom.browser.DicomBrowserActivity
import jp.co.prirevia.join.presentation.exam.ExamActivity
import jp.co.prirevia.join.presentation.group.info.CaseAction
import jp.co.prirevia.join.presentation.group.info.GroupActivity
import jp.co.prirevia.join.presentation.media.ImageSelectionConfirmationActivity
import jp.co.prirevia.join.presentation.media.video.VideoSelectionConfirmationActivity
import jp.co.prirevia.join.presentation.chat.room.ChatViewModel
import jp.co.prirevia.join.presentation.chat.room.dicom.DicomFetcherViewModel
import jp.co.prirevia.join.presentation.chat.room.fenralia.CaseFetcherViewModel
import jp.co.prirevia.join.presentation.chat.room.media.MediaType
import jp.co.prirevia.join.presentation.chat.room.media.MediaFetcherViewModel
import jp.co.prirevia.join.presentation.chat.room.media.MediaSenderViewModel
import jp.co.prirevia.join.presentation.chat.room.message.MessageSenderViewModel
import jp.co.prirevia.join.presentation.chat.room.message.MessageViewModel
import jp.co.prirevia.join.presentation.chat.room.stamp.StampViewModel
import jp.co.prirevia.join.presentation.model.UiMessage
import jp.co.prirevia.join.receivers.notifications.message.MessageNotificationHandler
import jp.co.prirevia.joindatabase.model.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import message.payload.MediaPayload
import stamp.presentation.StampViewModelFactory
import tenant.TenantRepositoryLink
import java.io.File
import kotlin.coroutines.CoroutineContext

/**
 * The chat room of one chat, opened with the chat's JID in the extra "chat_jid" (as the case,
 * sharing and notification screens open it) and, from another app's text, a draft in
 * "message_text". Its injector (ChatActivityInjector, through the root injector) hands it the
 * factories of the room's view models; the glue in app/chat2 reads the members below
 * (ChatPackObserver attaches the view models' observers once the chat has loaded).
 */
class ChatActivity : AudioPlayerActivity(), CoroutineScope by MainScope(),
    ChatSelectionListener.ConfirmListener, SimpleProgressIndicator.LoadingListener,
    MessageViewHolder.MessageListener, AudioRecordingView.AudioRecordingListener,
    ChatActionSelectorFragment.ActionListener, MediaSelectorFragment.MediaSelectorListener {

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

    lateinit var binding: ChatRoomBinding

    /** The message list's adapter. */
    lateinit var adapter: MessageAdapter

    /** A message to pulse on the list's next scroll (set when the list scrolls to a reply). */
    var pendingScrollPosition: Int? = null

    /** Runs the date header's fade-out once the list has stopped scrolling for a while. */
    val disposables = Debouncer()

    /** The non-contact banner's actions. */
    val onBlockClick: () -> Unit = { chatViewModel.blockUser() }
    val onAddContactClick: (String) -> Unit = { chatViewModel.addUserAsContact() }

    /** While the non-contact banner shows, it steps aside as soon as a message is being typed. */
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            binding.nonContactBanner.setVisible(s.isNullOrEmpty())
        }
    }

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
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat)
        binding.lifecycleOwner = this
        setHomeButtonEnabled(true)
        // The chat's name (the toolbar's custom title, set in updateChat) is the bar's title.
        supportActionBar?.setDisplayShowTitleEnabled(false)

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

        binding.setViewModel(chatViewModel)

        // The newest message is item 0, at the bottom.
        adapter = MessageAdapter(this, this, this)
        binding.messageList.layoutManager = MessageLayoutManager(this).apply { reverseLayout = true }
        binding.messageList.adapter = adapter
        binding.messageList.addOnScrollListener(MessageScrollListener(this))
        binding.scrollToBottomButton.setOnClickListener(ScrollToTopClickListener(this))
        MessageControlsContainer(binding.toolbarBinding, this, controlsViewModel, stampViewModel, this)

        pendingMessageText = intent.getStringExtra("message_text")
        // Without a chat there is nothing to show.
        val chatJid = intent.getStringExtra("chat_jid") ?: return finish()
        chatViewModel.chatLoaded.observe(this, ChatPackObserver(this))
        chatViewModel.initialiseForChat(chatJid, FinishActivityAction(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        // The DICOM browser hands back the chosen study, which goes to this chat.
        if (requestCode == DICOM_REQUEST) {
            val dicomId = data?.getStringExtra("dicom_identifier")
            val tenantId = data?.getStringExtra("tenant_identifier")
            if (!dicomId.isNullOrEmpty() && !tenantId.isNullOrEmpty()) messageSenderViewModel.sendDicomMessage(chat, dicomId, tenantId)
            return
        }
        // The camera hands back its file's uri; the image viewer's resend, the confirmed image's path; the
        // gallery's video confirmation, its video's path (and the gallery closes).
        val uri = when (requestCode) {
            CAMERA_REQUEST -> data?.data
            IMAGE_VIEWER_REQUEST -> data?.getStringExtra("EXTRA_IMAGE_FILE_PATH")?.let { Uri.fromFile(File(it)) }
            VIDEO_CONFIRMATION_REQUEST -> data?.getStringExtra("output_video_file_path")?.let { Uri.fromFile(File(it)) }
            else -> null
        } ?: return
        val file = File(uri.path ?: return)
        MediaSelectorFragment.dismiss(supportFragmentManager)
        // camera_mode 2 is a video; the photo goes as an image item with its file.
        if (requestCode == VIDEO_CONFIRMATION_REQUEST || data?.getIntExtra("camera_mode", 1) == 2) {
            mediaSenderViewModel.sendVideo(chat, file)
        } else {
            mediaSenderViewModel.onSendMediaItem(chat, listOf(MediaItem.ImageItem(uri, System.currentTimeMillis()).also { it.file = file }))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's back arrow closes the room.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        chatViewModel.saveDraft(controlsViewModel.statusMessage.get())
        super.onPause()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasChat) updateNotificationSuppression(!hasFocus)
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

    /**
     * Shows [chat] in the room: it becomes the chat the room sends to, its header opens the
     * group's or the user's screen, and its messages load.
     */
    fun updateChat(chat: Chat2) {
        this.chat = chat
        binding.toolbar.setCustomTitle(chat.getSubtitle())
        binding.toolbar.setOnTitleClickListener(ChatHeaderClickListener(chat, this))
        messageViewModel.init(chat.type, chat.jid)
    }

    /** While the room is out of focus, the chat's message notifications are shown again. */
    fun updateNotificationSuppression(unfocused: Boolean) {
        messageNotificationHandler.currentChatJid = if (unfocused) null else chat.jid
    }

    /** A text handed in with the intent (from another app, or shared) goes into the message input. */
    fun handleSharedIntent(intent: Intent) {
        val text = intent.getStringExtra("message_text")
            ?: intent.getStringExtra(Intent.EXTRA_TEXT)?.takeIf { intent.action == Intent.ACTION_SEND }
        intent.removeExtra("message_text")
        intent.removeExtra(Intent.EXTRA_TEXT)
        text?.let { controlsViewModel.setStatusMessage(it) }
    }

    /** Pulses the message at [position] if it is on screen; false if it is not. */
    fun animateMessageAt(position: Int): Boolean {
        val view = binding.messageList.findViewHolderForAdapterPosition(position)?.itemView ?: return false
        view.animate().alpha(0.3f).setDuration(150).withEndAction {
            view.animate().alpha(1f).setDuration(150)
        }
        return true
    }

    /** A received message's action answers it; a sent one's passes it on to other chats. */
    fun handleMessageAction(event: MessageEvent) {
        when (event) {
            is MessageEvent.IncomingMessageEvent -> controlsViewModel.startReplying(chat, event.message)
            is MessageEvent.OutgoingMessageEvent ->
                startActivity(ForwardActivity.navigator.createIntent(this, event.message, chat.jid))
        }
    }

    // region the message list's events
    override fun onDateClick(date: String?) {}

    override fun onMessageLongClick(view: View, message: Message, allowEdit: Boolean, allowDelete: Boolean) {
        val menu = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(0xFFFFFFFF.toInt()) }
        val popup = PopupWindow(menu, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)
        fun item(textRes: Int, listener: View.OnClickListener) = menu.addView(TextView(this).apply {
            setText(textRes)
            setPadding(32, 24, 32, 24)
            setTextColor(0xFF212121.toInt())
            setOnClickListener(listener)
        })
        item(R.string.join_copy, ChatMessageCopyClickListener(this, message, popup))
        item(R.string.join_reply, ChatMessageActionClickListener(this, message, popup))
        item(R.string.join_forward, ChatMessageDeleteClickListener(this, message, popup))
        popup.showAsDropDown(view)
    }

    override fun onMediaClick(mediaType: MediaType, message: Message) {
        when (mediaType) {
            MediaType.IMAGE -> mediaFetcherViewModel.openImage(message, chat)
            MediaType.VIDEO -> mediaFetcherViewModel.openVideo(message, chat)
            MediaType.PDF -> mediaFetcherViewModel.openPdf(message, chat)
            MediaType.DICOM -> dicomFetcherViewModel.openDicom(message)
            MediaType.EXAM -> {
                val exam = MediaPayload(message.content)
                startActivity(
                    Intent(this, ExamActivity::class.java)
                        .putExtra("viewOnly", true)
                        .putExtra("tenantId", exam.tenantId)
                        .putExtra("examType", exam.xcaType)
                        .putExtra("shareId", exam.shareId)
                        .putExtra("searchPatientId", exam.patientId)
                        .putExtra("gender", exam.gender)
                )
            }
            MediaType.STAMP -> {}
        }
    }

    override fun onUrlClick(url: String) = caseFetcherViewModel.openCase(url)

    override fun onRetry() = messageViewModel.refreshMessages(false)

    override fun onUserTagClick(tag: String, position: Int) {}

    override fun onReplyClick(replyId: String) = messageViewModel.scrollToMessage(replyId)

    override fun onReadClick(message: Message) {
        val readCount = adapter.messages.firstOrNull { it.message == message }?.readCount ?: 0
        startActivity(
            Intent(this, ReadByActivity::class.java)
                .putExtra("message_identifier", message.serverId)
                .putExtra("read_by", readCount)
        )
    }

    override fun onListEndReached() = messageViewModel.refreshMessages(true)

    override fun onLinkClick(link: String) = startExternalActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    // endregion

    // region the voice recorder's events
    override fun onRecordingStarted() {}

    override fun onRecordingStateChanged(recording: Boolean) {}

    /** The recorder's file goes, and it takes a fresh one for the next recording. */
    override fun onRecordingDiscarded() {
        controlsViewModel.dismissEvents.post(Unit)
        controlsViewModel.actionEvents.post(Unit)
    }

    override fun onRecordingUnavailable() = requestPermission(Manifest.permission.RECORD_AUDIO, 2172)

    /** The microphone's permission, once granted, shows the recorder as when it was held already. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 2172 && hasGrantedPermission(Manifest.permission.RECORD_AUDIO, permissions, grantResults)) {
            RequestPermissionsCallback(this, PermissionRequest(requestCode, permissions.toList())).invoke(true)
        }
    }

    /** The recording is sent, and the recorder takes a fresh file for the next one. */
    override fun onRecordingSaved(filePath: String) {
        mediaSenderViewModel.sendAudio(chat, File(filePath))
        controlsViewModel.actionEvents.post(Unit)
    }

    override fun onCancellingChanged(cancelling: Boolean) = binding.cancelOverlay.setVisible(cancelling)
    // endregion

    // region the attachment and case selector's choices (ChatActionSelectorFragment)
    /** The gallery (MediaSelectorFragment) hands what is picked in it to [onMediaListChanged]. */
    override fun onMediaGallerySelected() = MediaSelectorFragment().show(supportFragmentManager, "media_selector_tag")

    /** The camera's photo comes back to [onActivityResult], which sends it. */
    override fun onTakePhotoSelected() =
        startActivityForResult(Intent(this, CameraActivity::class.java).putExtra("camera_mode", 1), CAMERA_REQUEST)

    /** The camera's video comes back to [onActivityResult], which sends it. */
    override fun onRecordVideoSelected() =
        startActivityForResult(Intent(this, CameraActivity::class.java).putExtra("camera_mode", 2), CAMERA_REQUEST)

    /** The study chosen in the DICOM browser comes back to [onActivityResult], which sends it to this chat. */
    override fun onDicomSelected() = startActivityForResult(Intent(this, DicomBrowserActivity::class.java), DICOM_REQUEST)

    /** The exam search sends the record chosen to a chat. */
    override fun onLabTestsSelected() = startActivity(Intent(this, ExamActivity::class.java))

    /** A case made for this group chat (CaseDetailListener). */
    override fun onCreateCaseSelected() = caseFetcherViewModel.dismissEvent.post(Unit)

    /** On no menu: does nothing. */
    override fun onAddClinicalNotesSelected() {}

    /** The group's open cases; the case picked there opens at its share screen. */
    override fun onShareCaseSelected() = openGroupCases(CaseAction.SHARE)

    /** The group's open cases; the case picked there opens at its transfer screen. */
    override fun onTransferCaseSelected() = openGroupCases(CaseAction.TRANSFER)

    /** A timestamp of this group chat's case (TimestampRegistrationListener). */
    override fun onAddProtocolStepSelected() = caseFetcherViewModel.refreshEvent.post(Unit)

    /** The group's open cases; the case picked there opens at its protocols to add. */
    override fun onAddProtocolSelected() = openGroupCases(CaseAction.ADD_PROTOCOL)

    /** Opens this group chat's group at its open cases (GroupActivity), for [action] on the case picked there. */
    fun openGroupCases(action: CaseAction) {
        val group = chat.group ?: return
        startActivity(
            Intent(this, GroupActivity::class.java)
                .putExtra("group_identifier", group.id)
                .putExtra("case_action", action.value)
        )
    }
    // endregion

    // region the gallery's events (MediaSelectorFragment)
    /** The photos and videos picked, copied and (videos) transcoded for sending, are sent; the gallery closes. */
    override fun onMediaListChanged(images: List<MediaItem>) {
        MediaSelectorFragment.dismiss(supportFragmentManager)
        mediaSenderViewModel.onSendMediaItem(chat, images)
    }

    override fun onCancelled() = MediaSelectorFragment.dismiss(supportFragmentManager)

    /**
     * A video tapped opens its confirmation; a photo, copied, opens its own (Edit, Crop, Send), as the image
     * viewer's resend does. What each confirms comes back to [onActivityResult], which sends it.
     */
    override fun onMediaClicked(item: MediaItem) {
        if (item is MediaItem.VideoItem) return startActivityForResult(
            Intent(this, VideoSelectionConfirmationActivity::class.java).putExtra("video_uri", item.uri), VIDEO_CONFIRMATION_REQUEST)
        launch {
            val (copy, extension) = withContext(workContext) {
                fileManager.createCacheFile().also { file -> contentResolver.openInputStream(item.uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } } to
                    getFileName(item.uri, contentResolver)?.substringAfterLast('.').orEmpty()
            }
            ImageSelectionConfirmationActivity.start(this@ChatActivity, copy.path, extension, IMAGE_VIEWER_REQUEST)
        }
    }

    override fun onMaxSelectionReached() {}

    override fun onSendClicked() {}
    // endregion

    /** Runs only the last block it was handed, once [debounce]'s delay has passed without another. */
    inner class Debouncer {
        private var job: Job? = null

        fun debounce(delayMillis: Long, block: () -> Unit) {
            job?.cancel()
            job = launch {
                delay(delayMillis)
                block()
            }
        }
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

        /** The camera's request (photo or video to send). */
        private const val CAMERA_REQUEST = 2129

        /** The DICOM browser's request: it hands back the study to send. */
        private const val DICOM_REQUEST = 2131

        /** The image viewer's request (ImageClickListener): its resend, and the gallery's photo confirmation, hand back an image to send. */
        private const val IMAGE_VIEWER_REQUEST = 2128

        /** The gallery's video confirmation: it hands back the video to send. */
        private const val VIDEO_CONFIRMATION_REQUEST = 2130

        /** Shows or hides the room's progress bar. */
        fun setProgressVisible(activity: ChatActivity, visible: Boolean) {
            activity.binding.progressBar.setVisible(visible)
        }
    }
}
