/*
 * Wraps one injected DraftStore so it can be injected elsewhere.
 */
package app.chat

import app.data.api.DraftStore
import javax.inject.Inject

class ChatRepositoryHolder @Inject constructor(
    val chatRepository: DraftStore,
)
