package jp.co.prirevia.join.presentation.chat.room.message

import app.error.Outcome
import jp.co.prirevia.join.presentation.model.UiMessage
import app.messages.postMessage

/** Builds a display message from [result] and posts it through the view model. */
internal suspend fun MessageViewModel.postBuiltMessage(result: Outcome<Unit>) {
    // Only the error part of result reaches the builder, so the posted message is built from that
    // alone.
    val message: UiMessage = messageBuilder.build(result.error)
    postMessage(message)
}
