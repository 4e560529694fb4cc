/*
 * Stacks the same five avatar slots vertically in a narrow 58dp column for landscape. It reads the
 * participant LiveData from CallViewModel and uses the MoreParticipants bubble defined beside the
 * portrait strip. The slot rules are the same: up to four avatars, then either the fifth avatar or
 * a "+N" counter.
 */
package jp.co.prirevia.join.presentation.call.ongoing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.mivalia.Participant

@Composable
fun CallParticipantAvatarsLandscape(
    callViewModel: CallViewModel = viewModel()
) {
    // Starts as an empty list until the LiveData emits, which leaves all five slots blank.
    val participants: List<Participant> by callViewModel.participants.observeAsState(emptyList())
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .width(58.dp)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Sets only the 50dp size; unlike the portrait strip, no circular clip is applied here.
        val imageModifier = Modifier
            .size(50.dp)
        val moreModifier = Modifier
            .size(50.dp)
            .background(Color(0xFF3A3A3A), CircleShape)
        // Five slots: the last one shows either the fifth participant or a "+N" counter
        for (i in 0..4) {
            // In a Column, weight splits the available height into five equal rows, so empty slots
            // still reserve space; the 8dp start padding indents each slot.
            Box(
                modifier = Modifier.weight(1f).fillMaxHeight().padding(start = 8.dp),
                contentAlignment = Alignment.Center
            ){
                // The first four slots map directly to list indices 0–3 when those participants
                // exist.
                if(i < 4 && i < participants.size){
                    CallParticipantAvatar(
                        participant = participants[i],
                        modifier = imageModifier
                    )
                }
                else if(i == 4 && participants.size == 5){
                    // With exactly five participants the last slot shows the fifth one instead of
                    // a counter.
                    CallParticipantAvatar(
                        participant = participants[i],
                        modifier = imageModifier
                    )
                }
                else if(i == 4 && participants.size > 5){
                    // With more than five participants, for example 9, the last slot shows "+5",
                    // covering indices 4 through 8.
                    MoreParticipants(
                        nbMore = participants.size - 4,
                        fontSize = 14.sp,
                        modifier = moreModifier
                    )
                }
            }
        }
    }
}
