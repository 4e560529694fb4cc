package app.chat2

import androidx.lifecycle.asLiveData
import app.chat.viewmodel.ChatWithMember
import app.messages.LiveEvent
import app.messages.LiveDataUtils.distinctLiveData
import app.ui.util.setFlag
import jp.co.prirevia.join.activities.chat.AttachmentSelectorCallback
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.join.activities.chat.ControlsActionCallback
import jp.co.prirevia.join.activities.chat.NonContactBannerObserver
import jp.co.prirevia.join.activities.chat.ScrollToMessageCallback

/**
 * Handles each chat-with-member delivery. Every delivery refreshes chat state, while the first one
 * also attaches all observers and starts the view models.
 */
class ChatPackObserver(private val activity: ChatActivity) : LiveEvent.ClickCallback<Any?> {

    override fun onChanged(value: Any?) {
        val chatPack = value as ChatWithMember
        val existing = activity.chat
        // Captured before updateChat, so it tells whether the activity already held a chat from an
        // earlier delivery.
        val isFirst = existing == null
        val chat = chatPack.chat
        val member = chatPack.member
        val content = member?.content
        val isGroup = chat.isGroup()

        activity.updateChat(chat)
        activity.controlsViewModel.reservedFlag = isGroup
        activity.controlsViewModel.replyEnabled.setFlag(isGroup)

        // A pending message text takes precedence, so the member's status content is not applied
        // over it.
        if (!content.isNullOrEmpty() && activity.pendingMessageText == null) {
            activity.controlsViewModel.setStatusMessage(content)
        }

        activity.updateNotificationSuppression(!activity.hasWindowFocus())

        // The extras are removed right after reading, so a later delivery for the same chat cannot
        // send the DICOM message again.
        val intent = activity.getIntent()
        val dicomId = intent.getStringExtra("dicom_identifier")
        val tenantId = intent.getStringExtra("tenant_identifier")
        intent.removeExtra("dicom_identifier")
        intent.removeExtra("tenant_identifier")
        // Both identifiers must be non-empty; if either is missing or empty, nothing is sent.
        if (!dicomId.isNullOrEmpty() && !tenantId.isNullOrEmpty()) {
            activity.messageSenderViewModel.sendDicomMessage(chat, dicomId, tenantId)
        }

        // Both extras must be present and non-null before a medical record message is sent.
        if (intent.hasExtra("entries") && intent.hasExtra("gender")) {
            val entries = intent.getSerializableExtra("entries") as HashMap<*, *>?
            val gender = intent.getStringExtra("gender")
            if (entries != null && gender != null) {
                activity.messageSenderViewModel.sendMedicalRecordMessage(chat, entries, gender)
            }
        }

        activity.handleSharedIntent(intent)
        // Compared after the updates above, so the screen is tracked only when the activity's chat
        // still differs from the delivered one.
        if (activity.chat != chat) {
            activity.trackScreen(
                if (isGroup) "ChatRoom - Group" else "ChatRoom - Direct",
                ChatActivity::class.java
            )
        }

        val chatViewModel = activity.chatViewModel
        // chatJid must be set before any delivery; a null value throws here.
        val jid = chatViewModel.chatJid!!
        val flow = chatViewModel.useCases.getChatAsFlow(jid)
        // Attached on every delivery, unlike the one-time observers below.
        flow.asLiveData().observe(activity, ChatInfoObserver(activity))

        // Observers are registered only once, when the first chat arrives
        if (isFirst) {
            chatViewModel.uiEvents.observeEvent(activity, activity)
            chatViewModel.chatEvents.observeEvent(activity, ChatEntryCallback(activity))
            chatViewModel.notificationLoading.observe(activity, ChatLoadingObserver(activity))
            chatViewModel.userEvents.observeEvent(activity, ChatSyncErrorCallback(activity))
            chatViewModel.callBannerState.observe(activity, ChatMenuRefreshObserver(activity))
            chatViewModel.callStatus.observe(activity, ChatMenuInvalidateObserver(activity))
            chatViewModel.streamAvailability.observe(activity, ChatMenuUpdateObserver(activity))
            chatViewModel.adminState.observe(activity, ChatMenuRedrawObserver(activity))
            chatViewModel.sendEnabledLive.observe(activity, NonContactBannerObserver(activity))

            val msgSender = activity.messageSenderViewModel
            msgSender.eventQueue.observeEvent(activity, activity)
            msgSender.replySentEvent.observeEvent(activity, ClearDraftCallback(activity))
            msgSender.stampSentEvent.observeEvent(activity, ControlsHideCallback(activity))
            msgSender.sendingEnabled.distinctLiveData().observe(activity, ControlsEnabledObserver(activity))

            val mediaFetch = activity.mediaFetcherViewModel
            mediaFetch.tracker.observeEvent(activity, activity)
            mediaFetch.pdfEvents.observeEvent(activity, PdfOpenCallback(activity))
            mediaFetch.thumbnailProgress.observe(activity, activity)
            mediaFetch.pdfProgress.observe(activity, ChatBusyObserver(activity))
            mediaFetch.messageListEvents.observeEvent(activity, MessageListUpdateCallback(activity))
            mediaFetch.videoEvents.observeEvent(activity, VideoOpenListener(activity))
            mediaFetch.imageEvents.observeEvent(activity, ImageClickListener(activity))

            val dicomFetch = activity.dicomFetcherViewModel
            dicomFetch.eventQueue.observeEvent(activity, activity)
            dicomFetch.loadingIndicator.observe(activity, activity)
            dicomFetch.openDicomEvent.observeEvent(activity, DicomOrCallCallback(activity, 0))

            val caseFetch = activity.caseFetcherViewModel
            caseFetch.stateHolder.observeEvent(activity, activity)
            caseFetch.loadingState.observe(activity, activity)
            caseFetch.caseIdentifierResult.observeEvent(activity, ActivityBranchCallback(activity, 0))
            caseFetch.refreshEvent.observe(activity, TimestampRegistrationListener(activity))
            caseFetch.dismissEvent.observeEvent(activity, CaseDetailListener(activity))

            val controls = activity.controlsViewModel
            controls.chatEvents.observeEvent(activity, ControlsActionCallback(activity, 0))
            controls.textEvents.observeEvent(activity, MessageSendListener(activity))
            controls.kickEvents.observeEvent(activity, ReplyListener(activity))
            // Kind 0 makes ChatCallbackAdapter treat its target as this ChatActivity.
            controls.sendEvents.observeEvent(activity, ChatCallbackAdapter(activity, 0))
            controls.stampSendEvents.observeEvent(activity, StampListener(activity))
            controls.stampSelectEvents.observeEvent(activity, StampPreviewListener(activity))
            controls.scrollEvents.observeEvent(activity, AttachmentSelectorCallback(activity))

            val mediaSender = activity.mediaSenderViewModel
            mediaSender.progressVisible.observe(activity, MediaProgressObserver(activity))
            mediaSender.uploadRequests.observe(activity, MediaUploadObserver(activity))
            mediaSender.sendFailed.observeEvent(activity, SendFileErrorCallback(activity))
            mediaSender.imageSent.observeEvent(activity, RequireActivityCallback(activity))
            mediaSender.uploadTracker.events.observeEvent(activity, UnreadCountCallback(activity))
            mediaSender.audioSent.observeEvent(activity, ReadReceiptResetCallback(activity))

            val msgVm = activity.messageViewModel
            msgVm.eventSink.observeEvent(activity, activity)
            msgVm.scrollState.observe(activity, activity)
            msgVm.scrollEvent.observeEvent(activity, ScrollToMessageCallback(activity))
            msgVm.messages.observe(activity, MediaFetchObserver(activity))
            msgVm.screenStateLiveData.observe(activity, MessageScreenStateObserver(activity))
            msgVm.refreshEvent.observe(activity, ChatLoadCallback(activity))

            // Started only after every observer above is attached, so the events they emit already
            // have a receiver.
            chatViewModel.start()
            msgSender.start()
            mediaSender.start()
            dicomFetch.start()
            caseFetch.start()

            // For a deleted user, the toolbar is hidden (GONE) and the deleted-user banner is
            // shown (VISIBLE).
            val user = activity.chat.user
            if (user != null && user.deleted) {
                activity.binding.toolbarBinding.toolbar.setVisibility(8)
                activity.binding.deletedUserBanner.setVisibility(0)
            }
        }
    }
}
