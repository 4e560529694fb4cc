package jp.co.prirevia.join.domain.usecase.chat

import chat.domain.Chat as Chat2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Re-emits the chats of [source], marking each one as the user's own when
 * [jid] equals the local part of [userJid].
 */
class ChatAsFlowMap(
    private val source: Flow<Chat2?>,
    private val jid: String,
    private val userJid: String
) : Flow<Chat2?> {
    override suspend fun collect(collector: FlowCollector<Chat2?>) {
        // Each collection collects source again, and every item passes through the isMe mapping
        // before it reaches the collector.
        source.collect(ChatAsFlowMapCollector(collector, jid, userJid))
    }
}
