/*
 * Wraps a downstream collector and, for each upstream chat in order, sets its personal flag before
 * passing it on.
 */
package jp.co.prirevia.join.domain.usecase.chat

import chat.domain.Chat as Chat2
import kotlinx.coroutines.flow.FlowCollector
import app.ui.util.getLocalPart

class ChatAsFlowMapCollector(
    private val collector: FlowCollector<Chat2?>,
    private val jid: String,
    private val userJid: String
) : FlowCollector<Chat2?> {
    override suspend fun emit(value: Chat2?) {
        // Null values skip the copy and are forwarded as null.
        val valueModified: Chat2? = value?.copy(isPersonalChat = jid == userJid.getLocalPart())
        collector.emit(valueModified)
    }
}
