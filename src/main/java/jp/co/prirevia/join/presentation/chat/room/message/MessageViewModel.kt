/*
 * Drives a chat room's message list. It reads the room's messages from the local database and
 * turns each one into a MessageItem carrying sender, read count, date header, grouping, layout and
 * extras, then publishes the list and the screen state through LiveData. init must run first: it
 * sets chatId, clears the per-chat caches and, on the work context, loads read positions, builds
 * the list, fetches newer history and loads the local user. EventBus events for the same chat then
 * either rebuild the list or adjust read counts, and loadMessagesMutex keeps these two paths from
 * running at once. Scrolling to a replied message pages in older history until that message
 * appears.
 */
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
import event.NoMessagesUpdateEvent
import event.ReadMessageUpdateEvent
import app.chat.message.MessageItem
import app.database.ReadRecord
import app.persistence.DatabaseManager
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
import java.util.concurrent.ConcurrentHashMap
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
import jp.co.prirevia.joindatabase.model.MessageDao
import jp.co.prirevia.joindatabase.model.ReadDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.coroutines.CoroutineContext
import messagetypes.MessageLayouts
import org.joda.time.DateTime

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

    /**
     * Shape of the JSON content of member promoted or demoted messages, read by getAdminContent.
     */
    data class AdminContent(
        @SerializedName("admin_user_id") val adminUserId: String
    )

    /**
     * The scope whose context all coroutines of this view model are launched in.
     */
    private val mainScope = MainScope()

    override val messageQueue = ChatSelectionListener()
    val eventSink get() = messageQueue

    /**
     * Every context below shares mainScope's job, so cancel in onCleared stops work launched on
     * any of them; workContext runs on Dispatchers.Default and ioExecutor on Dispatchers.IO.
     */
    private val mainContext: CoroutineContext = mainScope.coroutineContext
    private val workContext: CoroutineContext = mainContext + Dispatchers.Default
    private val ioExecutor: CoroutineContext = workContext + Dispatchers.IO

    private val screenState = MutableLiveData(MessageScreenState.LOADING)
    /**
     * distinctUntilChanged drops repeated states, so the many READY posts of a batched first load
     * reach observers as one change.
     */
    val screenStateLiveData: LiveData<MessageScreenState> = screenState.distinctUntilChanged()

    // Contains current list of chat messages
    private val messagesLiveData = MutableLiveData<List<MessageItem>>()
    val messages: LiveData<List<MessageItem>> = messagesLiveData

    /**
     * Fires after each successful server fetch in fetchMessagesInBg.
     */
    val refreshLiveData = LiveEvent<Unit>()
    val refreshEvent get() = refreshLiveData

    // Emits the index of the message to scroll to
    val scrollEvent = LiveEvent<Int>()

    // Shown while looking up the message to scroll to
    val scrollState = SimpleProgressIndicator()

    /**
     * findMessageIndex replaces this before each older-page fetch, and loadMessages releases it
     * after every rebuild, so a wait ends once the list has been rebuilt.
     */
    private var refreshWaiter = Waiter<Unit>()
    /**
     * Read positions of the other members, one PendingItem per user; refreshReadState keeps it
     * sorted by sequenceId ascending, so its first entry is the lowest position.
     */
    private val readers = ArrayList<PendingItem>()
    /**
     * Captured once, so formattedDate compares message years against the year in which this view
     * model was created.
     */
    private val calendar = Calendar.getInstance(Locale.getDefault())
    private val dateFormat: SimpleDateFormat =
        SimpleDateFormat(app.getString(R.string.date_format_eee_mmm_dd), Locale.getDefault())
    private val joinDateFormat: SimpleDateFormat =
        SimpleDateFormat(app.getString(R.string.join_date_format_eee_mmm_dd_yyyy), Locale.getDefault())
    /**
     * Chat kind passed to getReadBy: "groups" for group chats, "users" otherwise.
     */
    private var listType = "users"
    private var isDirect = true
    /**
     * True until the first buildMessageItems after init finishes; while it is true, items are
     * published in batches and the local read record is saved.
     */
    private var isInitialized = true
    /**
     * Construction throws when there is no active account, so this view model cannot exist without
     * one.
     */
    private val localUserId: String = joinAccountManager.findActiveAccount()?.userId
        ?: throw IllegalArgumentException("Local user account should be provided")
    /**
     * Sequence id the list should scroll to and mark with a divider; 0 by default, and -1 once no
     * such target applies.
     */
    var scrollIndex = 0
    /**
     * Read position at or below which msgReadRecordsCount counts a user message as read by every
     * member; refreshReadState sets it to the lowest position in readers.
     */
    var lastReadSequenceId = 0
    var localUser: User? = null
    /**
     * Concurrent because getUser runs in parallel async blocks; a failed lookup is cached as a
     * placeholder and is not retried until init clears the map.
     */
    private val userMap = ConcurrentHashMap<String, User>()
    /**
     * Message id to MessageTypes cache, filled by getMessageType and cleared by init.
     */
    private val messagePlacements = HashMap<Int, MessageTypes>()
    /**
     * Lazy so that chatId, a lateinit set by init, is read only on first use; the builder is
     * handed this view model's kick and stamp bundle builders.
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

    /**
     * Set by init; fetchMessagesInBg returns early while it is unset.
     */
    lateinit var chatId: String

    init {
        // Registers the EventBus handlers below for the view model's lifetime; onCleared
        // unregisters them.
        dataEventSource.register(this)
    }

    /**
     * A plain launch therefore runs on the main scope's context, as scrollToMessage does.
     */
    override val coroutineContext: CoroutineContext
        get() = mainScope.coroutineContext

    override val messageFactory: UiMessageFactory
        get() = messageBuilder

    fun init(chatType: ChatType, chatId: String) {
        screenState.postValue(MessageScreenState.LOADING)
        this.chatId = chatId

        //Clear cache
        userMap.clear()
        messagePlacements.clear()
        listType = if (chatType == ChatType.GROUP) "groups" else "users"

        isDirect = chatType == ChatType.DIRECT
        isInitialized = true
        // The steps run in order in one coroutine. Read positions and scrollIndex must be known
        // before buildMessageItems computes read counts and the divider, and the cached list is
        // shown before the server fetch.
        launch(workContext) {
            getReadBy()

            loadMessages(false)

            fetchMessagesInBg(false)

            localUser = getLocalUserUseCase.fetchCurrentUser()
        }
    }

    override fun onCleared() {
        dataEventSource.unregister(this)
        // Cancels mainScope's job and with it every coroutine this view model launched.
        cancel()
    }

    /**
     * Reloads the messages list when a message of this chat is updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageUpdate(event: MessageUpdateEvent) {
        if (event.chatJid != chatId) return
        // A single saved message rebuilds as a refresh, so the list scrolls to the newest item and
        // the stored scroll target is dropped.
        launch(workContext) { loadMessages(true) }
    }

    /**
     * Reloads the messages list when the messages of this chat are updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessagesUpdate(event: MessagesUpdateEvent) {
        if (event.chatJid != chatId) return
        // Several saved messages rebuild without refresh, so the unread divider and the scroll
        // target stay.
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
        // Reads by the local user are skipped; its id is compared without the part from '@' on.
        if (event.chatJid != chatId || event.readFrom == extractUserId(localUserId)) return
        launch(workContext) { refreshReadState(event) }
    }

    /**
     * Adds one read to each user message the reader has newly passed. For example, if reader B was
     * at 8 and now reads 12, user messages 9, 10, 11 and 12 get readCount + 1. If readers then
     * holds A at 5 and B at 12, lastReadSequenceId becomes 5. A reader not yet in readers starts
     * from lastReadSequenceId.
     */
    private suspend fun refreshReadState(event: ReadMessageUpdateEvent) {
        loadMessagesMutex.withLock {
            // Does nothing before the first list is published.
            val newList = messagesLiveData.value?.toMutableList() ?: return@withLock
            val item = readers.find { it.userId == event.readFrom }
            val sequenceId = item?.sequenceId ?: lastReadSequenceId

            // Messages are in Descending order
            val updatedReadItems = newList.filterTo(ArrayList()) {
                val messageSequenceId = it.message.sequenceId?.toInt() ?: -1
                it.sender == Sender.USER &&
                    (messageSequenceId == event.seqId ||
                        messageSequenceId > sequenceId && messageSequenceId < event.seqId)
            }
            newList.removeAll(updatedReadItems)
            // Adding the reversed copies at index 0 keeps their original relative order at the
            // front; the sort below then puts them back among the others.
            updatedReadItems.reversed().forEach {
                newList.add(0, it.copy(readCount = it.readCount + 1))
            }
            if (newList.size > 1) {
                newList.sortWith(compareByDescending { it.message.sequenceId })
            }
            // The list is set on the main context while the mutex is still held, before readers
            // changes.
            withContext(mainContext) { messagesLiveData.value = newList }

            item?.let { readers.remove(it) }
            readers.add(PendingItem(event.readFrom, event.seqId))
            readers.sortWith(compareBy { it.sequenceId })
            lastReadSequenceId = readers.firstOrNull()?.sequenceId ?: 0
        }
    }

    /**
     * Adds [Uri] of a stamp to the bundle.
     */
    private suspend fun addStampUriExtra(bundle: Bundle, message: Message) {
        val stamp = getStampByContentIdUseCase.findStamp(message.contentId)
        // Puts null under the key when no stamp or no icon path is found.
        bundle.putParcelable("extra_stamp_uri", stamp?.icon?.let { Uri.fromFile(File(it)) })
    }

    private suspend fun fetchMessagesInBg(fetchOlderMessages: Boolean) {
        if (!this::chatId.isInitialized) return
        val result = withContext(ioExecutor) {
            messageApplicationService.fetchMessages(chatId, fetchOlderMessages)
        }
        // A fetched history emits refreshLiveData: the room then marks the chat read.
        if (!result.isSuccess()) return
        withContext(mainContext) { refreshLiveData.value = Unit }
    }

    /**
     * Returns the case with the given case id, from the cached case if there is one,
     * otherwise fetched.
     */
    suspend fun getCase(caseId: String): Result2<Case> {
        // A cached case returns at once as Success; otherwise the fetch's Result2, success or
        // failure, is returned as it is.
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

    /**
     * A reader's user id and the sequence id they have read up to.
     */
    data class PendingItem(val userId: String, val sequenceId: Int) {
        override fun toString(): String = "Read(userId=$userId, sequenceId=$sequenceId)"
    }

    private fun extractUserId(jid: String?): String {
        if (jid != null) {
            // Returns the part before the first '@', the whole string when there is no '@', and an
            // empty string for null.
            return jid.split("@")[0]
        }
        return ""
    }

    /**
     * Scrolls to the message with given sequence id.
     */
    fun scrollToMessage(repliedMessageSeqId: String) {
        // Runs on the main context, so scrollEvent and messageQueue are set directly.
        launch {
            scrollState.show()
            // The reply hands the replied message's server id; older pages are fetched until it is
            // found, and -1 shows the error.
            val index = findMessageIndex(repliedMessageSeqId)

            if (index >= 0) {
                scrollEvent.value = index
            } else {
                // When the message is still not found after paging, queues a high-priority message
                // with retry and cancel actions that carries the searched id in its bundle.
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
            scrollState.hide()
        }
    }

    /**
     * Tries the cache, then the fetcher, then falls back to a placeholder named by
     * R.string.a_user_capitalized; the user found or the placeholder is cached.
     */
    private suspend fun getUser(userId: String): User = withContext(ioExecutor) {
        userMap[userId] ?: getUserByIdUseCase.fetchUserById(userId)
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
            // Sorted by SequenceIdComparator and then reversed into descending order, the order
            // that buildMessageItems and refreshReadState rely on.
            val messagesInChat = withContext(ioExecutor) {
                loadMessagesFor(chatId)
            }.toMutableList()
                .sortedWith(SequenceIdComparator())
                .reversed()
            buildMessageItems(messagesInChat, isRefresh)
            // Releases a pending findMessageIndex wait once the list has been rebuilt.
            refreshWaiter.cancelWait()
        }
    }

    private suspend fun loadMessagesFor(chatId: String): List<Message> = withContext(ioExecutor) {
        // Yields an empty list when there is no DAO session.
        DatabaseManager.daoSession?.messageDao?.queryBuilder()
            ?.where(MessageDao.Properties.ChatJid.eq(chatId))
            ?.orderAsc(MessageDao.Properties.Date)
            ?.listLazy()?.toList() ?: emptyList()
    }

    /**
     * Builds the list items for the given messages (newest first) and publishes them; the scroll
     * target's index goes to scrollEvent.
     */
    private suspend fun buildMessageItems(
        messages: List<Message>,
        newMessageComingAfterFirstLoad: Boolean
    ): List<MessageItem> = coroutineScope {
        // Each item's user, read count and extras are started together with async and awaited in
        // the same iteration, so items are built one at a time in list order.
        val arrayList = ArrayList<MessageItem>()
        val size = messages.size
        val indexOfFirst = messages.indexOfFirst { it.isFromUser(localUserId) }
        // When the newest message is the local user's own, there is no unread target: scrollIndex
        // becomes -1 and stays there until getReadBy resets it.
        if (indexOfFirst == 0) {
            scrollIndex = -1
        }
        val firstOwnSequenceId = if (indexOfFirst >= 0) {
            messages[indexOfFirst].sequenceId?.toInt() ?: -1
        } else {
            -1
        }
        // The target is the later of the saved read position and the newest own message. For
        // example, read position 40 and newest own message 45 give 45; with no own message,
        // scrollIndex is kept.
        if (scrollIndex != -1) {
            scrollIndex = Math.max(scrollIndex, firstOwnSequenceId)
        }

        var sequenceIdToScroll: Long? = null

        messages.forEachIndexed { index, item ->
            val isFromUser = item.isFromUser(localUserId)
            val messageType = getMessageType(item)
            val sender = if (MessageTypeSets.serverTypes.contains(messageType)) {
                Sender.SERVER
            } else if (isFromUser) {
                Sender.USER
            } else {
                Sender.INTERLOCUTOR
            }
            val senderId = if (isFromUser) localUserId else item.getSenderName()

            val userDeferred = async { getUser(senderId) }
            val readCountDeferred = async {
                if (isFromUser) msgReadRecordsCount(item) else 0
            }
            val extrasDeferred = async { getExtras(item, messageType) }

            val lastIndex = size - 1
            // The list is newest first, so item2 is the next older message.
            val item2 = if (index < lastIndex) messages[index + 1] else null
            val nextIsFromUser = if (item2 != null) item2.isFromUser(localUserId) else null
            val senderName = if (item2 != null) {
                if (nextIsFromUser!!) localUserId else item2.getSenderName()
            } else {
                null
            }
            val messageType2 = if (item2 != null) getMessageType(item2) else null
            // True for the message just newer than the target; that message gets the divider and
            // is scrolled to.
            val nextIsScrollTarget = item2?.sequenceId?.toInt() == scrollIndex

            // On a refresh, index 0 is also chosen; when several items match, the last assignment
            // wins.
            if (nextIsScrollTarget || index == 0 && newMessageComingAfterFirstLoad) {
                sequenceIdToScroll = item.sequenceId
            }

            // A date header is shown for the last message and whenever the next message is on another day.
            val isNewDay = if (index != lastIndex) {
                DateTime(item.date).withTimeAtStartOfDay() != DateTime(item2?.date).withTimeAtStartOfDay()
            } else {
                true
            }

            val formattedDate = if (isNewDay) {
                // Dates in the creation-time year use the short format; dates in other years use
                // the format with the year.
                if (calendar.get(Calendar.YEAR) == DateTime(item.date).year) {
                    dateFormat.format(item.date.time)
                } else {
                    joinDateFormat.format(item.date.time)
                }
            } else {
                ""
            }

            // A message ends its group unless there is no date header between it and its older
            // neighbour, that neighbour has the same sender, and the neighbour is not a server
            // type.
            val isLastOfGroup = if (index != lastIndex) {
                if (formattedDate.isEmpty() && senderName == senderId) {
                    MessageTypeSets.serverTypes.contains(messageType2!!)
                } else {
                    true
                }
            } else {
                true
            }

            // The divider goes after this item, only on non-refresh rebuilds; otherwise it is 0.
            val dividerIndex = if (nextIsScrollTarget && !newMessageComingAfterFirstLoad) index + 1 else 0

            val user = userDeferred.await()
            val readCount = readCountDeferred.await()
            val extras = extrasDeferred.await()

            // Common layouts take precedence over sent and received ones; a type found in no table
            // gets the unsupported layout for its direction.
            val layoutId = when {
                MessageLayouts.commonLayouts.containsKey(messageType) -> MessageLayouts.commonLayouts[messageType]
                isFromUser -> MessageLayouts.sentLayouts[messageType]
                else -> MessageLayouts.receivedLayouts[messageType]
            } ?: if (isFromUser) {
                R.layout.list_view_message_unsupported_sent
            } else {
                R.layout.list_view_message_unsupported_received
            }

            arrayList.add(
                MessageItem(
                    item,
                    isLastOfGroup,
                    !isDirect,
                    formattedDate,
                    dividerIndex,
                    user.name,
                    user.avatarUrl,
                    user.isDeleted,
                    readCount,
                    sender,
                    layoutId,
                    extras
                )
            )

            // On the first load the items are published every 20 messages, otherwise only once at the end.
            val builtCount = index + 1
            // For example, 45 messages on the first load are published at 20, 40 and 45.
            if (builtCount == size || isInitialized && builtCount % 20 == 0) {
                withContext(mainContext) {
                    // A copy is published, so later additions to arrayList do not change the list
                    // observers hold.
                    publishMessageItems(ArrayList(arrayList))
                }
            }
        }

        // isInitialized (the first load's flag) is cleared only after the whole batch, so the
        // batched publishing above covers every item of the first load.
        if (isInitialized && messages.isNotEmpty()) {
            // On the first load, saves the local user's read position at the newest message.
            messages[0].sequenceId?.let { sequenceId ->
                val read = ReadRecord()
                read.chatJid = chatId
                read.readFrom = extractUserId(localUserId)
                read.seqId = sequenceId
                messageApplicationService.saveRead(read)
            }
            isInitialized = false
        }

        if (newMessageComingAfterFirstLoad) {
            // After a refresh, the unread target no longer applies.
            scrollIndex = -1
        }

        sequenceIdToScroll?.let { target ->
            withContext(mainContext) {
                scrollEvent.value = arrayList.indexOfFirst { it.message.sequenceId == target }
            }
        }
        arrayList
    }

    /**
     * Resets readers and scrollIndex for the current chat. scrollIndex becomes the local user's
     * saved read seqId, or 0 without one, and readers holds the other members' positions from
     * messageApplicationService, whose first entry sets lastReadSequenceId.
     */
    private suspend fun getReadBy() {
        withContext(ioExecutor) {
            readers.clear()
            //Set default scroll position
            scrollIndex = 0
            val userId = extractUserId(localUserId)
            val results = messageApplicationService.getReadBy(listType, chatId)
            //Get the scroll position
            val readRecords = DatabaseManager.daoSession?.readDao?.queryBuilder()?.where(
                ReadDao.Properties.ChatJid.eq(chatId)
            )?.where(ReadDao.Properties.ReadFrom.eq(userId))?.list()
            val readRecord: ReadRecord? = readRecords?.firstOrNull()
            val seqId = readRecord?.seqId ?: 0
            scrollIndex = seqId.toInt()
            val sortedResults = results.filter { it.userId != userId }
            lastReadSequenceId = sortedResults.firstOrNull()?.sequenceId ?: 0
            readers.addAll(sortedResults)
        }
    }

    private suspend fun fetchMessagesForReply(chatId: String) =
        messageApplicationService.getRepliedMessage(chatId)

    private suspend fun fetchMessageType(message: Message) = getMessageType(message)

    /**
     * Creates and returns a Bundle for Admin item set for the message item
     */
    private suspend fun getAdminContent(message: Message): Bundle? {
        // Any failure in parsing or in the user lookup yields null, so the item gets no admin
        // extras.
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
        // Without a start date in the content, the date comes from the exam service for the OML or
        // OMP type, or is otherwise the current time as text.
        if (date == null) {
            val requestParams = HashMap<String, String>()
            requestParams["tenantid"] = content.tenantId
            requestParams["shareid"] = content.shareId
            date = when (content.xcaType) {
                app.getString(R.string.OML) ->
                    examService.fetchExamDetails(requestParams).value?.serviceStartTime

                app.getString(R.string.OMP) ->
                    examService.fetchMedicalRecords(requestParams).value?.serviceStartTime

                else -> Calendar.getInstance(Locale.getDefault()).time.toString()
            }
        }
        // An absent date is formatted as an empty string.
        val examDate = DateFormatter.formatCompactDate(date ?: "")

        // The tenant name comes from the content, else from the tenant lookup, else is empty.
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
        // The content is a comma-separated list of user ids with optional spaces; each id is
        // resolved through getUser, so unknown ids become the placeholder name.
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
        // Null when the replied message cannot be found, which leaves the item without extras.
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
     * Three cases, checked in order. A message at or below lastReadSequenceId counts every reader
     * in a group and 1 in a direct chat. Otherwise, with known readers, it counts those whose
     * position reaches the message, and with no readers the database decides. For example, readers
     * at 5, 8 and 12 with lastReadSequenceId 5 give 3 for message 4 and 1 for message 9.
     */
    private suspend fun msgReadRecordsCount(message: Message): Int {
        val sequenceId = message.sequenceId ?: return 0
        return when {
            sequenceId <= lastReadSequenceId ->
                if (!isDirect)
                    readers.size
                else 1
            readers.isNotEmpty() ->
                readers.count { sequenceId <= it.sequenceId }
            else -> {
                withContext(ioExecutor) {
                    getReadCount(message, sequenceId)
                }
            }
        }
    }

    private fun getReadCount(message: Message, messageSeqId: Long): Int {
        var count = 0
        // Count stays 0 when no DAO session exists.
        // The user's own read record (kept for the scroll position) is no one else's read, as in getReadBy.
        DatabaseManager.daoSession?.readDao?.queryBuilder()?.where(
            ReadDao.Properties.ChatJid.eq(message.chatJid), ReadDao.Properties.ReadFrom.notEq(extractUserId(localUserId))
        )
            ?.also {
                // The join narrows the read query; the count is taken on the read query itself
                it.join(ReadDao.Properties.SeqId, Message::class.java, MessageDao.Properties.SequenceId)
                    .where(MessageDao.Properties.ChatJid.eq(message.chatJid))
                    .whereOr(
                        MessageDao.Properties.SequenceId.eq(message.sequenceId),
                        MessageDao.Properties.Date.gt(message.date)
                    )
                // Counts the other members' read records pointing at this message or any later-dated one.
                count = it.count().toInt()
            }
        // In a direct chat, one read means the other member has reached this message, so
        // lastReadSequenceId is raised to it and later calls at or below it skip the query.
        if (isDirect && count == 1) {
            if (lastReadSequenceId < messageSeqId) {
                lastReadSequenceId = messageSeqId.toInt()
            }
        }
        return count
    }

    /**
     * Picks the extras bundle for [message] from its type, content type or template, on the I/O
     * context; null when none of them applies.
     */
    private suspend fun getExtras(message: Message, types: MessageTypes): Bundle? = withContext(ioExecutor) {
        // The first matching branch wins, so an exam or reply message is never treated as a kick,
        // stamp or admin message.
        when {
            types == MessageTypes.TYPE_EXAM -> getExamDetails(message)
            types == MessageTypes.TYPE_REPLY -> getReplyDetails(message)
            message.contentType == "application/group_kick" -> getKickDetails(message)
            message.contentType == "case/transfer" -> bundleOf("chat_id" to chatId)

            // Admin content --------------------------------------------------------------
            message.template == I18nTemplate.GROUP_MEMBER_PROMOTED.template ||
                message.template == I18nTemplate.GROUP_MEMBER_DEMOTED.template ->
                getAdminContent(message)

            // Stamp -----------------------------------------------------------------------
            message.contentType == "application/x-stamp" ||
                message.template == I18nTemplate.STAMP_MESSAGE.template ->
                getStampDetails(message)

            else -> null
        }
    }

    /**
     * Only the message list and screen state are touched here, in this order.
     */
    private fun publishMessageItems(messageItems: ArrayList<MessageItem>) {
        messagesLiveData.postValue(messageItems)
        screenState.postValue(MessageScreenState.READY)
    }

    /**
     * Searches the current list by server id, then pages older history in up to five rounds. For
     * example, if 40 items grow to 60 and the id sits at position 5 of the new part, the full
     * search returns 45.
     */
    private suspend fun findMessageIndex(repliedMessageSeqId: String): Int {
        val initialList = messages.value.orEmpty()
        var lastListSize = initialList.size
        var index = initialList.indexOfFirst { it.message.serverId == repliedMessageSeqId }
        var fetchCount = 0
        // Fetch older messages up to 5 times, waiting at most 5 seconds for each refresh
        while (index < 0 && fetchCount < 5) {
            // A new waiter for each round, released by the next loadMessages.
            refreshWaiter = Waiter()
            withContext(ioExecutor) { fetchMessagesInBg(true) }
            try {
                refreshWaiter.doWait(5000L)
            } catch (e: ClosedReceiveChannelException) {
                // The wait ends when the reload releases it or the time runs out.
            }

            val updatedList = messages.value.orEmpty()
            val updatedListSize = updatedList.size

            // Nothing new was loaded, so the message cannot be found
            if (updatedListSize == lastListSize) return index

            // Only the newly added tail is searched, since earlier rounds already missed the rest.
            index = updatedList
                .subList(lastListSize, updatedListSize)
                .indexOfFirst { it.message.serverId == repliedMessageSeqId }

            if (index >= 0) {
                // A hit is located again in the full list to get its absolute index.
                index = messages.value.orEmpty()
                    .indexOfFirst { it.message.serverId == repliedMessageSeqId }
            }
            lastListSize = updatedListSize
            fetchCount++
        }
        return index
    }
}
