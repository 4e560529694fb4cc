package app.chat

import app.data.api.DraftStore
import app.domain.provider.UserTokenProvider
import javax.inject.Inject

/**
 * ChatModuleFactory builds this for kind 0 from two providers.
 */
class ChatUserUseCase @Inject constructor(
    val chatRepository: DraftStore,
    val getLocalUserJid: UserTokenProvider,
)
