/*
 * Reacts to each delivery of a chat and its member by storing the chat on the activity, setting
 * group-dependent control flags and status text, and consuming one-shot intent extras so that
 * pending DICOM and medical record messages are sent only once. Whether a delivery is the first is
 * decided before the chat is stored, by whether the activity already had one. Only on that first
 * delivery does it attach the chat info flow and the view model observers to the activity's
 * lifecycle, start the view models, and apply the deleted-user banner.
 */
package app.chat2

import android.view.View
import androidx.lifecycle.asLiveData
import app.chat.viewmodel.ChatWithMember
import app.messages.LiveEvent
import app.messages.LiveDataUtils.distinctLiveData
import app.ui.util.flag
import jp.co.prirevia.join.activities.chat.AttachmentSelectorCallback
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.join.activities.chat.ChatCallbackAdapter as ControlsActionCallback
import jp.co.prirevia.join.activities.chat.NonContactBannerObserver
import jp.co.prirevia.join.activities.chat.ScrollToMessageCallback
import org.jxmpp.util.XmppStringUtils

class ChatPackObserver(private val activity: ChatActivity) : LiveEvent.ClickCallback<Any?> {

    override fun onChanged(value: Any?) {
        val chatPack = value as ChatWithMember
        // This is read before updateChat below, and hasChat guards the read, so the first delivery
        // yields null and isFirst is true, while each later delivery sees the previous chat.
        val existing = if (activity.hasChat) activity.chat else null
        val isFirst = existing == null
        val chat = chatPack.chat
        val member = chatPack.member
        val content = member?.content
        val isGroup = chat.isGroup

        activity.updateChat(chat)
        // Both the reserved flag and reply availability follow whether the chat is a group.
        activity.controlsViewModel.reservedFlag = isGroup
        activity.controlsViewModel.replyEnabled.flag = isGroup

        // The member's content becomes the status message only when it is non-empty and the
        // activity holds no pending message text; null and empty content are both skipped.
        if (!content.isNullOrEmpty() && activity.pendingMessageText == null) {
            activity.controlsViewModel.setStatusMessage(content)
        }

        // True is passed while the window lacks focus.
        activity.updateNotificationSuppression(!activity.hasWindowFocus())

        val intent = activity.getIntent()
        val dicomId = intent.getStringExtra("dicom_identifier")
        val tenantId = intent.getStringExtra("tenant_identifier")
        // The extras are removed right after reading and before the check, so a later delivery on
        // the same intent cannot send the DICOM message again; if either value is missing or
        // empty, for example an id with no tenant, both are dropped and nothing is sent.
        intent.removeExtra("dicom_identifier")
        intent.removeExtra("tenant_identifier")
        if (!dicomId.isNullOrEmpty() && !tenantId.isNullOrEmpty()) {
            activity.messageSenderViewModel.sendDicomMessage(chat, dicomId, tenantId)
        }

        // Both keys must be present before either is read or removed, so a lone key stays on the
        // intent. The cast throws if the entries extra is anything other than a HashMap, and null
        // values are removed without sending.
        if (intent.hasExtra("entries") && intent.hasExtra("gender")) {
            val entries = intent.getSerializableExtra("entries") as HashMap<*, *>?
            val gender = intent.getStringExtra("gender")
            intent.removeExtra("entries")
            intent.removeExtra("gender")
            if (entries != null && gender != null) {
                activity.messageSenderViewModel.sendMedicalRecordMessage(chat, entries, gender)
            }
        }

        // This runs on every delivery, after the one-shot extras above have been stripped.
        activity.handleSharedIntent(intent)
        if (activity.chat != chat) {
            activity.trackScreen(
                if (isGroup) "ChatRoom - Group" else "ChatRoom - Direct",
                ChatActivity::class.java
            )
        }

        val chatViewModel = activity.chatViewModel
        // This throws if the view model has no chat JID by this point.
        val jid = chatViewModel.chatJid!!
        // Attached once, on the first delivery, like the one-time observers below.
        if (isFirst) {
            val flow = chatViewModel.useCases.getChatAsFlow(jid)
            flow.asLiveData().observe(activity, ChatInfoObserver(activity))
        }

        // Observers are registered only once, when the first chat arrives
        if (isFirst) {
            // Passing the activity itself as the observer here and below requires it to implement
            // the matching observer types.
            chatViewModel.uiEvents.observe(activity, activity)
            chatViewModel.chatEvents.observe(activity, ChatEntryCallback(activity))
            chatViewModel.notificationLoading.observe(activity, ChatLoadingObserver(activity))
            chatViewModel.userEvents.observe(activity, ChatSyncErrorCallback(activity))
            chatViewModel.callBannerState.observe(activity, ChatMenuRefreshObserver(activity))
            chatViewModel.callStatus.observe(activity, ChatMenuInvalidateObserver(activity))
            chatViewModel.streamAvailability.observe(activity, ChatMenuUpdateObserver(activity))
            chatViewModel.adminState.observe(activity, ChatMenuRedrawObserver(activity))
            chatViewModel.sendEnabledLive.observe(activity, NonContactBannerObserver(activity))

            val msgSender = activity.messageSenderViewModel
            msgSender.eventQueue.observe(activity, activity)
            msgSender.replySentEvent.observe(activity, ClearDraftCallback(activity))
            msgSender.stampSentEvent.observe(activity, ControlsHideCallback(activity))
            msgSender.sendingEnabled.distinctLiveData().observe(activity, ControlsEnabledObserver(activity))

            val mediaFetch = activity.mediaFetcherViewModel
            mediaFetch.tracker.observe(activity, activity)
            mediaFetch.pdfEvents.observe(activity, PdfOpenCallback(activity))
            mediaFetch.thumbnailProgress.observe(activity, activity)
            mediaFetch.pdfProgress.observe(activity, ChatBusyObserver(activity))
            mediaFetch.messageListEvents.observe(activity, MessageListUpdateCallback(activity))
            mediaFetch.videoEvents.observe(activity, VideoOpenListener(activity))
            mediaFetch.imageEvents.observe(activity, ImageClickListener(activity))

            val dicomFetch = activity.dicomFetcherViewModel
            dicomFetch.eventQueue.observe(activity, activity)
            dicomFetch.loadingIndicator.observe(activity, activity)
            dicomFetch.openDicomEvent.observe(activity, DicomOrCallCallback(activity, 0))

            val caseFetch = activity.caseFetcherViewModel
            caseFetch.stateHolder.observe(activity, activity)
            caseFetch.loadingState.observe(activity, activity)
            caseFetch.caseIdentifierResult.observe(activity, ActivityBranchCallback(activity, 0))
            caseFetch.refreshEvent.observe(activity, TimestampRegistrationListener(activity))
            caseFetch.dismissEvent.observe(activity, CaseDetailListener(activity))

            val controls = activity.controlsViewModel
            // ControlsActionCallback is the activity package's ChatCallbackAdapter under an alias;
            // it is distinct from this package's ChatCallbackAdapter used for send events below,
            // whose kind 0 opens the case action selector.
            controls.chatEvents.observe(activity, ControlsActionCallback(activity, 0))
            controls.textEvents.observe(activity, MessageSendListener(activity))
            controls.kickEvents.observe(activity, ReplyListener(activity))
            controls.sendEvents.observe(activity, ChatCallbackAdapter(activity, 0))
            controls.stampSendEvents.observe(activity, StampListener(activity))
            controls.stampSelectEvents.observe(activity, StampPreviewListener(activity))
            controls.scrollEvents.observe(activity, AttachmentSelectorCallback(activity))

            val mediaSender = activity.mediaSenderViewModel
            // The uploads' workers name the chat by its JID's local part (MediaUploadObserver's DATA_JID).
            mediaSender.uploadTracker.activeIdentifier = XmppStringUtils.parseLocalpart(chat.jid)
            mediaSender.progressVisible.observe(activity, ProgressBarVisibilityObserver(activity))
            mediaSender.uploadRequests.observe(activity, MediaUploadObserver(activity))
            mediaSender.sendFailed.observe(activity, SendFileErrorCallback(activity))
            mediaSender.imageSent.observe(activity, RequireActivityCallback(activity))
            mediaSender.uploadTracker.events.observe(activity, UnreadCountCallback(activity))
            activity.binding.mediaStatus.listener = MediaStatusListener(activity)
            mediaSender.audioSent.observe(activity, ReadReceiptResetCallback(activity))

            val msgVm = activity.messageViewModel
            msgVm.eventSink.observe(activity, activity)
            msgVm.scrollState.observe(activity, activity)
            msgVm.scrollEvent.observe(activity, ScrollToMessageCallback(activity))
            msgVm.messages.observe(activity, MediaFetchObserver(activity))
            msgVm.screenStateLiveData.observe(activity, MessageScreenStateObserver(activity))
            msgVm.refreshEvent.observe(activity, ChatLoadCallback(activity))

            // The view models are started only after all of their observers above are attached.
            chatViewModel.start()
            msgSender.start()
            mediaSender.start()
            dicomFetch.start()
            caseFetch.start()

            // activity.chat here is the chat stored by updateChat above; because this runs only on
            // the first delivery, a user deleted later does not switch the banner.
            val user = activity.chat.user
            if (user != null && user.isDeleted) {
                activity.binding.toolbarBinding.root.setVisibility(View.GONE)
                activity.binding.deletedUserBanner.setVisibility(View.VISIBLE)
            }
        }
    }
}
