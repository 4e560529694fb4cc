/*
 * Builds the rows of a call's participant list: each time it is invoked on a LazyListScope, it
 * adds one animated row per participant from the current state snapshot. Tapping a row's phone
 * button goes to the view model's callUser. Tapping its pin runs highlightUser, which writes a
 * toggled copy of the participant back to the repository's participantStore.
 */
package jp.co.prirevia.join.presentation.call.ongoing

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.mivalia.JoinCallParticipant
import app.mivalia.Participant
import java.util.Calendar
import androidx.compose.ui.Modifier

internal class CallParticipantListContent(
    private val participants: State<List<Participant>>,
    private val canHighlightMore: Boolean,
    private val callViewModel: CallViewModel,
    private val isLargePhoneScreen: Boolean,
    private val prioritySpeaker: State<JoinCallParticipant?>,
) : (LazyListScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(lazyListScope: LazyListScope) {
        // The list is read once, so the count, key and row lambdas all index the same snapshot.
        val currentParticipants = participants.value

        lazyListScope.items(
            count = currentParticipants.size,
            key = { currentParticipants[it].id },
            contentType = { null },
        ) {
            val participant = currentParticipants[it]

            // Every second row is drawn darker on large phone screens
            val shouldMakeDarker = isLargePhoneScreen && it % 2 != 0
            CallParticipantItem(
                participant = participant,
                canHighlightMore = canHighlightMore,
                modifier = Modifier.animateItem(),
                isScreenShared = prioritySpeaker.value?.isScreenShared ?: false,
                onPhoneClicked = callViewModel::callUser,
                onPinClicked = ::highlightUser,
                shouldAlternateRowColor = shouldMakeDarker,
            )
        }
    }

    // Toggles the highlight of the user; the change is dropped when it would exceed the limit
    private fun highlightUser(userId: String) {
        val callRepository = callViewModel.callRepository
        val highlightLimit = callViewModel.maxParticipants
        // The method does nothing if the store is null or no participant has the given id.
        val participants = callRepository.participantStore.value ?: return
        val mutableParticipants = participants.toMutableList()
        val participant = mutableParticipants.firstOrNull { it.id == userId } ?: return
        // This is the new state, the inverse of the current one.
        val isHighlighted = participant.highlighted.not()
        val highlightedDate = if (isHighlighted) {
            Calendar.getInstance().toInstant().toString()
        } else {
            null
        }
        // Removing and then appending moves the participant to the end. The sort below restores
        // the order.
        mutableParticipants.remove(participant)
        mutableParticipants.add(
            participant.copy(
                highlighted = isHighlighted,
                highlightedDate = highlightedDate,
            )
        )
        val highlightCount = mutableParticipants.count { it.highlighted }
        // For example, with a limit of 3 and two others pinned, a third pin is saved and a fourth
        // returns without writing.
        if (highlightCount > highlightLimit) return
        // The order comes from Participant's own comparison.
        mutableParticipants.sort()
        callRepository.participantStore.value = mutableParticipants
    }
}
