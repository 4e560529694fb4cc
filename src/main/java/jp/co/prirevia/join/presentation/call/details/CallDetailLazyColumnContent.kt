/*
 * Fills a lazy list with the rows of a call-detail screen, in this order: a participants title, an
 * optional actions row, a summary, one row per call participant, a recordings title, then either
 * the recordings or a single placeholder row, and finally a trailing spacer. The constructor
 * arguments are held as fields and read only when the list is built. `callDetail` is read only for
 * the actions-row check, and every other row reads `detail`. The click callbacks are passed
 * unchanged to the child rows.
 */
package jp.co.prirevia.join.presentation.call.details

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ScaffoldState
import app.ui.util.getLocalPart
import app.mivalia.CallDetail
import jp.co.prirevia.join.domain.model.call.CallRecording
import jp.co.prirevia.join.domain.model.call.RtcMediaType
import jp.co.prirevia.join.presentation.call.record.CallRecordingItem

/**
 * Implements `(LazyListScope) -> Unit`, so an instance can be passed wherever a lazy-list content
 * lambda is expected.
 */
@Suppress("LongParameterList")
internal class CallDetailLazyColumnContent(
    private val callDetail: CallDetail,
    private val detail: CallDetail,
    private val callRecordings: List<CallRecording>,
    private val localUserJid: String,
    private val hasOngoingCall: Boolean,
    private val doesUserBelongToGroup: Boolean,
    private val scaffoldState: ScaffoldState,
    private val onCallBack: (RtcMediaType) -> Unit,
    private val onUserClick: (String) -> Unit,
    private val onCallRecordingClick: (String, (String) -> Unit) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item { CallDetailParticipantsTitle(detail).invoke(this) }

        // True when at least one remote user is non-null, not deleted, and has a chat JID whose
        // local part differs from `localUserJid`. For example, `[null, self, deleted peer]` gives
        // false, so no actions row is added.
        val hasOtherUser = callDetail.remoteUsers.any { user ->
            val userChatJid = user?.chatJid.getLocalPart()
            userChatJid != localUserJid && user != null && user.isDeleted.not()
        }
        if (hasOtherUser) {
            lazyColumn.item { CallDetailActionsItem(hasOngoingCall, detail, doesUserBelongToGroup, scaffoldState, onCallBack).invoke(this) }
        }

        lazyColumn.item { CallDetailSummaryItem(detail).invoke(this) }

        // Adds one lazy row per participant. Each row reads its participant by index from the same
        // list that gave the count.
        detail.call.participants.let { participants ->
            lazyColumn.items(participants.size) { index ->
                val participant = participants[index]
                // Null entries in `remoteUsers` are skipped by `?.id`. With no match, `user` is
                // null and the row is drawn without user data.
                val user = detail.remoteUsers.find { it?.id == participant.userId }
                CallParticipantItem(
                    participant = participant,
                    user = user,
                    callerId = detail.call.callerId,
                    localUserJid = localUserJid,
                    onUserClick = onUserClick
                )
            }
        }

        lazyColumn.item { CallDetailRecordingsTitle(callRecordings).invoke(this) }
        // An empty recording list still gives one placeholder row, so the recordings title is
        // never left with nothing under it.
        if (callRecordings.isEmpty()) {
            lazyColumn.item(content = ComposableSingletonsCallDetailsScreen.noRecordingsItem)
        } else {
            lazyColumn.items(callRecordings.size) { index ->
                CallRecordingItem(
                    recording = callRecordings[index],
                    index = index,
                    onCallRecordingClick = onCallRecordingClick
                )
            }
        }

        // Added after every other row, so the spacer is always the last item.
        lazyColumn.item(content = ComposableSingletonsCallDetailsScreen.spacerItem)
    }
}
