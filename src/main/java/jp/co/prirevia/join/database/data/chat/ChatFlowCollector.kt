package jp.co.prirevia.join.database.data.chat

import domain.Chat
import app.relations.ChatWithUserOrGroup
import coroutines.g_2
import coroutines.p0_2
import yv.d_2

/**
 * Wraps the downstream collector so that each emitted chat row is converted to the domain model
 * before it is passed on.
 */
internal class ChatFlowCollector(
    private val collector: d_2<Chat?>,
    private val impl: ChatLocalDataSourceImpl
) : d_2<ChatWithUserOrGroup?> {

    // A missing chat is passed on as null without conversion.
    override suspend fun emit(value: ChatWithUserOrGroup?) =
        collector.emit(
            value?.let {
                g_2.f(p0_2.a) {
                    impl.toDomainModel(it)
                }
            }
        )
}
