/*
 * Builds a live list of chats observed from the draft store, flagging the user's own chat as
 * personal and optionally narrowing the list by subtitle text. The local user name is read once,
 * when getChats is called, not on each emission.
 */
package jp.co.prirevia.join.domain.usecase.chat

import app.data.api.DraftStore
import app.domain.provider.UserTokenProvider
import chat.domain.Chat as Chat2
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.ui.util.getLocalPart
import kotlinx.coroutines.Dispatchers

class GetChatsUseCase @Inject constructor(
    private val chatRepository: DraftStore,
    private val getLocalUserJid: UserTokenProvider
) {
    fun getChats(searchKey: String): Flow<List<Chat2>> {
        val localJid = getLocalUserJid.getLocalUserName()
        val unfilteredDraftList = chatRepository.observeDrafts()
            .map {
                it.map { chat ->
                    val jid = chat.jid
                    // Unlike the single-chat lookup, chats that don't match keep their existing
                    // isPersonalChat value.
                    if (jid.getLocalPart() == localJid) {
                        chat.copy(isPersonalChat = true)
                    } else {
                        chat
                    }
                }.toList()
            }
        // A blank key such as "  " skips filtering; otherwise a chat is kept when getSubtitle()
        // contains the key, matched case-sensitively.
        val draftList = if (searchKey.isBlank()) unfilteredDraftList else {
            unfilteredDraftList.map { list ->
                list.filter { it.getSubtitle().contains(searchKey) }
            }
        }
        // The mapping and filtering above run on Dispatchers.Default. Collection stays in the caller's context.
        return draftList
            .flowOn(Dispatchers.Default)
    }
}
