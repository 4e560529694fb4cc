/*
 * Gives every recent chat the same CHAT content type, whatever chat is passed.
 */
package jp.co.prirevia.join.presentation.home.chats

import chat.domain.Chat

class ChatsListRecentsContentTypeLambda()  {
    operator fun invoke(chat: Chat) = ContentType.CHAT
}
