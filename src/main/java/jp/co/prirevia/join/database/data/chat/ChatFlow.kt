/*
 * Wraps a flow of stored chat rows with their relations so that collecting it yields domain chats
 * instead.
 */
package jp.co.prirevia.join.database.data.chat

import chat.domain.Chat
import app.relations.ChatWithUserOrGroup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChatFlow(
    private val upstream: Flow<ChatWithUserOrGroup?>,
    private val impl: ChatLocalDataSourceImpl
) : Flow<Chat?> {
    /**
     * Nothing runs until collected, and each collection wraps the downstream collector anew.
     */
    override suspend fun collect(collector: FlowCollector<Chat?>) =
        upstream.collect(ChatFlowCollector(collector, impl))
}
