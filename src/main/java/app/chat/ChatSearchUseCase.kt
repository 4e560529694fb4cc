/*
 * Holds a DraftStore and defines no search operation of its own.
 */
package app.chat

import app.data.api.DraftStore
import javax.inject.Inject

class ChatSearchUseCase @Inject constructor(
    val chatRepository: DraftStore,
)
