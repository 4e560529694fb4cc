package jp.co.prirevia.join.presentation.chat.room.message

import kotlinx.coroutines.withContext

/**
 * Returns -1 if the message is still missing after at most five fetches.
 */
internal suspend fun MessageViewModel.findMessageIndex(repliedMessageSeqId: String): Int {
    val initialList = messages.value.orEmpty()
    var lastListSize = initialList.size
    var index = initialList.indexOfFirst { it.message.serverId == repliedMessageSeqId }
    var fetchCount = 0
    // Fetch older messages up to 5 times, waiting at most 5 seconds for each refresh
    while (index < 0 && fetchCount < 5) {
        withContext(ioContext) { fetchMessagesForScroll() }
        refreshWaiter.awaitWithTimeout(5000L)

        val updatedList = messages.value.orEmpty()
        val updatedListSize = updatedList.size

        // Nothing new was loaded, so the message cannot be found
        if (updatedListSize == lastListSize) return index

        // Only items beyond the previous size are searched, since earlier ones were already
        // checked.
        index = updatedList
            .subList(lastListSize, updatedListSize)
            .indexOfFirst { it.message.serverId == repliedMessageSeqId }

        if (index >= 0) {
            // The sublist index is relative, so the position is looked up again in the full list.
            index = messages.value.orEmpty()
                .indexOfFirst { it.message.serverId == repliedMessageSeqId }
        }
        lastListSize = updatedListSize
        fetchCount++
    }
    return index
}
