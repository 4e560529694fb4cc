/*
 * Persists chat draft messages through JoinDraftMessageDao behind the InvitationCache interface.
 * saveInvitations splits incoming drafts by whether their chat id is already stored, inserts the
 * new ones, rewrites the content of the existing ones, and can delete stored drafts missing from
 * the input by calling deleteInvitations. findInvitation maps one stored row back to a
 * DraftMessage. The insert, update and delete steps run on Dispatchers.IO.
 */
package jp.co.prirevia.join.database.data.chat

import app.chat.factory.InvitationCache
import chat.domain.DraftMessage
import jp.co.prirevia.join.database.dao.JoinDraftMessageDao
import jp.co.prirevia.join.database.model.DraftMessageEntity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DraftMessageLocalDataSourceImpl @Inject constructor() : InvitationCache {

    override suspend fun saveInvitations(draftMessages: List<DraftMessage>, deleteMissing: Boolean) {
        // The stored chat id list is read once, before any write, so every later step compares
        // against the state before this save.
        with(JoinDraftMessageDao.getChatIds()) {
            // groupBy on contains yields at most two keys: false for unseen chat ids (insert) and
            // true for stored ones (update); a key is absent when no draft falls into it.
            draftMessages.groupBy { this.contains(it.chatId) }.let { filteredDraftMessages ->
                filteredDraftMessages[false]?.let { newDraftMessages ->
                    withContext(Dispatchers.IO) {
                        val draftMessageEntity = mutableListOf<DraftMessageEntity>()
                        for (draftMessage in newDraftMessages) {
                            val newDraftMessageEntity = DraftMessageEntity(
                                uid = 0,
                                chatId = draftMessage.chatId,
                                content = draftMessage.content,
                            )
                            // Drafts with a blank chatId are dropped rather than inserted.
                            newDraftMessageEntity.takeIf { it.chatId.isNotBlank() }?.also(
                                draftMessageEntity::add,
                            )
                        }
                        JoinDraftMessageDao.insertDraftMessages(draftMessageEntity)
                    }
                }
                filteredDraftMessages[true]?.let { existingDraftMessages ->
                    withContext(Dispatchers.IO) {
                        val draftMessageEntity = mutableListOf<DraftMessageEntity>()
                        for (draftMessage in existingDraftMessages) {
                            // A row that can no longer be found by chatId is skipped, so update
                            // only touches rows that still exist.
                            val getDraftMessageEntity =
                                JoinDraftMessageDao.getDraftMessage(draftMessage.chatId) ?: continue
                            // Keeps the stored uid and chatId and replaces only the content, so
                            // the update targets the same row.
                            val newDraftMessageEntity = DraftMessageEntity(
                                uid = getDraftMessageEntity.uid,
                                chatId = getDraftMessageEntity.chatId,
                                content = draftMessage.content,
                            )
                            newDraftMessageEntity.takeIf { it.chatId.isNotBlank() }?.also(
                                draftMessageEntity::add,
                            )
                        }
                        JoinDraftMessageDao.updateDraftMessages(draftMessageEntity)
                    }
                }
                // delete stored items that are no longer in the given list
                if (deleteMissing) {
                    // Example: stored [a, b], input [b, c] inserts c, updates b, then passes [a]
                    // here for deletion; if every stored id is in the input, the false key is
                    // absent and nothing is deleted.
                    draftMessages.map { it.chatId }
                        .let { newChatIds ->
                            this.groupBy { newChatIds.contains(it) }[false]
                        }
                        ?.also { deletedMessageChatIds -> deleteInvitations(deletedMessageChatIds) }
                }
            }
        }
    }

    /**
     * Returns null when no stored row matches chatId.
     */
    override suspend fun findInvitation(chatId: String): DraftMessage? {
        return JoinDraftMessageDao.getDraftMessage(chatId)?.let {
            DraftMessage(
                chatId = it.chatId,
                content = it.content,
            )
        }
    }

    override suspend fun deleteInvitations(chatIds: List<String>) {
        withContext(Dispatchers.IO) {
            JoinDraftMessageDao.deleteDraftMessages(
                mutableListOf<DraftMessageEntity>().apply {
                    for (chatId in chatIds) {
                        // Ids with no stored row are skipped, so only found entities are passed to
                        // deleteDraftMessages.
                        val getDraftMessageEntity = JoinDraftMessageDao.getDraftMessage(chatId)
                            ?: continue
                        this.add(getDraftMessageEntity)
                    }
                },
            )
        }
    }
}
