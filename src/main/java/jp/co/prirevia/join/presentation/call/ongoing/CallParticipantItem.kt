/*
 * Draws one fixed-height participant row with an avatar, the name, an optional title and at most
 * one trailing action icon chosen from the participant's status. A disconnected participant gets a
 * phone icon. A connected participant gets a pin icon when the screen is not shared and either
 * another highlight is allowed or the participant is already highlighted. Tapping an icon passes
 * the participant's id to the matching optional callback, and when that callback is null the tap
 * does nothing.
 */
package jp.co.prirevia.join.presentation.call.ongoing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.call.ParticipantStatus
import app.theme.AppColors
import app.mivalia.Participant

@Composable
fun CallParticipantItem(
    participant: Participant,
    canHighlightMore: Boolean,
    modifier: Modifier = Modifier,
    isScreenShared: Boolean = false,
    onPhoneClicked: ((participantId: String) -> Unit)? = null,
    onPinClicked: ((participantId: String) -> Unit)? = null,
    shouldAlternateRowColor: Boolean = false
) {
    // Rows with the flag set use the app's gray, and all other rows stay black.
    val bgColor = if (shouldAlternateRowColor) AppColors.backgroundGray else Color.Black
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(bgColor)
            .height(58.dp)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 50dp avatar is centred in the 58dp row, which leaves 4dp above and below it.
        CallParticipantAvatar(participant, Modifier.size(50.dp))
        // weight(1f) gives the text all the width left over after the avatar and any icon, which
        // pushes the icon to the row's end.
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp)
        ) {
            Column (
                verticalArrangement = Arrangement.Center,
                modifier = Modifier.fillMaxWidth()
            ) {
                // maxLines = 1 stops a long name from wrapping inside the fixed 58dp height.
                Text(
                    participant.name,
                    color = Color.White,
                    modifier = Modifier.fillMaxWidth(),
                    maxLines = 1
                )
                // The second, smaller grey line is drawn only when title is non-null.
                participant.title?.let {
                    Text(
                        it,
                        fontSize = 12.sp,
                        color = Color(0xFFA1A1A1),
                        modifier = Modifier.fillMaxWidth(),
                        maxLines = 1
                    )
                }
            }
        }

        // Any status other than DISCONNECTED or CONNECTED leaves the row with no trailing icon.
        if (participant.status == ParticipantStatus.DISCONNECTED) {
            val phoneIconId = R.drawable.ic_profile_phone_number
            Image(
                painter = painterResource(phoneIconId),
                contentDescription = "Participant mute icon",
                modifier = Modifier
                    .clickable {
                        onPhoneClicked?.invoke(participant.id)
                    }
                    .size(24.dp),
                colorFilter = ColorFilter.tint(Color.White, BlendMode.SrcIn)
            )
        } else if (participant.status == ParticipantStatus.CONNECTED && !isScreenShared) {
            // A highlighted row always keeps its pin so that it can still be tapped. An
            // unhighlighted row shows a pin only while canHighlightMore is true, so once the limit
            // is reached only highlighted rows show one.
            if (canHighlightMore || participant.highlighted) {
                // Highlighted rows get the filled pin tinted white, and the rest get the outline
                // pin tinted yellow.
                val (pinIconId, pinColor) = if (participant.highlighted) {
                    R.drawable.ic_pin_filled to Color.White
                } else {
                    R.drawable.ic_pin to AppColors.highlightYellow
                }
                Image(
                    painter = painterResource(pinIconId),
                    contentDescription = "Highlight",
                    modifier = Modifier
                        .clickable {
                            onPinClicked?.invoke(participant.id)
                        }
                        .size(24.dp),
                    colorFilter = ColorFilter.tint(pinColor, BlendMode.SrcIn)
                )
            }
        }
    }
}
