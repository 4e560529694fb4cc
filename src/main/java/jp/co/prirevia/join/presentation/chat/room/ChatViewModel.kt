/*
 * Holds the state of one chat room screen and runs its user actions as coroutines in
 * viewModelScope. initialiseForChat must come first: it clears the previous chat's state, loads
 * the chat by the local part of its JID, then its saved draft, and then sets up the call banner,
 * stream availability and the admin role. Most actions read `chat` when they are called and return
 * silently while it is null. Failures are posted as factory error messages, and fixed notices go
 * through showMessageWithPriority, both using the MessageHost members near the end.
 */
package jp.co.prirevia.join.presentation.chat.room

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.analytics.TrackingData
import app.chat.viewmodel.ChatViewModelUseCases
import app.chat.viewmodel.ChatWithMember
import app.messages.ChatSelectionListener
import app.messages.LiveEvent
import app.messages.MessageHost
import app.messages.ScopedViewModel
import app.messages.UiMessageFactory
import app.messages.postMessage
import app.messages.showMessage
import app.messages.showMessageWithPriority
import app.ui.util.getLocalPart
import chat.domain.Chat
import chat.domain.DraftMessage
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.group.GroupRole
import jp.co.prirevia.join.extensions.runInBackground
import jp.co.prirevia.join.infrastructure.persistence.repository.CallRepository
import jp.co.prirevia.join.presentation.call.utils.OngoingCallBannerManager
import jp.co.prirevia.join.presentation.model.UiMessage
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import result.Result2 as Result
import result.getSuccessData
import result.hasData

/**
 * The messageQueue and messageFactory overrides below give the MessageHost helpers used throughout
 * this class the uiEvents listener and the injected messageBuilder.
 */
class ChatViewModel(
    private val messageBuilder: UiMessageFactory,
    val useCases: ChatViewModelUseCases,
    callRepository: CallRepository,
) : ScopedViewModel(), MessageHost {

    /**
     * Set before the loading coroutine starts, so it holds the requested JID even when the chat is
     * not found.
     */
    var chatJid: String? = null

    /**
     * Null until getChat returns, and reset to null at the start of every initialiseForChat call.
     */
    var chat: Chat? = null
    /**
     * The last draft known for the chat: the one loaded at initialisation or the latest one saved
     * by saveDraft. Null means no draft is known.
     */
    private var chatDetail: DraftMessage? = null

    /**
     * Becomes true only after both the chat and its draft have been loaded. saveDraft checks it so
     * that no draft is written before the stored one has been read.
     */
    private var initialised: Boolean = false

    val chatLoaded = LiveEvent<ChatWithMember>()
    val chatEvents = LiveEvent<Chat>()
    val userEvents = LiveEvent<TrackingData>()
    /**
     * True for as long as a toggleNotifications request is running.
     */
    val notificationLoading: MutableLiveData<Boolean> = MutableLiveData(false)

    val uiEvents = ChatSelectionListener()

    /** The chat room starts its view models with this, once its observers are attached. */
    fun start() = release()

    val callBannerManager = OngoingCallBannerManager(viewModelScope, callRepository)
    val callBannerState = callBannerManager.hasOngoingCall
    val callStatus = callRepository.callStartedState

    val streamAvailable = MutableLiveData(false)
    val streamAvailability: LiveData<Boolean> = streamAvailable

    private val sendEnabled = MutableLiveData(false)
    /**
     * Send stays off for personal chats, and also while chat is null, because `null == false` is
     * false. For example, enabled=true with a personal chat gives false.
     */
    fun updateSendEnabled(enabled: Boolean) {
        sendEnabled.value = enabled && chat?.isPersonalChat == false
    }

    /**
     * Observers are not notified again when the same value is set twice in a row.
     */
    val sendEnabledLive = sendEnabled.distinctUntilChanged()

    private val isAdmin = MutableLiveData<Boolean>(false)
    val adminState: LiveData<Boolean> = isAdmin

    /**
     * The banner manager is reset before the coroutines in this scope are cancelled.
     */
    override fun onCleared() {
        callBannerManager.reset()
        cancel() // Cancel the coroutines launched in this scope
    }

    /**
     * Failure codes 39 and 50 show fixed messages with ids 11 and 12, and success uses id 10. Any
     * other code becomes a factory error message.
     */
    fun addUserAsContact() {
        val userId = chat?.user?.id ?: return
        viewModelScope.launch {
            val result = useCases.addUserAsContact.fetchContact(userId)
            if (result.hasData) {
                showMessageWithPriority(10, R.string.contact_added)
            } else {
                when (val errorCode = (result as Result.Error).errorCode) {
                    39 -> showMessageWithPriority(11, R.string.join_user_error_already_contact)

                    50 -> showMessageWithPriority(12, R.string.join_error_block_user)

                    else -> postMessage(messageBuilder.createErrorMessage(errorCode))
                }
            }
        }
    }

    /**
     * Only a failure is reported; a successful block shows nothing.
     */
    fun blockUser() {
        val userId = chat?.user?.id ?: return
        viewModelScope.launch {
            val result = useCases.blockUser.blockUser(userId)

            if (!result.hasData) {
                postMessage(messageBuilder.createErrorMessage((result as Result.Error).errorCode))
            }
        }
    }

    /**
     * isAdmin changes only on a successful result. A null or failed result leaves the false value
     * set by initialiseForChat.
     */
    private fun fetchGroupRole() {
        val group = chat?.group ?: return
        viewModelScope.launch {
            val result = useCases.getGroupSettings.fetchGroupMembers(group.id)
            if (result != null && result.hasData) {
                val members = result.getSuccessData()
                isAdmin.value = members.role == GroupRole.ADMIN
            }
        }
    }

    /**
     * The reset runs first, so actions called while loading see no chat and do nothing. onFailure
     * runs only when no chat is found for the JID.
     */
    fun initialiseForChat(chatJid: String, onFailure: () -> Unit) {
        chat = null
        chatDetail = null
        initialised = false
        isAdmin.value = false

        this.chatJid = chatJid

        viewModelScope.launch {
            chat = useCases.getChat.getChat(chatJid.getLocalPart())

            // Not found? Stop here, calling failure handler
            val chat = chat ?: run {
                onFailure()
                return@launch
            }

            // Drafts are stored under the chat id, not the JID.
            chatDetail = useCases.loadDraftMessage.draftMessageRepository.loadItem(chat.id)
            initialised = true
            // Emitted only after initialised is true, so observers that react by saving a draft
            // are not ignored.
            chatLoaded.value = ChatWithMember(chat, chatDetail)

            // A group chat points the banner at the group's local JID and loads its ongoing call.
            // Any other chat clears the banner.
            this@ChatViewModel.chat?.let { chat ->
                if (chat.isGroup) {
                    callBannerManager.apply {
                        groupJid = chat.jid.getLocalPart()
                        loadOngoingGroupCall()
                    }
                } else {
                    callBannerManager.reset()
                }
            }

            this@ChatViewModel.chat?.let { chat ->
                if (chat.isGroup) {
                    // This runs in its own coroutine, so the stream check does not hold up
                    // fetchGroupRole below.
                    viewModelScope.launch {
                        streamAvailable.value =
                            useCases.checkIfHavingSiteOrStream.isHavingSiteOrStream(chat.jid.getLocalPart())
                    }
                } else {
                    streamAvailable.value = false
                }
            }

            // Must run after chat is set; for a chat without a group it returns at once and
            // isAdmin stays false.
            fetchGroupRole()
        }
    }

    /**
     * Marks the current chat as read up to its last activity.
     */
    fun markChatAsRead() {
        // Does nothing when no chat is loaded. The call runs through runInBackground inside this
        // class's own scope.
        chat?.let { chat ->
            launch {
                runInBackground(null) {
                    useCases.markChatAsRead.chatService.markAsRead(chat.jid, chat.type)
                }
            }
        }
    }

    /**
     * A null or empty text deletes the stored draft, but only if a draft is known. Any other text
     * replaces the draft.
     */
    fun saveDraft(messageText: String?) {
        if (!initialised) {
            return
        }

        val chat = chat ?: return

        viewModelScope.launch {
            if (messageText.isNullOrEmpty()) {
                // Deletion depends on chatDetail, which holds the draft loaded at initialisation
                // or the latest one saved here.
                if (chatDetail != null) {
                    useCases.deleteDraftMessage.draftMessageRepository.removeItem(
                        chat.id
                    )
                }
            } else {
                val draft = DraftMessage(
                    chatId = chat.id,
                    content = messageText,
                )
                useCases.saveDraftMessage.draftMessageRepository.saveItem(
                    draft
                )
                // Remembered so that a later empty text knows there is a draft to delete.
                chatDetail = draft
            }
        }
    }

    /**
     * true unmutes the chat and false mutes it.
     */
    fun toggleNotifications(willEnableNotifications: Boolean) {
        val chatId = chat?.id ?: return
        viewModelScope.launch {
            notificationLoading.value = true

            val result = if (willEnableNotifications) {
                useCases.unmuteChat.chatRepository.unmuteChat(chatId)
            } else {
                useCases.muteChat.chatRepository.muteChat(chatId)
            }

            if (result is Result.Error) {
                postMessage(messageBuilder.createErrorMessage(errorCode = result.errorCode))
            }

            // Cleared after both success and failure, so the loading state does not stay on after
            // an error.
            notificationLoading.value = false
        }
    }

    override val messageQueue: ChatSelectionListener get() {
        return uiEvents
    }

    /**
     * Forwards the message id, resource and priority unchanged to showMessageWithPriority.
     */
    override fun showMessage(messageId: Int, messageResId: Int, priority: UiMessage.Priority) {
        showMessageWithPriority(messageId, messageResId, priority)
    }

    override fun showMessageWithOptions(
        messageResId: Int,
        titleResId: Int,
        positiveButtonResId: Int?,
        negativeButtonResId: Int,
        neutralButtonResId: Int?,
        cancelable: Boolean
    ) {
        showMessage(
            messageResId,
            titleResId,
            positiveButtonResId,
            negativeButtonResId,
            neutralButtonResId,
            cancelable
        )
    }

    override val messageFactory: UiMessageFactory get() {
        return messageBuilder
    }

    /**
     * A null identifier does nothing. A missing tenant posts the error for code -24. A tenant
     * whose permission is not 2 shows message 8 with HIGH priority. Only permission 2 calls
     * onPermissionAcquired.
     */
    fun checkDicomPermissionAndForward(
        tenantIdentifier: String?,
        onPermissionAcquired: () -> Unit
    ) {
        viewModelScope.launch {
            if (tenantIdentifier == null) {
                return@launch;
            }
            val tenant = useCases.getTenantUseCase.getTenant(tenantIdentifier)
            if (tenant == null) {
                postMessage(messageBuilder.createErrorMessage(-24))
                return@launch
            }
            val viewerPermission = 2
            if (tenant.permission != viewerPermission) {
                showMessageWithPriority(
                    8,
                    R.string.tenant_permission_error,
                    UiMessage.Priority.HIGH
                )
                return@launch
            }

            onPermissionAcquired()
        }
    }

    /**
     * onSuccess runs only when the result has data. A result that has no data and is not an Error
     * does nothing.
     */
    fun deleteChat(onSuccess: () -> Unit) {
        viewModelScope.launch {
            val chat=chat?: return@launch
            val result = useCases.deleteChat.chatRepository.deleteChat(chat.id)
            if (result.hasData) {
                onSuccess()
            } else if (result is Result.Error) {
                postMessage(messageBuilder.createErrorMessage(result.errorCode))
            }
        }
    }

    /**
     * Non-group chats return without a message. The request uses the local part of the group id,
     * and errors are handled as in deleteChat.
     */
    fun leaveGroup(onSuccess: () -> Unit) {
        viewModelScope.launch {
            val chat = chat ?: return@launch
            val group = chat.group ?: return@launch
            val result = useCases.leaveGroup.groupRepository.hasFile(
                group.id.getLocalPart()
            )
            if (result.hasData) {
                onSuccess()
            } else if (result is Result.Error) {
                postMessage(messageBuilder.createErrorMessage(result.errorCode))
            }
        }
    }

}
