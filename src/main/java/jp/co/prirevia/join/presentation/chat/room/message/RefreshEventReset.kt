package jp.co.prirevia.join.presentation.chat.room.message

import coroutines.CoroutineScope

class RefreshEventReset(private val model: MessageViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Only refreshEvent is touched here. It is handed null through n.
        model.refreshEvent.n(null)
    }
}
