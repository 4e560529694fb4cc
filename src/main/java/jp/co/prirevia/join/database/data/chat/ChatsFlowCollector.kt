/*
 * Receives whole lists of stored chat rows and emits each one as a single converted list.
 */
package jp.co.prirevia.join.database.data.chat

import chat.domain.Chat
import app.relations.ChatWithUserOrGroup
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector

internal class ChatsFlowCollector(
    private val collector: FlowCollector<List<Chat>>,
    private val impl: ChatLocalDataSourceImpl
) : FlowCollector<List<ChatWithUserOrGroup>> {

    override suspend fun emit(value: List<ChatWithUserOrGroup>) =
        collector.emit(
            withContext(Dispatchers.Default) {
                // The whole list is converted in one call, and an empty list is still emitted
                // downstream.
                impl.toDomainModels(value)
            }
        )
}
