/*
 * Loads one stored chat by jid and marks it personal when the jid's local part matches the
 * signed-in user's name.
 */
package jp.co.prirevia.join.domain.usecase.chat

import app.data.api.DraftStore
import app.domain.provider.UserTokenProvider
import chat.domain.Chat as Chat2
import javax.inject.Inject
import app.ui.util.getLocalPart

class GetChatUseCase @Inject constructor(
    private val chatRepository: DraftStore,
    private val getLocalUserJid: UserTokenProvider
) {

    suspend fun getChat(jid: String): Chat2? {
        val localJid = getLocalUserJid.getLocalUserName()
        // A missing chat returns null; otherwise the flag is set either way.
        return chatRepository.loadDraft(jid)?.copy(isPersonalChat = localJid == jid.getLocalPart())
    }
}
