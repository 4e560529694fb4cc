/*
 * Backs a screen that forwards one message, or a plain text, to other chats. init loads groups and
 * contacts, leaving out the chat given as fromJid, and checks once whether the message can be
 * forwarded. buildItems turns those lists, the search query and the per-chat send status into a
 * header-and-item list published through LiveData. sendMessage picks a send path from messageText
 * or the message template, and every outcome goes through updateStatus, which records SENT or
 * RETRY and signals when five chats have succeeded. pendingMessage and messageText must be set
 * before init, because validation reads them only there.
 */
package jp.co.prirevia.join.activities.chat.forward

import androidx.lifecycle.MutableLiveData
import app.inject.chat.ForwardChat
import app.inject.chat.StringMapTypeToken
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.inject.core.GetContactsUseCase
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.service.message.MessageApplicationService
import jp.co.prirevia.join.domain.model.chat.ChatType
import jp.co.prirevia.join.domain.usecase.group.GetGroupsUseCase
import jp.co.prirevia.join.extensions.runInBackground
import jp.co.prirevia.join.infrastructure.service.api.model.ShareDicomBody
import jp.co.prirevia.join.presentation.model.UiMessage
import jp.co.prirevia.joindatabase.model.Message
import jp.co.prirevia.xmpp.i18n.I18nTemplate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.messages.showMessageWithPriority
import kotlinx.coroutines.withContext
import app.messages.ChatSelectionListener
import app.messages.ChatUserComparator
import app.messages.LiveEvent
import app.messages.MessageHost
import app.messages.ScopedViewModel
import app.messages.UiMessageFactory
import app.domain.stamp.GetStampUseCase
import app.ui.util.getLocalPart

class ForwardViewModel(
    private val messageService: MessageApplicationService,
    private val getContactsUseCase: GetContactsUseCase,
    private val getGroupsUseCase: GetGroupsUseCase,
    private val getStampByContentIdUseCase: GetStampUseCase,
    val messageBuilder: UiMessageFactory
) : ScopedViewModel(), MessageHost {
    /**
     * Returns the injected messageBuilder, so MessageHost members and this class use the same
     * factory.
     */
    override val messageFactory: UiMessageFactory get() = messageBuilder
    /**
     * Used only when messageText is null or empty; messageText takes precedence in both validation
     * and sending.
     */
    var pendingMessage: Message? = null
    var messageText: String? = null
    /**
     * Null means no filter; search stores blank input as null.
     */
    var searchQuery: String? = null
    override val messageQueue: ChatSelectionListener = ChatSelectionListener()
    /**
     * groups and users are each guarded by locking on themselves and are replaced wholesale by
     * init.
     */
    private val groups = ArrayList<ForwardChat>()
    private val users = ArrayList<ForwardChat>()
    private val itemList = MutableLiveData<List<ForwardDataItem>>(emptyList())
    /**
     * Exposes the same MutableLiveData instance as itemList, not a read-only view.
     */
    val itemListView: MutableLiveData<List<ForwardDataItem>> = itemList
    /**
     * Set from validateMessageData in init; when false, every chat without a recorded status is
     * shown as DISABLED.
     */
    private var defaultAllowed = true
    /**
     * Keyed by chat jid and written from background coroutines under its own lock; a missing key
     * means no send was attempted for that chat.
     */
    val sendStatus = HashMap<String, ForwardStatus>()
    /**
     * Becomes true once, when the fifth chat reaches SENT, and is never reset here.
     */
    private var limitReached = false
    val finishedSignal: LiveEvent<Unit> = LiveEvent()

    /** Runs [task] off the main thread in this model's scope. */
    private fun runBackground(task: suspend () -> Unit) = launch(Dispatchers.Default) { task() }

    private fun postMessage(message: UiMessage) = messageQueue.post(message)

    /**
     * When fromJid is null, the group filter drops groups whose jid is null, so the empty-string
     * fallback below applies only when fromJid is non-null.
     */
    fun init(fromJid: String?) {
        runBackground {
            // Runs before the lists are built, so the first buildItems already knows whether chats
            // start as DEFAULT or DISABLED.
            defaultAllowed = validateMessageData()

            val groupList = getGroupsUseCase.getGroups("")
                .filter { it.jid != fromJid }
                .map { ForwardChat(it.jid ?: "", it.name, it.avatarUrl) }
            val userList = getContactsUseCase.fetchContacts()
                .filter { it.chatJid != fromJid }
                .sortedWith(ChatUserComparator())
                .map { ForwardChat(it.chatJid!!, it.name, it.avatarUrl) }
            // Each list is cleared and refilled under its own lock, so a concurrent buildItems
            // snapshot never sees a half-filled list.
            synchronized(groups) {
                groups.clear()
                groups.addAll(groupList)
            }
            synchronized(users) {
                users.clear()
                users.addAll(userList)
            }
            buildItems()
        }
    }

    fun search(query: String) {
        searchQuery = query.takeIf { it.isNotBlank() }
        runBackground {
            buildItems()
        }
    }

    /**
     * Marks the chat SENDING and rebuilds before any network call, so the row shows progress
     * first; each branch then ends in updateStatus.
     */
    fun sendMessage(toChatJid: String, isGroupChat: Boolean) {
        runBackground {
            synchronized(sendStatus) { sendStatus[toChatJid] = ForwardStatus.SENDING }
            buildItems()

            val msgText = messageText
            val msg = pendingMessage

            when {
                !msgText.isNullOrEmpty() -> {
                    sendTextMessage(toChatJid, msgText)
                }

                msg == null -> {
                    updateStatus(toChatJid, success = false)
                }

                msg.template == I18nTemplate.TEXT_MESSAGE.template ||
                        msg.template == I18nTemplate.REPLY_MESSAGE.template -> {
                    sendTextMessage(toChatJid, msg.body)
                }

                msg.template == I18nTemplate.DICOM_MESSAGE.template -> {
                    sendDicom(toChatJid, msg, isGroupChat)
                }

                msg.template == I18nTemplate.AUDIO_MESSAGE.template ||
                msg.template == I18nTemplate.VIDEO_MESSAGE.template ||
                msg.template == I18nTemplate.IMAGE_MESSAGE.template ||
                msg.template == I18nTemplate.PDF_MESSAGE.template -> {
                    sendMedia(toChatJid, msg)
                }

                // Checked after the media branch, so a media template with a stamp content type
                // goes to sendMedia.
                msg.template == I18nTemplate.STAMP_MESSAGE.template ||
                msg.contentType == "application/x-stamp" -> {
                    sendStamp(toChatJid, msg.contentId)
                }

                else -> {
                    updateStatus(toChatJid, success = false)
                }
            }
        }
    }

    /**
     * Follows the same order of checks as sendMessage. Any template not matched leaves status
     * false and posts a HIGH priority error on the main thread.
     */
    private suspend fun validateMessageData(): Boolean = withContext(Dispatchers.Default) {
        var status = false
        val msg = pendingMessage
        val msgText = messageText

        if (msgText?.isNotEmpty() == true) {
            status = true
        } else if (msg != null) {
            if (msg.template == I18nTemplate.TEXT_MESSAGE.template ||
                msg.template == I18nTemplate.REPLY_MESSAGE.template
            ) {
                status = msg.body != null
            } else if (msg.template == I18nTemplate.DICOM_MESSAGE.template) {
                // Requires the same two keys that sendDicom reads; content that is not a JSON
                // string map makes Gson throw here.
                val map: HashMap<String, String> =
                    Gson().fromJson(
                        msg.content,
                        object : TypeToken<HashMap<String, String>>() {}.type
                    )
                status = map.containsKey("study_id") && map.containsKey("tenant_id_v4")
            } else if (
                msg.template == I18nTemplate.AUDIO_MESSAGE.template ||
                msg.template == I18nTemplate.VIDEO_MESSAGE.template ||
                msg.template == I18nTemplate.IMAGE_MESSAGE.template ||
                msg.template == I18nTemplate.PDF_MESSAGE.template
            ) {
                status = true
            } else if (
                msg.template == I18nTemplate.STAMP_MESSAGE.template ||
                msg.contentType == "application/x-stamp"
            ) {
                status = getStampByContentIdUseCase.findStamp(msg.contentId) != null
            }
        }

        if (!status) {
            withContext(Dispatchers.Main) {
                postMessage(
                    messageBuilder.createMessage(
                        errorCode = 0,
                        resId = R.string.join_forward_error,
                        priority = UiMessage.Priority.HIGH
                    )
                )
            }
        }

        status
    }

    /**
     * Copies the shared collections under their locks, then filters and builds without holding any
     * lock. Name matching is case-sensitive. A recorded status wins over the default. For example,
     * with 2 groups and 3 users, a query matching one group yields [Header(GROUP, 1), that group].
     * An empty section gets no header.
     */
    private suspend fun buildItems() {
        val groupSnapshot = synchronized(groups) { ArrayList(groups) }
        val userSnapshot = synchronized(users) { ArrayList(users) }
        val statusSnapshot = synchronized(sendStatus) { HashMap(sendStatus) }
        val filteredGroups = searchQuery?.let { query ->
            groupSnapshot.filter { it.name.contains(query) }
        } ?: groupSnapshot
        val filteredUsers = searchQuery?.let { query ->
            userSnapshot.filter { it.name.contains(query) }
        } ?: userSnapshot
        val list = mutableListOf<ForwardDataItem>()
        val groupItems = filteredGroups.map {
            // No recorded status gives DISABLED when the limit was reached or validation failed,
            // otherwise DEFAULT.
            val status = statusSnapshot[it.jid] ?: if (limitReached || !defaultAllowed) {
                ForwardStatus.DISABLED
            } else {
                ForwardStatus.DEFAULT
            }
            ForwardDataItem.ChatItem(
                jid = it.jid,
                name = it.name,
                avatarUrl = it.avatarUrl,
                isGroup = true,
                status = status
            )
        }
        val userItems = filteredUsers.map {
            val status = statusSnapshot[it.jid] ?: if (limitReached || !defaultAllowed) {
                ForwardStatus.DISABLED
            } else {
                ForwardStatus.DEFAULT
            }
            ForwardDataItem.ChatItem(
                jid = it.jid,
                name = it.name,
                avatarUrl = it.avatarUrl,
                isGroup = false,
                status = status
            )
        }
        if (groupItems.isNotEmpty()) {
            list.add(ForwardDataItem.HeaderItem(ChatType.GROUP, groupItems.size))
            list.addAll(groupItems)
        }
        if (userItems.isNotEmpty()) {
            list.add(ForwardDataItem.HeaderItem(ChatType.DIRECT, userItems.size))
            list.addAll(userItems)
        }
        // The LiveData value is set on the main thread.
        withContext(Dispatchers.Main) {
            itemList.value = list
        }
    }

    private suspend fun sendTextMessage(toChatJid: String, text: String) {
        val result = runInBackground(null) {
            messageService.sendTextMessage(toChatJid, text)
        }
        val success = result.isSuccess
        updateStatus(toChatJid, success)
    }

    /**
     * Maps the stored template string back to its enum. The else return leaves the status
     * unchanged, but sendMessage only calls this for these four templates.
     */
    private suspend fun sendMedia(toChatJid: String, msg: Message) {
        val template = when (msg.template) {
            I18nTemplate.AUDIO_MESSAGE.template -> I18nTemplate.AUDIO_MESSAGE
            I18nTemplate.VIDEO_MESSAGE.template -> I18nTemplate.VIDEO_MESSAGE
            I18nTemplate.IMAGE_MESSAGE.template -> I18nTemplate.IMAGE_MESSAGE
            I18nTemplate.PDF_MESSAGE.template -> I18nTemplate.PDF_MESSAGE
            else -> return
        }

        val result = runInBackground(null) {
            messageService.forwardMedia(toChatJid, msg, template)
        }

        val success = result.isSuccess
        updateStatus(toChatJid, success)
    }

    /**
     * Looks the stamp up again at send time; if it is gone, the chat is marked RETRY.
     */
    private suspend fun sendStamp(toChatJid: String, contentId: String) {
        val stamp = getStampByContentIdUseCase.findStamp(contentId)

        if (stamp == null) {
            updateStatus(toChatJid, success = false)
            return
        }

        val result = runInBackground(null) {
            messageService.sendStampMessage(toChatJid, stamp.bundleId, stamp.stampId)
        }

        val success = result.isSuccess
        updateStatus(toChatJid, success)
    }

    /**
     * The target is "groups" or "users" plus the local part of the chat jid. A missing study_id or
     * tenant_id_v4 marks the chat RETRY without calling the API.
     */
    private suspend fun sendDicom(toChatJid: String, msg: Message, isGroupChat: Boolean) {
        val map: HashMap<String, String> =
            Gson().fromJson(msg.content, StringMapTypeToken().type)
        val targetType = if (isGroupChat) {
            "groups"
        } else {
            "users"
        }
        val targetId = toChatJid.getLocalPart()
        val studyId = map["study_id"]

        if (studyId == null) {
            updateStatus(toChatJid, success = false)
            return
        }

        val tenantId = map["tenant_id_v4"]

        if (tenantId == null) {
            updateStatus(toChatJid, success = false)
            return
        }

        val result = runInBackground(null) {
            messageService.apiClient.shareDicom(
                targetType,
                targetId,
                ShareDicomBody(studyId, tenantId)
            )
        }

        val success = result.isSuccess()
        updateStatus(toChatJid, success)

        if (!success) {
            // A failure with no error body yields an empty list, so no extra message is shown
            // beyond the RETRY status.
            val errorCodes = result.error?.fieldErrors?.map { it.code } ?: emptyList()

            withContext(Dispatchers.Main) {
                when {
                    // Checked first, so this message wins when the error codes also include the
                    // other two.
                    errorCodes.contains("TENANT_USER_NOT_MEMBER_DICOM") -> {
                        showMessageWithPriority(
                            errorCode = 9,
                            messageResId = R.string.join_error_forward_exam,
                            priority = UiMessage.Priority.HIGH
                        )
                    }

                    errorCodes.any {
                        it == "DICOM_NO_PERMISSION" || it == "TENANT_USER_NOT_MEMBER"
                    } -> {
                        showMessageWithPriority(
                            errorCode = 8,
                            messageResId = R.string.tenant_permission_error,
                            priority = UiMessage.Priority.HIGH
                        )
                    }
                }
            }
        }
    }

    /**
     * Records SENT or RETRY, counts the SENT entries under the same lock, then rebuilds so the
     * limit also disables chats that were not yet tried.
     */
    private suspend fun updateStatus(chatJid: String, success: Boolean) {
        val reachedNow = synchronized(sendStatus) {
            sendStatus[chatJid] = if (success) {
                ForwardStatus.SENT
            } else {
                ForwardStatus.RETRY
            }

            val countSent = sendStatus.values.count { it == ForwardStatus.SENT }

            // Once five chats have received the message, further forwarding is disabled
            val reached = countSent == 5 && !limitReached
            if (reached) {
                limitReached = true
            }
            reached
        }

        if (reachedNow) {
            withContext(Dispatchers.Main) {
                // LiveEvent<Unit> carries no payload; null is passed only to trigger observers.
                finishedSignal.setValue(null)
            }
        }

        buildItems()
    }
}
