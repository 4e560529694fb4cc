package jp.co.prirevia.join.database.data.chat

import domain.Chat
import app.relations.ChatWithUserOrGroup
import coroutines.g_2
import coroutines.p0_2
import yv.d_2

internal class ChatsFlowCollector(
    private val collector: d_2<List<Chat>>,
    private val impl: ChatLocalDataSourceImpl
) : d_2<List<ChatWithUserOrGroup>> {

    override suspend fun emit(value: List<ChatWithUserOrGroup>) =
        collector.emit(
            g_2.f(p0_2.a) {
                impl.toDomainModels(value)
            }
        )
}
