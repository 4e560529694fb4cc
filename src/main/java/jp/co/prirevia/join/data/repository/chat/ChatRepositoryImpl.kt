/*
 * Keeps a local chat store in step with a remote participant source: reads come from the local
 * store, and writes go to the remote first. A chat missing locally is fetched remotely, given its
 * sender's name from userRepository, saved, then read back. Each state change (pin, mute, delete)
 * calls a remote operation and copies the change into the local row only when the result has data.
 * If no local row exists, nothing local is written. A bulk refresh saves the whole remote list
 * after resolving sender names in parallel.
 */
package jp.co.prirevia.join.data.repository.chat

import app.data.api.DraftStore
import app.data.api.SessionCleaner
import app.data.api.UserApi
import chat.domain.Chat as Chat2
import app.chat.factory.InvitationStore
import kotlinx.coroutines.flow.Flow as Flow2
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import participants.ParticipantRepository
import result.Result2
import result.hasData
import result.getSuccessData
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ChatRepositoryImpl @Inject constructor(
    private val chatLocalDataSource: InvitationStore,
    private val chatRemoteDataSource: ParticipantRepository,
    private val userRepository: UserApi,
    private val chatMessageRepository: SessionCleaner
) : DraftStore {

    // ローカルDB から取得
    override fun observeDrafts(): Flow2<List<Chat2>> = chatLocalDataSource.observeInvitations()

    // ローカルDB から取得
    override fun observeDraft(chatId: String): Flow2<Chat2?> = chatLocalDataSource.observeInvitation(chatId)

    // ローカルDB から取得
    override suspend fun loadDraft(chatId: String): Chat2? {
        // まずはキャッシュ（DB）を確認
        chatLocalDataSource.findInvitation(chatId)?.let { return it }
        // キャッシュにない場合：リモートから取得・保存し、DB から返す
        markSynced(chatId)
        // Reads the store again instead of returning the fetched object, so the result is whatever
        // was saved; if the remote returned nothing, this is null.
        return chatLocalDataSource.findInvitation(chatId)
    }

    override suspend fun markSynced(chatId: String) {
        // The caller suspends until the fetch and the save have both finished on
        // Dispatchers.Default.
        withContext(Dispatchers.Default) {
            fetchAndSaveChat(chatId)
        }
    }

    override suspend fun refreshAllChats() {
        // The async calls below are children of this withContext scope, so the block does not
        // finish until every user lookup has completed.
        withContext(Dispatchers.Default) {

            val result = chatRemoteDataSource.fetchParticipants() //all チャット履歴を取得する
            // With no data, the block exits before any save, so the chats already stored stay
            // untouched.
            if (!result.hasData) return@withContext //data null の場合あり
            // A mutable copy lets entries be replaced by index in the loop below.
            val chats = result.getSuccessData().toMutableList()
            // ids
            val ids = chats
                .mapNotNull { it.lastActivity?.userId }.distinct()
            // ユーザーを一度に並列取得
            val users = ids
                .map { id -> async { userRepository.fetchUserByName(id) } }
                .awaitAll()// 全部終わるのを待つ
                .filterNotNull()
            // ② 保存したい Chat のリストをメモリ上で作成
            chats.indices.forEach { index ->
                val chat = chats[index]
                // A chat with no lastActivity, or whose sender lookup returned null, keeps its
                // current userName. For example, with ids [a, b] where b's fetch is null, chats
                // sent by b are saved unchanged.
                val matched = users.firstOrNull { it.id == chat.lastActivity?.userId } ?: return@forEach
                chats[index] = chat.copy(
                    lastActivity = chat.lastActivity?.copy(userName = matched.name)
                )
            }

            // ④ DBへ一括保存
            chatLocalDataSource.saveInvitations(chats, true)
        }
    }

    /**
     * The remote result is returned as is whether or not it has data, and the local row changes
     * only on success. The pin, mute and unpin methods below follow the same pattern with
     * different flags.
     */
    override suspend fun pinChat(chatId: String): Result2<Unit> {
        val result = chatRemoteDataSource.muteParticipant(chatId)
        if (result.hasData) {
            chatLocalDataSource.findInvitation(chatId)?.let { c ->
                chatLocalDataSource.saveInvitations(listOf(c.copy(isPinned = true)), false)
            }
        }
        return result
    }

    override suspend fun unmuteChat(chatId: String): Result2<Unit> {
        val result = chatRemoteDataSource.removeParticipant(chatId)
        if (result.hasData) {
            chatLocalDataSource.findInvitation(chatId)?.let { c ->
                chatLocalDataSource.saveInvitations(listOf(c.copy(isMuted = false)), false)
            }
        }
        return result
    }

    override suspend fun deleteChat(chatId: String): Result2<Unit> {
        val result = chatRemoteDataSource.pinParticipant(chatId)
        // Local cleanup runs only after the remote call reports data.
        if (result.hasData) deleteDraft(chatId)
        return result
    }

    override suspend fun unpinChat(chatId: String): Result2<Unit> {
        val result = chatRemoteDataSource.hideParticipant(chatId)
        if (result.hasData) {
            chatLocalDataSource.findInvitation(chatId)?.let { c ->
                chatLocalDataSource.saveInvitations(listOf(c.copy(isPinned = false)), false)
            }
        }
        return result
    }

    override suspend fun muteChat(chatId: String): Result2<Unit> {
        val result = chatRemoteDataSource.showParticipant(chatId)
        if (result.hasData) {
            chatLocalDataSource.findInvitation(chatId)?.let { c ->
                chatLocalDataSource.saveInvitations(listOf(c.copy(isMuted = true)), false)
            }
        }
        return result
    }

    override suspend fun deleteDraft(chatId: String) {
        // The lookup must come first because the message deletion needs the stored chat's jid. An
        // unknown chatId deletes nothing.
        chatLocalDataSource.findInvitation(chatId)?.let { chat ->
            // 削除
            chatMessageRepository.deleteMessages(chat.jid)
            // local db clean
            chatLocalDataSource.deleteInvitations(listOf(chatId))
        }
    }

    //==============================================================================================
                        // helpers
    //==============================================================================================
    // name の設定共通化
    private suspend fun fetchAndSaveChat(chatId: String) {
        val remote = chatRemoteDataSource.getParticipant(chatId) ?: return // 最新を API から取得
        // userName is null when there is no sender id or when the lookup finds no user.
        val userName = remote.lastActivity?.userId?.let {
            userRepository.fetchUserByName(it)?.name
        }
        // Unlike refreshAllChat, the sender's name is set even when the user lookup yields null.
        val latest = remote.copy(
            lastActivity = remote.lastActivity?.copy(userName = userName)
        )
        // Uses the false flag, like the single-row updates, while refreshAllChats passes true.
        chatLocalDataSource.saveInvitations(listOf(latest), false)
    }
}
