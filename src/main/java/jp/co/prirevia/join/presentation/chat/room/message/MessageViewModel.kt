package jp.co.prirevia.join.presentation.chat.room.message

import android.app.Application
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import app.cases.Case
import app.cases.usecase.CaseSyncUseCase
import app.cases.usecase.FetchCaseUseCase
import app.casefeature.CaseRepositoryHolder
import event.MessageSavedEvent as MessageUpdateEvent
import event.MessagesSavedEvent as MessagesUpdateEvent
import event.InviteViewState as NoMessagesUpdateEvent
import event.OutboundEvent as ReadMessageUpdateEvent
import app.chat.message.MessageItem
import app.chat.message.SequenceIdComparator
import app.messages.MessageTypeSets
import app.ui.DateFormatter
import app.domain.provider.UserByPhoneFetcher
import app.domain.provider.UserCurrentFetcher
import app.domain.stamp.GetStampUseCase
import message.payload.MediaPayload as MedicalContent
import app.messages.ChatSelectionListener
import app.messages.LiveEvent
import app.messages.MessageHost
import app.messages.SimpleProgressIndicator
import app.messages.UiMessageFactory
import app.persistence.EventBusHelper
import account.AccountRegistry
import tenant.TenantLookup
import user.User
import medicalrecord.MedicalRecordSource
import result.Result2
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.utils.MessageTypes
import jp.co.prirevia.join.activities.chat.viewholders.ReplyViewHolder
import jp.co.prirevia.join.application.service.message.MessageApplicationService
import jp.co.prirevia.join.domain.model.chat.ChatType
import jp.co.prirevia.join.extensions.getSenderName
import jp.co.prirevia.join.extensions.isFromUser
import jp.co.prirevia.xmpp.i18n.I18nTemplate
import jp.co.prirevia.join.presentation.chat.room.reply.ReplyBuilder
import jp.co.prirevia.join.presentation.model.UiMessage
import jp.co.prirevia.join.utils.Waiter
import jp.co.prirevia.joindatabase.model.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.coroutines.CoroutineContext

/**
 * Class responsible for the Chat screen.
 */
class MessageViewModel(
    private val app: Application,
    joinAccountManager: AccountRegistry,
    private val messageApplicationService: MessageApplicationService,
    private val getUserByIdUseCase: UserByPhoneFetcher,
    private val getTenantUseCase: TenantLookup,
    private val getLocalUserUseCase: UserCurrentFetcher,
    private val getCaseUseCase: CaseSyncUseCase,
    private val fetchCaseUseCase: FetchCaseUseCase,
    private val getStampByContentIdUseCase: GetStampUseCase,
    val fetchEventUseCase: CaseRepositoryHolder,
    private val examService: MedicalRecordSource,
    private val dataEventSource: EventBusHelper,
    private val messageBuilder: UiMessageFactory
) : AndroidViewModel(app), MessageHost, CoroutineScope {

    data class AdminContent(
        @SerializedName("admin_user_id") val adminUserId: String
    )

    /**
     * The scope whose context all coroutines of this view model are launched in.
     */
    private val mainScope = MainScope()

    override val messageQueue = ChatSelectionListener()
    val eventSink get() = messageQueue

    private val mainContext: CoroutineContext = mainScope.coroutineContext
    /**
     * Both contexts keep mainScope's job and only swap the dispatcher, so cancelling the scope
     * also stops background loads.
     */
    private val workContext: CoroutineContext = mainContext + Dispatchers.Default
    private val ioExecutor: CoroutineContext = workContext + Dispatchers.IO

    private val screenState = MutableLiveData(MessageScreenState.LOADING)
    /**
     * The same state posted twice in a row is not emitted again.
     */
    val screenStateLiveData: LiveData<MessageScreenState> = screenState.distinctUntilChanged()

    // Contains current list of chat messages
    private val messagesLiveData = MutableLiveData<List<MessageItem>>()
    val messages: LiveData<List<MessageItem>> = messagesLiveData

    val refreshLiveData = LiveEvent<Unit>()
    val refreshEvent get() = refreshLiveData

    // Emits the index of the message to scroll to
    val scrollEvent = LiveEvent<Int>()

    // Shown while looking up the message to scroll to
    val scrollState = SimpleProgressIndicator()

    private val refreshWaiter = Waiter<Unit>()
    private val readers = ArrayList<PendingItem>()
    private val calendar = Calendar.getInstance(Locale.getDefault())
    private val dateFormat: SimpleDateFormat =
        SimpleDateFormat(app.getString(R.string.date_format_eee_mmm_dd), Locale.getDefault())
    private val joinDateFormat: SimpleDateFormat =
        SimpleDateFormat(app.getString(R.string.join_date_format_eee_mmm_dd_yyyy), Locale.getDefault())
    private var listType = "users"
    private var isDirect = true
    private var isInitialized = true
    /**
     * Construction fails when there is no local account.
     */
    private val localUserId: String = joinAccountManager.findActiveAccount()?.userId
        ?: throw IllegalArgumentException("Local user account should be provided")
    var scrollIndex = 0
    var lastReadSequenceId = 0
    var localUser: User? = null
    private val userMap = HashMap<String, User>()
    private val messagePlacements = HashMap<Int, MessageTypes>()
    /**
     * Built on first use with the chatId of that moment; a later init call does not rebuild it.
     */
    private val replyBuilder: ReplyBuilder by lazy {
        ReplyBuilder(
            app,
            chatId,
            localUserId,
            messageApplicationService,
            ::getKickDetails,
            ::addStampUriExtra
        )
    }

    // Mutex for loading messages
    private val loadMessagesMutex = Mutex()

    lateinit var chatId: String

    init {
        dataEventSource.register(this)
    }

    /**
     * Launching without an explicit context runs on the main scope, and cancel() in onCleared
     * cancels that scope's job, which also stops work launched on workContext and ioExecutor.
     */
    override val coroutineContext: CoroutineContext
        get() = mainScope.coroutineContext

    override val messageFactory: UiMessageFactory
        get() = messageBuilder

    /**
     * The caches are cleared because user names and message types are kept per chat session.
     */
    fun init(chatType: ChatType, chatId: String) {
        screenState.postValue(MessageScreenState.LOADING)
        this.chatId = chatId

        //Clear cache
        userMap.clear()
        messagePlacements.clear()
        listType = if (chatType == ChatType.GROUP) "groups" else "users"

        isDirect = chatType == ChatType.DIRECT
        isInitialized = true
        // Messages already stored locally are shown first, then a network fetch follows. localUser
        // stays null until both steps have finished.
        launch(workContext) {
            getReadBy()

            loadMessages(false)

            fetchMessagesInBg(false)

            localUser = getLocalUserUseCase.fetchCurrentUser()
        }
    }

    override fun onCleared() {
        dataEventSource.unregister(this)
        cancel()
    }

    /**
     * Reloads the messages list when a message of this chat is updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageUpdate(event: MessageUpdateEvent) {
        if (event.chatJid != chatId) return
        launch(workContext) { loadMessages(true) }
    }

    /**
     * Reloads the messages list when the messages of this chat are updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessagesUpdate(event: MessagesUpdateEvent) {
        if (event.chatJid != chatId) return
        launch(workContext) { loadMessages(false) }
    }

    /**
     * Shows the NO_MESSAGE state when this chat has no messages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoMessagesUpdate(event: NoMessagesUpdateEvent) {
        if (event.chatJid != chatId) return

        // If we already have messages, we won't show NO_MESSAGE state
        if (messagesLiveData.value.isNullOrEmpty()) {
            screenState.postValue(MessageScreenState.NO_MESSAGE)
        }
    }

    /**
     * Updates the read counts of the user's messages when another member has read this chat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReadMessageUpdate(event: ReadMessageUpdateEvent) {
        // Own reads are ignored. The local id may carry a host part, so only the text before "@"
        // is compared; for example "abc@host" gives "abc".
        if (event.chatJid != chatId || event.readFrom == extractUserId(localUserId)) return
        launch(workContext) { refreshReadState(event) }
    }

    /**
     * Runs under the same mutex as loadMessages so a reload and a read-count update cannot
     * overwrite each other's list.
     */
    private suspend fun refreshReadState(event: ReadMessageUpdateEvent) {
        loadMessagesMutex.withLock {
            val newList = messagesLiveData.value?.toMutableList() ?: return@withLock
            val item = readers.find { it.userId == event.readFrom }
            // A reader seen before only counts messages after its last known position; a new
            // reader starts from the lowest position of all known readers.
            val sequenceId = item?.sequenceId ?: lastReadSequenceId

            // Messages are in Descending order
            val updatedReadItems = newList.filterTo(ArrayList()) {
                // A message without a sequence id becomes -1, so it is never above a reader
                // position of 0 or more and only counts if the event's own id is -1.
                val messageSequenceId = it.message.sequenceId?.toInt() ?: -1
                it.sender == Sender.USER &&
                    (messageSequenceId == event.seqId || messageSequenceId > sequenceId)
            }
            newList.removeAll(updatedReadItems)
            // Reversing before inserting at index 0 keeps the items in their original relative
            // order at the head of the list.
            updatedReadItems.reversed().forEach {
                newList.add(0, it.copy(readCount = it.readCount + 1))
            }
            if (newList.size > 1) {
                newList.sortWith(compareByDescending { it.message.sequenceId })
            }
            // Set on the main context because LiveData.setValue must be called from the main
            // thread.
            withContext(mainContext) { messagesLiveData.value = newList }

            item?.let { readers.remove(it) }
            readers.add(PendingItem(event.readFrom, event.seqId))
            // Readers are kept in ascending order of sequence id, so the first entry is the
            // furthest-behind reader. For example, readers at 12 and 20 give a lastReadSequenceId
            // of 12, and no readers give 0.
            readers.sortWith(compareBy { it.sequenceId })
            lastReadSequenceId = readers.firstOrNull()?.sequenceId ?: 0
        }
    }

    /**
     * Adds [Uri] of a stamp to the bundle.
     */
    private suspend fun addStampUriExtra(bundle: Bundle, message: Message) {
        val stamp = getStampByContentIdUseCase.findStamp(message.contentId)
        bundle.putParcelable("extra_stamp_uri", stamp?.icon?.let { Uri.fromFile(File(it)) })
    }

    private suspend fun fetchMessagesInBg(fetchOlderMessages: Boolean) {
        // Skipped when init has not yet set chatId.
        if (!this::chatId.isInitialized) return
        val result = withContext(ioExecutor) {
            messageApplicationService.fetchMessages(chatId, fetchOlderMessages)
        }
        // Only a failed fetch emits refreshLiveData.
        if (result.isSuccess()) return
        withContext(mainContext) { refreshLiveData.value = Unit }
    }

    /**
     * Returns the case with the given case id, from the cached case if there is one,
     * otherwise fetched.
     */
    suspend fun getCase(caseId: String): Result2<Case> {
        // Returns the cached case when there is one; otherwise the result of the remote fetch is
        // returned as is, including a failure.
        val cachedCase = getCaseUseCase.caseRepository.loadEntry(caseId)
        return if (cachedCase != null) {
            Result2.Success(cachedCase)
        } else fetchCaseUseCase.getCase(caseId)
    }

    /**
     * Return cached [MessageTypes] for a given message.
     */
    fun getMessageType(message: Message): MessageTypes =
        messagePlacements.getOrPut(message.id.toInt()) { MessageTypeSets.fromMessage(message) }

    /**
     * Refresh messages, set fetchOlderMessages true for older messages
     */
    fun refreshMessages(fetchOlderMessages: Boolean) {
        launch(workContext) { fetchMessagesInBg(fetchOlderMessages) }
    }

    data class PendingItem(val userId: String, val sequenceId: Int) {
        override fun toString(): String = "Read(userId=$userId, sequenceId=$sequenceId)"
    }

    /**
     * A null id gives an empty string, which matches no event user id unless that id is also
     * empty.
     */
    private fun extractUserId(jid: String?): String {
        if (jid != null) {
            return jid.split("@")[0]
        }
        return ""
    }

    /**
     * Scrolls to the message with given sequence id.
     */
    fun scrollToMessage(repliedMessageSeqId: String) {
        launch {
            scrollState.show()
            val index = withContext(workContext) {
                // Compares against the sequence id's string form. A list that has not loaded yet
                // gives -1 and shows the error.
                messagesLiveData.value?.indexOfFirst {
                    it.message.sequenceId.toString() == repliedMessageSeqId
                } ?: -1
            }

            if (index >= 0) {
                scrollEvent.value = index
            } else {
                // The sequence id is put in the bundle so the retry action can repeat the same
                // jump.
                messageQueue.value = UiMessage(
                    1479,
                    R.string.join_error_jump_max,
                    UiMessage.Priority.HIGH,
                    null,
                    R.string.retry,
                    R.string.cancel,
                    true,
                    null,
                    bundleOf("repliedMessageSeqId" to repliedMessageSeqId)
                )
            }
            // Reached on both branches, so the indicator is always hidden.
            scrollState.hide()
        }
    }

    /**
     * The fallback placeholder user is cached too, so an unknown id is looked up at most once
     * until the next init.
     */
    private suspend fun getUser(userId: String): User = withContext(ioExecutor) {
        userMap[userId] ?: getUserByIdUseCase.fetchUserByPhone(userId)
            ?.also { userMap[userId] = it }
            ?: User(
                userId,
                app.getString(R.string.a_user_capitalized)
            ).also {
                userMap[userId] = it
            }
    }

    private suspend fun loadMessages(isRefresh: Boolean) {
        loadMessagesMutex.withLock {
            // The messages are put in the reverse of SequenceIdComparator's order, which gives the
            // descending order that refreshReadState and scrollToMessage's index expect.
            val messagesInChat = withContext(ioExecutor) {
                loadMessagesFor(chatId)
            }.toMutableList()
                .sortedWith(SequenceIdComparator())
                .reversed()
            buildMessageItems(messagesInChat, isRefresh)
            // Releases anything waiting on refreshWaiter after every load, including a load with
            // no messages.
            refreshWaiter.cancelWait()
        }
    }

    private suspend fun loadMessagesFor(chatId: String): List<Message> {
        return messageApplicationService.getMessages(chatId)
    }

    private suspend fun buildMessageItems(
        messages: List<Message>,
        isRefresh: Boolean
    ): List<MessageItem> = coroutineScope {
        val items = messages.mapIndexedTo(ArrayList<MessageItem>()) { i, it -> toMessageItem(it, messages.getOrNull(i + 1)) }
        messagesLiveData.postValue(items)
        if (items.isNotEmpty()) screenState.postValue(MessageScreenState.READY)
        items
    }

    private suspend fun getReadBy() {
        withContext(ioExecutor) {
        }
    }

    private suspend fun fetchMessagesForReply(chatId: String) =
        messageApplicationService.getRepliedMessage(chatId)

    private suspend fun fetchMessageType(message: Message) = getMessageType(message)

    /**
     * Creates and returns a Bundle for Admin item set for the message item
     */
    private suspend fun getAdminContent(message: Message): Bundle? {
        // Any failure, whether in parsing or in the user lookup, gives null instead of a bundle.
        return try {
            val content = Gson().fromJson(message.content, AdminContent::class.java)
            bundleOf("info_view_holder_admin" to getUser(content.adminUserId).name)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Creates and returns a Bundle for Exam related content for the message item
     */
    private suspend fun getExamDetails(message: Message): Bundle {
        val content = MedicalContent(message.content)
        var date = content.serviceStartDate
        // Fetched only when the content has no start date. Types other than the two resource
        // strings use the current time.
        if (date == null) {
            val requestParams = HashMap<String, String>()
            requestParams["tenantid"] = content.tenantId
            requestParams["shareid"] = content.shareId
            date = when (content.type) {
                app.getString(R.string.OML) ->
                    examService.fetchExamDetails(requestParams).value?.serviceStartTime

                app.getString(R.string.OMP) ->
                    examService.fetchMedicalRecords(requestParams).value?.serviceStartTime

                else -> Calendar.getInstance(Locale.getDefault()).time.toString()
            }
        }
        // A fetch that returns no data is formatted as an empty string.
        val examDate = DateFormatter.formatCompactDate(date ?: "")

        // The tenant name comes from the content first, then from a tenant lookup, and finally
        // falls back to an empty string.
        return bundleOf(
            "arg_exam_tenant_name" to (content.tenantName ?: getTenantUseCase.getTenant(
                content.tenantId
            )?.tenantName ?: ""),
            "arg_exam_date" to examDate
        )
    }

    /**
     * Creates and returns a Bundle for kicked users set for the message item
     */
    private suspend fun getKickDetails(message: Message): Bundle {
        val names = mutableListOf<String>()
        // Splits on commas together with any spaces around them; for example "a , b" gives "a" and
        // "b". Empty content gives one empty id, which resolves to the placeholder name.
        message.content.split("""\s*,\s*""".toRegex()).toTypedArray().forEach {
            names.add(getUser(it).name)
        }
        return bundleOf("info_view_holder_users_kicked" to names)
    }

    /**
     * Creates and returns a Bundle for Reply related content for the message item
     */
    private suspend fun getReplyDetails(message: Message): Bundle? {
        val replyMessage = Gson().fromJson<ReplyViewHolder.ReplyContent>(
            message.content,
            object : TypeToken<ReplyViewHolder.ReplyContent>() {}.type
        )
        // No bundle is returned when the replied-to message cannot be found.
        val repliedMessage = replyBuilder.getRepliedMessage(replyMessage.replyId) ?: return null

        return replyBuilder.build(
            repliedMessage,
            getUser(message.getSenderName()).name,
            getUser(repliedMessage.getSenderName()).name,
            getMessageType(repliedMessage)
        )
    }

    private suspend fun getStampDetails(message: Message): Bundle {
        val stampDetails = Bundle()
        addStampUriExtra(stampDetails, message)
        return stampDetails
    }
    /**
     * Builds the list item of [message]; [older] is the message shown above it (the list is newest
     * first), which decides the date header and where a sender's group of messages ends.
     */
    private suspend fun toMessageItem(message: Message, older: Message?): MessageItem {
        val isFromUser = message.isFromUser(localUserId)
        val type = getMessageType(message)
        val sender = when {
            type in MessageTypeSets.serverTypes -> Sender.SERVER
            isFromUser -> Sender.USER
            else -> Sender.INTERLOCUTOR
        }
        val senderId = if (isFromUser) localUserId else message.getSenderName()
        val formattedDate = if (older == null || !sameDay(message.date, older.date)) {
            calendar.time = message.date
            val year = calendar.get(Calendar.YEAR)
            calendar.time = java.util.Date()
            (if (year == calendar.get(Calendar.YEAR)) dateFormat else joinDateFormat).format(message.date)
        } else ""
        val olderSenderId = older?.let { if (it.isFromUser(localUserId)) localUserId else it.getSenderName() }
        val endsGroup = older == null || formattedDate.isNotEmpty() || olderSenderId != senderId ||
            getMessageType(older) in MessageTypeSets.serverTypes
        val sequenceId = message.sequenceId?.toInt() ?: -1
        val readCount = if (sender == Sender.USER) readers.count { it.sequenceId >= sequenceId } else 0
        val divider = if (older?.sequenceId?.toInt() == scrollIndex && scrollIndex > 0) 1 else 0
        val user = getUser(senderId)
        val extras: Bundle? = when {
            type == MessageTypes.TYPE_EXAM -> getExamDetails(message)
            type == MessageTypes.TYPE_REPLY -> getReplyDetails(message)
            message.contentType == "application/group_kick" -> getKickDetails(message)
            message.contentType == "case/transfer" -> bundleOf("chat_id" to chatId)
            message.template == I18nTemplate.GROUP_MEMBER_PROMOTED.template ||
                message.template == I18nTemplate.GROUP_MEMBER_DEMOTED.template -> getAdminContent(message)
            type == MessageTypes.TYPE_STAMP -> getStampDetails(message)
            else -> null
        }
        // viewType is the MessageTypes ordinal until the message layouts come into the build.
        return MessageItem(
            message, endsGroup, !isDirect, formattedDate, divider, user.name, user.avatarUrl,
            user.isDeleted, readCount, sender, type.ordinal, extras
        )
    }

    private fun sameDay(a: java.util.Date, b: java.util.Date): Boolean {
        calendar.time = a
        val day = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR)
        calendar.time = b
        return day == calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR)
    }
}
