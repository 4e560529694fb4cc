/*
 * Turns each stored chat emission into a domain chat before handing it to the downstream
 * collector.
 */
package jp.co.prirevia.join.database.data.chat

import chat.domain.Chat
import app.relations.ChatWithUserOrGroup
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector

internal class ChatFlowCollector(
    private val collector: FlowCollector<Chat?>,
    private val impl: ChatLocalDataSourceImpl
) : FlowCollector<ChatWithUserOrGroup?> {

    // A missing chat is passed on as null without conversion.
    override suspend fun emit(value: ChatWithUserOrGroup?) =
        collector.emit(
            value?.let {
                // Conversion runs on the Default dispatcher, but emit is called back in the
                // collector's own context, as flows require.
                withContext(Dispatchers.Default) {
                    impl.toDomainModel(it)
                }
            }
        )
}
