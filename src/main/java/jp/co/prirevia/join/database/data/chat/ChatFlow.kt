package jp.co.prirevia.join.database.data.chat

import domain.Chat
import app.relations.ChatWithUserOrGroup
import yv.c_2
import yv.d_2

internal class ChatFlow(
    private val upstream: c_2<ChatWithUserOrGroup?>,
    private val impl: ChatLocalDataSourceImpl
) : c_2<Chat?> {
    /**
     * Each call collects upstream anew, converting every value it emits.
     */
    override suspend fun a(collector: d_2<Chat?>) =
        upstream.a(ChatFlowCollector(collector, impl))
}
