package jp.co.prirevia.join.presentation.chat.room.message

import app.persistence.DatabaseManager
import jp.co.prirevia.joindatabase.model.ReadDao
import app.database.ReadRecord

internal suspend fun MessageViewModel.loadReadBy(): Boolean {
    // Cleared first so repeated loads never stack readers.
    readers.clear()
    //Set default scroll position
    scrollIndex = 0
    val userId = extractUserId(localUserId)
    val chatId = chatId
    val results = messageService.getReadBy(memberListType, chatId)
    //Get the scroll position
    val readRecords = DatabaseManager.daoSession?.readDao?.queryBuilder()?.where(
        ReadDao.Properties.ChatJid.eq(chatId)
    )?.where(ReadDao.Properties.ReadFrom.eq(userId))?.list()
    val readRecord: ReadRecord? = readRecords?.firstOrNull()
    // Scroll stays at 0 when this user has no stored read record.
    val seqId = readRecord?.seqId ?: 0
    scrollIndex = seqId.toInt()
    // The local user is dropped; lastReadSequenceId takes the first remaining entry in service
    // order.
    val sortedResults = results.filter { it.userId != userId }
    lastReadSequenceId = sortedResults.firstOrNull()?.sequenceId ?: 0
    return readers.addAll(sortedResults)
}
