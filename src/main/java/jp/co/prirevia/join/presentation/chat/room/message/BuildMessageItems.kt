package jp.co.prirevia.join.presentation.chat.room.message

import app.chat.message.MessageItem
import app.database.ReadRecord
import java.util.Calendar
import jp.co.prirevia.join.R
import jp.co.prirevia.join.extensions.getSenderName
import jp.co.prirevia.join.extensions.isFromUser
import jp.co.prirevia.joindatabase.model.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import messagetypes.MessageLayouts
import messagetypes.MessageTypeSets
import org.joda.time.DateTime

/**
 * Builds the list items for the given messages and publishes them to the view model.
 */
internal class BuildMessageItems(
    private val messages: List<Message>,
    private val thisRef: MessageViewModel,
    private val newMessageComingAfterFirstLoad: Boolean
) {

    /**
     * Returns null when no item precedes the scroll target; otherwise the result of
     * onScrollTargetFound, run on the main thread.
     */
    suspend operator fun invoke(scope: CoroutineScope): Unit? {
        val arrayList = ArrayList<MessageItem>()
        val size = messages.size
        // If the first message is the local user's own, scrolling is turned off by setting
        // scrollIndex to -1.
        val indexOfFirst = messages.indexOfFirst { it.isFromUser(thisRef.localUserId) }
        if (indexOfFirst == 0) {
            thisRef.scrollIndex = -1
        }
        val firstOwnSequenceId = if (indexOfFirst >= 0) {
            messages[indexOfFirst].sequenceId?.toInt() ?: -1
        } else {
            -1
        }
        // -1 means off and stays off. Otherwise the target is never earlier than the user's first
        // own message, e.g. scrollIndex 10 and own sequenceId 15 give 15.
        if (thisRef.scrollIndex != -1) {
            thisRef.scrollIndex = Math.max(thisRef.scrollIndex, firstOwnSequenceId)
        }

        var sequenceIdToScroll: Long? = null

        messages.forEachIndexed { index, item ->
            val isFromUser = item.isFromUser(thisRef.localUserId)
            val messageType = thisRef.getMessageType(item)
            val sender = if (MessageTypeSets.serverTypes.contains(messageType)) {
                Sender.SERVER
            } else if (isFromUser) {
                Sender.USER
            } else {
                Sender.INTERLOCUTOR
            }
            val senderId = if (isFromUser) thisRef.localUserId else item.getSenderName()

            // The three lookups start together and are awaited only after the neighbour work
            // below, so they overlap with it.
            val userDeferred = scope.async { thisRef.getUser(senderId) }
            val readCountDeferred = scope.async {
                if (isFromUser) thisRef.msgReadRecordsCount(item) else 0
            }
            val extrasDeferred = scope.async { thisRef.getExtras(item, messageType) }

            val lastIndex = size - 1
            val item2 = if (index < lastIndex) messages[index + 1] else null
            val nextIsFromUser = if (item2 != null) item2.isFromUser(thisRef.localUserId) else null
            val senderName = if (item2 != null) {
                if (nextIsFromUser!!) thisRef.localUserId else item2.getSenderName()
            } else {
                null
            }
            val messageType2 = if (item2 != null) thisRef.getMessageType(item2) else null
            val nextIsScrollTarget = item2?.sequenceId?.toInt() == thisRef.scrollIndex

            // && binds tighter than ||, so index 0 counts only when newMessageComingAfterFirstLoad
            // is set.
            if (nextIsScrollTarget || index == 0 && newMessageComingAfterFirstLoad) {
                sequenceIdToScroll = item.sequenceId
            }

            // A date header is shown for the last message and whenever the next message is on another day.
            val isNewDay = if (index != lastIndex) {
                DateTime(item.date).withTimeAtStartOfDay() != DateTime(item2?.date).withTimeAtStartOfDay()
            } else {
                true
            }

            val formattedDate = if (isNewDay) {
                if (thisRef.calendar.get(Calendar.YEAR) == DateTime(item.date).year) {
                    thisRef.dateFormat.format(item.date.time)
                } else {
                    thisRef.shortDateFormat.format(item.date.time)
                }
            } else {
                ""
            }

            val isLastOfGroup = if (index != lastIndex) {
                // An item continues its group only on the same day with the same sender, and even
                // then a following server message ends the group.
                if (formattedDate.isEmpty() && senderName == senderId) {
                    MessageTypeSets.serverTypes.contains(messageType2!!)
                } else {
                    true
                }
            } else {
                true
            }

            // 0 means no divider. Otherwise the divider sits before the scroll target.
            val dividerIndex = if (nextIsScrollTarget && !newMessageComingAfterFirstLoad) index + 1 else 0

            val user = userDeferred.await()
            val readCount = readCountDeferred.await()
            val extras = extrasDeferred.await()

            // Types missing from every layout map fall back to the unsupported layouts.
            val layoutId = when {
                MessageLayouts.commonLayouts.containsKey(messageType) -> MessageLayouts.commonLayouts[messageType]
                isFromUser -> MessageLayouts.sentLayouts[messageType]
                else -> MessageLayouts.receivedLayouts[messageType]
            } ?: if (isFromUser) {
                R.layout.list_view_message_unsupported_sent
            } else {
                R.layout.list_view_message_unsupported_received
            }

            arrayList.add(
                MessageItem(
                    item,
                    isLastOfGroup,
                    !thisRef.isGroupChat,
                    formattedDate,
                    dividerIndex,
                    user.name,
                    user.avatarUrl,
                    user.isDeleted,
                    readCount,
                    sender,
                    layoutId,
                    extras
                )
            )

            // On the first load the items are published every 20 messages, otherwise only once at the end.
            val builtCount = index + 1
            // With 45 messages on the first load, the list is published at 20, 40 and 45.
            if (builtCount == size || thisRef.isFirstLoad && builtCount % 20 == 0) {
                withContext(thisRef.uiContext) {
                    thisRef.publishMessageItems(arrayList)
                }
            }
        }

        // isFirstLoad is cleared only after the whole batch, so the batched publishing above
        // covers every item of the first load.
        if (thisRef.isFirstLoad && messages.isNotEmpty()) {
            messages[0].sequenceId?.let { sequenceId ->
                val read = ReadRecord()
                read.chatId = thisRef.chatId
                read.memberId = thisRef.getMemberId(thisRef.localUserId)
                read.sequenceId = sequenceId
                thisRef.messageService.saveRead(read)
            }
            thisRef.isFirstLoad = false
        }

        // The scroll target is dropped so later loads do not reuse it.
        if (newMessageComingAfterFirstLoad) {
            thisRef.scrollIndex = -1
        }

        return sequenceIdToScroll?.let {
            withContext(Dispatchers.Main) {
                thisRef.onScrollTargetFound()
            }
        }
    }
}
