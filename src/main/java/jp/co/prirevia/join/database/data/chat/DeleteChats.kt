package jp.co.prirevia.join.database.data.chat

import jp.co.prirevia.join.database.dao.JoinChatDao

internal suspend fun deleteChats(chatIds: List<String>) {
    // Each chat is read before its links are removed, so its entity can be deleted afterwards.
    val chatEntities = chatIds.mapNotNull { chatId ->
        val chatWithUserOrGroup = JoinChatDao.getChat(chatId)
        JoinChatDao.deleteChatsGroups(chatId)
        JoinChatDao.deleteChatsUsers(chatId)

        // An id with no stored chat adds nothing here, but its link rows are still deleted above.
        chatWithUserOrGroup?.let { it.chatEntity }
    }

    // Only chat entities are passed; the user and group lists stay empty.
    JoinChatDao.deleteChatsAndUsersOrGroups(
        chats = chatEntities,
        chatsUsers = listOf(),
        users = listOf(),
        chatsGroups = listOf(),
        groups = listOf()
    )
}
