/*
 * Pairs a chat with a draft message, which may be null.
 */
package app.chat.viewmodel

import chat.domain.Chat as Chat2
import chat.domain.DraftMessage

class ChatWithMember(
    val chat: Chat2,
    val member: DraftMessage?,
)
