/*
 * Draws a horizontal strip of up to five round participant avatars for an ongoing call, fed by the
 * participant list that CallViewModel exposes as LiveData. CallParticipantAvatars decides slot by
 * slot whether to show an avatar, nothing, or the MoreParticipants counter bubble.
 * MoreParticipants is also used by the landscape column in the same package.
 */
package jp.co.prirevia.join.presentation.call.ongoing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.mivalia.Participant
import app.theme.AppFonts

@Composable
fun CallParticipantAvatars(
    callViewModel: CallViewModel = viewModel()
) {
    // Recomposes whenever the LiveData emits; before the first emission the list is empty, so all
    // five slots render as blank boxes.
    val participants: List<Participant> by callViewModel.participants.observeAsState(emptyList())
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(58.dp)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // Every avatar slot reuses this modifier, so each image is 50dp and cropped to a circle.
        val imageModifier = Modifier
            .size(50.dp)
            .clip(CircleShape)
        // The counter bubble is a 50dp dark grey circle drawn as a background, the same size as an
        // avatar.
        val moreModifier = Modifier
            .size(50.dp)
            .background(Color(0xFF3A3A3A), CircleShape)
        // Five slots: the last one shows either the fifth participant or a "+N" counter
        for (i in 0..4) {
            // Every slot takes an equal fifth of the row width even when empty, so avatars keep
            // fixed positions as people join or leave.
            Box(
                modifier = Modifier.weight(1f).fillMaxHeight(),
                contentAlignment = Alignment.Center
            ){
                // Slots 0–3 show participants by index; with fewer than four participants the
                // remaining slots stay empty.
                if(i < 4 && i < participants.size){
                    CallParticipantAvatar(
                        participant = participants[i],
                        modifier = imageModifier
                    )
                }
                else if(i == 4 && participants.size == 5){
                    // With exactly five participants all of them fit, so the last slot shows the
                    // fifth person rather than a counter.
                    CallParticipantAvatar(
                        participant = participants[i],
                        modifier = imageModifier
                    )
                }
                else if(i == 4 && participants.size > 5){
                    // With six or more participants the counter replaces the fifth avatar and
                    // counts everyone from index 4 on; for example, 7 participants show four
                    // avatars and "+3".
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

/**
 * Renders the "+N" label centred within whatever size and background the caller's modifier
 * supplies.
 */
@Composable
fun MoreParticipants(
    nbMore: Int,
    fontSize: TextUnit,
    modifier: Modifier
) {
    // The 2dp bottom padding comes after the caller's background in the chain, so it shrinks only
    // the content area and lifts the centred text about 1dp above the circle's centre.
    Box(
        modifier = modifier.padding(bottom = 2.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "+" + nbMore,
            color = Color.White,
            fontSize = fontSize,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFonts.brownFontFamily
        )
    }
}
