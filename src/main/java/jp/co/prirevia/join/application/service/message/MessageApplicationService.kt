/*
 * Handles a chat's messages and read receipts between a REST client, a local message store, the
 * messenger and the on-device database. Read receipts are fetched from the API, saved locally,
 * then returned sorted by sequence id. Every send first resolves the chat's type through
 * getChatType. When the chat is unknown, the send returns an Outcome wrapping Unit (or null for
 * searches) and never reaches ChatMessenger. Sends that carry a sender name fetch it with a
 * blocking call before delegating.
 */
package jp.co.prirevia.join.application.service.message

import app.domain.provider.UserLastSeenFetcher
import app.error.Outcome
import app.message.MessageWrapper
import javax.inject.Inject
import javax.inject.Singleton
import app.injection.MessageStore
import jp.co.prirevia.join.domain.usecase.chat.GetChatUseCase
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import jp.co.prirevia.join.presentation.chat.room.message.MessageViewModel
import jp.co.prirevia.joindatabase.model.Message
import jp.co.prirevia.xmpp.i18n.I18nTemplate
import app.database.ReadRecord
import app.ui.util.getLocalPart
import chat.sender.ChatMessenger
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.persistence.DatabaseManager
import jp.co.prirevia.joindatabase.model.MessageDao

@Singleton
class MessageApplicationService @Inject internal constructor(
    internal val apiClient: JoinRestPrivateApiClient,
    private val messageRepository: MessageStore,
    private val messageService: ChatMessenger,
    private val loadLocalUserUseCase: UserLastSeenFetcher,
    private val getChatUseCase: GetChatUseCase
) {
    /**
     * Returns who has read a message in the chat, ordered by sequence id; the result is empty when
     * the API call fails or returns a null or empty list.
     */
    suspend fun getReadBy(chatJid: String, targetJid: String): List<MessageViewModel.PendingItem> {
        val readByList = mutableListOf<MessageViewModel.PendingItem>()
        // the API expects only the user part of the JID
        val tgUserId = targetJid.split("@")[0]
        val res = apiClient.getReadBy(chatJid, tgUserId)
        if (res.isSuccess()) {
            val readList = res.value
            if (!readList.isNullOrEmpty()) {
                val records = readList.map {
                    ReadRecord().apply {
                        // Each record is keyed by targetJid and stores the reader's userId and
                        // sequence id, so receipts are saved per target.
                        this.chatJid = targetJid
                        this.readFrom = it.userId
                        // sequenceId is widened to Long for storage, while the returned items keep
                        // the API's original value.
                        this.seqId = it.sequenceId.toLong()
                    }
                }
                records.forEach {
                    messageRepository.messages.saveMessageRead(it)
                }

                val localRead = readList.map {
                    MessageViewModel.PendingItem(it.userId, it.sequenceId)
                }
                // Sorts ascending by sequence id, and sortedWith is stable, so ties keep the API's
                // order: sequence ids 7, 3, 7 come back as 3, 7, 7 with the two 7s in their
                // received order.
                val orderedReadList = localRead.sortedWith(MessageSortComparator())
                readByList.addAll(orderedReadList)
            }
        }
        return readByList
    }

    /**
     * Compares only sequenceId through compareValues, so the order is ascending and other fields
     * play no part.
     */
    class MessageSortComparator : Comparator<MessageViewModel.PendingItem> {
        override fun compare(o1: MessageViewModel.PendingItem, o2: MessageViewModel.PendingItem): Int {
            return compareValues(o1.sequenceId, o2.sequenceId)
        }
    }

    /** Stores the local user's read position in a chat (the chat room's first load). */
    fun saveRead(read: ReadRecord) = messageRepository.messages.saveMessageRead(read)

    /**
     * Passes the enabled flag to the messenger's setMuted for this chat; despite the name, no
     * messages are fetched here.
     */
    suspend fun fetchMessages(chatJid: String, enabled: Boolean): Outcome<Unit> {
        val chatType = getChatType(chatJid) ?: return Outcome<Unit>(Unit)
        return messageService.setMuted(chatJid, chatType, enabled)
    }
    /**
     * The stamp name travels as the message text, with extra passed alongside unchanged.
     */
    suspend fun sendStampMessage(topic: String, stampName: String, extra: String): Outcome<Unit> {
        val chatType = getChatType(topic) ?: return Outcome<Unit>(Unit)
        val senderName = getSenderName()
        return messageService.sendText(
            chatId = topic,
            type = chatType,
            text = stampName,
            extra = extra,
            senderName = senderName
        )
    }

    /**
     * Looks the message up by id in the chat's history; an unknown chat gives an Outcome holding
     * null instead of an error.
     */
    suspend fun searchMessage(topic: String, id: String): Outcome<MessageWrapper?> {
        val chatType = getChatType(topic) ?: return Outcome<MessageWrapper?>(null)
        return messageService.loadHistory(
            chatId = topic,
            type = chatType,
            messageId = id
        )
    }

    /**
     * The single-topic text send goes through sendNotification rather than sendText.
     */
    suspend fun sendTextMessage(topic: String, text: String): Outcome<Unit> {
        val chatType = getChatType(topic) ?: return Outcome<Unit>(Unit)
        val senderName = getSenderName()
        return messageService.sendNotification(
            chatId = topic,
            type = chatType,
            text = text,
            senderName = senderName
        )
    }

    /**
     * A null text is passed through as is, so a reply may carry only the quoted message and extra.
     */
    suspend fun sendReplyMessage(
        topic: String,
        text: String?,
        message: Message,
        extra: String
    ): Outcome<Unit> {
        val chatType = getChatType(topic) ?: return Outcome<Unit>(Unit)
        val senderName = getSenderName()
        return messageService.sendMessage(
            chatId = topic,
            type = chatType,
            text = text,
            extra = extra,
            message = message,
            senderName = senderName
        )
    }

    suspend fun sendTextMessage(topicList: List<String>, text: String): Outcome<Unit> {
        // The return inside map leaves the whole function at the first unknown topic. For topics
        // [a, x, c] with x unknown, c is never looked up and nothing is sent to any topic.
        val chatTypes = topicList.map { getChatType(it) ?: return Outcome<Unit>(Unit) }
        val senderName = getSenderName()
        // chatTypes lines up index by index with topicList, because both come from the same map.
        return messageService.sendToGroup(topicList, chatTypes, text, senderName)
    }

    suspend fun sendMedicalRecordMessage(
        topic: String,
        attribute: Map<String, String>,
        condition: String
    ): Outcome<Unit> {
        val chatType = getChatType(topic) ?: return Outcome<Unit>(Unit)
        val senderName = getSenderName()
        // The attribute map is sent as data, and condition is used as the template id.
        return messageService.sendWithParameters(
            chatId = topic,
            type = chatType,
            data = attribute,
            templateId = condition,
            senderName = senderName
        )
    }

    suspend fun forwardMedia(topic: String, message: Message, template: I18nTemplate): Outcome<Unit> {
        val chatType = getChatType(topic) ?: return Outcome<Unit>(Unit)
        val senderName = getSenderName()
        // Re-sends the given message under the supplied template in the target chat.
        return messageService.sendTemplatedMessage(
            chatId = topic,
            type = chatType,
            message = message,
            template = template,
            senderName = senderName
        )
    }

    // blocks until the local user is loaded; empty when there is none
    fun getSenderName() = runBlocking {
        // A missing user or a null name both give an empty string; calling this from the suspend
        // functions above blocks their thread until the lookup finishes.
        loadLocalUserUseCase.fetchUserStatus()?.name.orEmpty()
    }

    /**
     * The chat's messages stored on this device, oldest first; empty when no database is open.
     */
    suspend fun getMessages(chatJid: String): List<Message> = withContext(Dispatchers.IO) {
        // A null session or DAO short-circuits to an empty list rather than throwing; the query
        // itself runs on the IO dispatcher.
        DatabaseManager.daoSession?.messageDao?.queryBuilder()
            ?.where(MessageDao.Properties.ChatJid.eq(chatJid))
            ?.orderAsc(MessageDao.Properties.Date)
            ?.list() ?: emptyList()
    }

    /**
     * The chat's stored reply messages (template J1), oldest first.
     */
    suspend fun getRepliedMessage(chatJid: String): List<Message> =
        getMessages(chatJid).filter { it.template == I18nTemplate.REPLY_MESSAGE.template }

    /**
     * Null when the chat is unknown; every send above relies on this to skip the messenger. Chats are
     * looked up by their JID's local part, as the chat room looks its chat up.
     */
    private suspend fun getChatType(chatJid: String) = getChatUseCase.getChat(chatJid.getLocalPart())?.type
}
