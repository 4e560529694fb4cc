package jp.co.prirevia.join.presentation.chat.room.message

import coroutines.CoroutineBuilders
import coroutines.CoroutineScope
import jp.co.prirevia.joindatabase.model.Message

class ReadCountLoader(private val wasSentByUser: Boolean, private val model: MessageViewModel, private val message: Message) {
    suspend operator fun invoke(scope: CoroutineScope): Int {
        // Only messages the user sent get a read count. Others always report zero.
        if (!wasSentByUser) {
            return 0
        }
        // A message with no sequence id reports zero.
        val sequenceId = message.sequenceId ?: return 0
        return when {
            // At or below lastReadSequenceId, a group counts every known reader and a direct chat
            // counts one.
            sequenceId <= model.lastReadSequenceId ->
                if (!model.isDirect)
                    model.readers.size
                else 1
            model.readers.isNotEmpty() ->
                model.readers.count { sequenceId <= it.sequenceId }
            else -> {
                // With no readers known, the count comes from getReadCount on the I/O context.
                CoroutineBuilders.withContext(model.ioContext) {
                    getReadCount(model, message, sequenceId)
                }
            }
        }
    }
}
