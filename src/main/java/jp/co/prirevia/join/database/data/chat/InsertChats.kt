package jp.co.prirevia.join.database.data.chat

import chat.domain.Chat
import jp.co.prirevia.join.database.dao.JoinChatDao

internal suspend fun insertChats(chats: List<Chat>, impl: ChatLocalDataSourceImpl) {
    // A chat is dropped if impl rejects it or its entity fails isValid; no links are inserted.
    val chatEntities = chats.mapNotNull { chat ->
        chat.takeIf { impl.isValidChat(it) }?.toChatEntity()?.takeIf {
            it.isValid()
        }
    }

    JoinChatDao.instance.insertChatsAndUsersOrGroups(
        chats = chatEntities,
        chatsUsers = listOf(),
        users = listOf(),
        chatsGroups = listOf(),
        groups = listOf()
    )
}
