package jp.co.prirevia.join.presentation.chat.room.message

import android.os.Bundle
import coroutines.CoroutineBuilders
import coroutines.CoroutineScope
import jp.co.prirevia.join.activities.chat.utils.MessageTypes
import jp.co.prirevia.joindatabase.model.Message

class MessageExtrasLoader(private val model: MessageViewModel, private val message: Message, private val types: MessageTypes) {
    suspend operator fun invoke(scope: CoroutineScope): Bundle {
        // getExtras runs on the model's I/O context, and this call suspends until that Bundle is
        // returned.
        return CoroutineBuilders.withContext(model.ioContext) {
            getExtras(types, model, message)
        }
    }
}
