/*
 * Converts joined chat rows to domain chats in list order, dropping rows that map to null.
 */
package jp.co.prirevia.join.database.data.chat

import chat.domain.Chat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.relations.ChatWithUserOrGroup

internal suspend fun List<ChatWithUserOrGroup>.toDomainModels(): List<Chat> {
    val usersChats = mutableListOf<Chat>()
    forEach {
        // Each row is converted on the IO dispatcher in turn, with one context switch per element.
        val chat = withContext(Dispatchers.IO) {
            val domainModel = it.toDomainModel()
            domainModel
        }
        if (chat != null) {
            usersChats.add(chat)
        }
    }
    return usersChats
}
