/*
 * Writes chat messages and read markers through the DAO session from DatabaseManager, then posts
 * change events on the event bus. Each public method returns silently when no session is
 * available. Message saves and deletes share messageLock and read-marker saves take readLock, both
 * through withLock, so calls into these methods are serialized per table. Events are posted after
 * the write, while the lock is still held.
 */
package jp.co.prirevia.joindatabase.data

import app.database.ReadRecord
import event.NoMessagesUpdateEvent
import event.MessageSavedEvent
import event.MessagesSavedEvent
import event.ReadMessageUpdateEvent
import jp.co.prirevia.joindatabase.model.Message
import jp.co.prirevia.joindatabase.model.MessageDao
import jp.co.prirevia.joindatabase.model.ReadDao
import app.persistence.DatabaseManager
import app.persistence.EventBusHelper
import transaction.MessagesTransaction
import transaction.ReadTransaction
import java.util.concurrent.locks.ReentrantLock

object Messages {
    private val messageLock = ReentrantLock()
    private val readLock = ReentrantLock()

    /**
     * Save a message to database
     * @param message the message we want to save
     */
    fun saveMessage(message: Message, sendEvent: Boolean) {
        val messageDao: MessageDao = DatabaseManager.daoSession?.messageDao ?: return

        withLock(messageLock, messageDao) { messageDao ->
            message.sequenceId?.toLong()?.let {
                val existingMessage = messageDao.queryBuilder()
                        .where(MessageDao.Properties.SequenceId.eq(it))
                        .unique()

                if (existingMessage != null) {
                    // Copying the stored id makes update overwrite that row instead of inserting a
                    // duplicate with the same sequence id.
                    message.id = existingMessage.id
                    messageDao.update(message)
                } else {
                    messageDao.insert(message)
                }

                if (sendEvent)
                    EventBusHelper.instance.post(MessageSavedEvent(message, message.chatJid))
            }
        }
    }

    /**
     * Keeps one read record per chatJid and readFrom pair and only ever moves its seqId forward.
     */
    fun saveMessageRead(read: ReadRecord) {
        val daoSession = DatabaseManager.daoSession ?: return
        val readDao: ReadDao = DatabaseManager.daoSession?.readDao ?: return
        withLock(readLock, readDao) { readDao ->
            val existingRead: ReadRecord? = readDao.queryBuilder()
                    .where(ReadDao.Properties.ChatJid.eq(read.chatJid))
                    .where(ReadDao.Properties.ReadFrom.eq(read.readFrom)).unique()
            if (existingRead == null) {
                readDao.insert(read)
                EventBusHelper.instance.post(ReadMessageUpdateEvent(read.chatJid, read.readFrom, read.seqId.toInt()))
            } else if (read.seqId > existingRead.seqId) {
                daoSession.runInTx(ReadTransaction(readDao, existingRead, read))
                EventBusHelper.instance.post(ReadMessageUpdateEvent(read.chatJid, read.readFrom, read.seqId.toInt()))
            }
        }
    }

    fun deleteMessages(chatIdentifier: String) {
        DatabaseManager.daoSession?.messageDao?.let {
            // Removes every message of the chat in one bulk delete; entities already loaded into
            // the session are not detached.
            withLock(messageLock, it) { messageDao ->
                messageDao.queryBuilder()
                        .where(MessageDao.Properties.ChatJid.eq(chatIdentifier))
                        .buildDelete()
                        .executeDeleteWithoutDetachingEntities()
            }
        }
    }

    fun saveMessages(messages: List<Message>, chatIdentifier: String) {
        val daoSession = DatabaseManager.daoSession ?: return
        val messageDao: MessageDao = DatabaseManager.daoSession?.messageDao ?: return

        withLock(messageLock, messageDao) {
            // The lock spans the whole transaction and the event, so saveMessage and
            // deleteMessages cannot interleave with the batch.
            daoSession.runInTx(MessagesTransaction(messages))

            // An empty batch posts NoMessagesUpdateEvent instead of MessagesSavedEvent.
            if (messages.isEmpty()) {
                EventBusHelper.instance.post(NoMessagesUpdateEvent(chatIdentifier))
            } else
                EventBusHelper.instance.post(MessagesSavedEvent(chatIdentifier))
        }
    }

    /**
     * Runs [function] with [dao] while holding [lock].
     */
    private fun <T, K> withLock(lock: ReentrantLock, dao: T, function: (T) -> K): K {
        lock.lock()
        try {
            return function(dao)
        } finally {
            lock.unlock()
        }
    }
}
