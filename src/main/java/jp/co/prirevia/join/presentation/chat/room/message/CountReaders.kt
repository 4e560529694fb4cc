package jp.co.prirevia.join.presentation.chat.room.message

import app.persistence.DatabaseManager
import jp.co.prirevia.joindatabase.model.Message
import jp.co.prirevia.joindatabase.model.MessageDao
import jp.co.prirevia.joindatabase.model.ReadDao

internal fun MessageViewModel.countReaders(message: Message, messageSeqId: Long): Int {
    var count = 0
    // Count stays 0 when no DAO session exists.
    DatabaseManager.daoSession?.readDao?.queryBuilder()?.where(
        ReadDao.Properties.ChatJid.eq(message.chatJid)
    )
        ?.also {
            // The join narrows the read query; the count is taken on the read query itself
            it.join(ReadDao.Properties.SeqId, Message::class.java, MessageDao.Properties.SequenceId)
                .where(MessageDao.Properties.ChatJid.eq(message.chatJid))
                .whereOr(
                    MessageDao.Properties.SequenceId.eq(message.sequenceId),
                    MessageDao.Properties.Date.gt(message.date)
                )
            // Counts this chat's read records pointing at this message or any later-dated one.
            count = it.count().toInt()
        }
    // In a direct chat a single reader moves lastReadSequenceId forward to this message, never
    // back.
    if (isDirect && count == 1) {
        if (lastReadSequenceId < messageSeqId) {
            lastReadSequenceId = messageSeqId.toInt()
        }
    }
    return count
}
