/*
 * Only holds an injected ChatService; no methods are defined here.
 */
package app.chat

import chat.domain.ChatService
import javax.inject.Inject

class ChatServiceUser @Inject constructor(
    val chatService: ChatService,
)
