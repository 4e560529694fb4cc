/*
 * List counterpart of the single-chat flow: collecting it turns each emitted list of stored chat
 * rows into a list of domain chats.
 */
package jp.co.prirevia.join.database.data.chat

import chat.domain.Chat
import app.relations.ChatWithUserOrGroup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChatsFlow(
    private val upstream: Flow<List<ChatWithUserOrGroup>>,
    private val impl: ChatLocalDataSourceImpl
) : Flow<List<Chat>> {
    override suspend fun collect(collector: FlowCollector<List<Chat>>) =
        upstream.collect(ChatsFlowCollector(collector, impl))
}
