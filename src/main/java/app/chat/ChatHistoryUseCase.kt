/*
 * Only holds an injected DraftStore; it declares no behaviour itself.
 */
package app.chat

import app.data.api.DraftStore
import javax.inject.Inject

class ChatHistoryUseCase @Inject constructor(
    val chatRepository: DraftStore,
)
