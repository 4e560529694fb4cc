package jp.co.prirevia.join.database.data.chat

import domain.Chat
import app.relations.ChatWithUserOrGroup
import yv.c_2
import yv.d_2

internal class ChatsFlow(
    private val upstream: c_2<List<ChatWithUserOrGroup>>,
    private val impl: ChatLocalDataSourceImpl
) : c_2<List<Chat>> {
    /**
     * Each call collects upstream anew, converting every list it emits.
     */
    override suspend fun a(collector: d_2<List<Chat>>) =
        upstream.a(ChatsFlowCollector(collector, impl))
}
