/*
 * Builds the list of users who read a chat message and posts it to mutableReadByList. It finds the
 * message by server id on the IO dispatcher and collects the readFrom ids of read rows in the same
 * chat at or after its sequence id. It then drops the local user, resolves the other ids to users
 * and pads the list to readBy entries.
 */
package jp.co.prirevia.join.presentation.chat.room.readby

import jp.co.prirevia.joindatabase.model.MessageDao
import jp.co.prirevia.joindatabase.model.ReadDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.persistence.DatabaseManager
import app.inject.message.ReadByViewModel
import user.User
import result.getLocalPart

internal suspend fun ReadByViewModel.loadReadUsers(readBy: Int, deletedUserName: String) {
    val readUsers = mutableListOf<User>()

    // A missing session, message or read DAO yields an empty list here, so every counted reader
    // becomes a placeholder.
    val usersFromDatabase: List<String> = withContext(Dispatchers.IO) {
        val message = DatabaseManager.daoSession?.messageDao
            ?.queryBuilder()
            ?.where(
                MessageDao.Properties.ServerId.eq(messageIdentifier)
            )
            ?.list()
            ?.firstOrNull()
            ?: return@withContext emptyList()

        val readDao = DatabaseManager.daoSession?.readDao
            ?: return@withContext emptyList()
        readDao.queryBuilder()
            .where(ReadDao.Properties.ChatJid.eq(message.chatJid))
            .where(ReadDao.Properties.SeqId.ge(message.sequenceId))
            .list()
            .map { it.readFrom }
    }

    // Ids are matched against the local user by getLocalPart only, and ids that fetchUserById
    // cannot resolve are skipped.
    usersFromDatabase
        .filterNot { getLocalPart(it) == getLocalPart(localUserJid) }
        .forEach { readBy ->
            useCases.getUserById.fetchUserById(readBy)?.let { user ->
                readUsers += user
            }
        }

    // Readers that could not be fetched are shown as deleted users
    val deletedUserCount = readBy - readUsers.size
    val deletedUser = User(
        id = "",
        name = deletedUserName
    )

    // With readBy 5 and 3 resolved users, two references to the same placeholder are appended; a
    // negative count appends nothing.
    repeat(deletedUserCount) {
        readUsers += deletedUser
    }

    mutableReadByList.postValue(readUsers)
}
