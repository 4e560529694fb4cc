package jp.co.prirevia.join.presentation.chat.room.message

import app.persistence.DatabaseManager
import jp.co.prirevia.joindatabase.model.Message
import jp.co.prirevia.joindatabase.model.MessageDao

/**
 * Returns this chat's messages oldest first, or an empty list when no session or DAO is available.
 */
internal suspend fun MessageViewModel.loadChatMessages(
    chatId: String
): List<Message> = messageService.messageRepository.run {
    DatabaseManager.daoSession?.messageDao?.queryBuilder()
        ?.where(MessageDao.Properties.ChatJid.eq(chatId))
        ?.orderAsc(MessageDao.Properties.Date)
        ?.listLazy()?.toList() ?: emptyList()
}
