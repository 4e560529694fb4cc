package app.chat

import app.data.api.DraftStore
import app.domain.provider.UserTokenProvider
import app.ui.util.getLocalPart
import chat.domain.Chat as Chat2
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * ChatModuleFactory builds this for kind 0 from two providers. Called with a chat's JID, it follows
 * that chat as stored (null once it is gone), marked as the user's personal chat as GetChatUseCase
 * marks it.
 */
class ChatUserUseCase @Inject constructor(
    val chatRepository: DraftStore,
    val getLocalUserJid: UserTokenProvider,
) {
    operator fun invoke(jid: String): Flow<Chat2?> = chatRepository.observeDraft(jid.getLocalPart()).map {
        it?.copy(isPersonalChat = getLocalUserJid.getLocalUserName() == jid.getLocalPart())
    }
}
