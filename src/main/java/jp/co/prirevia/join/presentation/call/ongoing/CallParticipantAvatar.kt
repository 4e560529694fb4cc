package jp.co.prirevia.join.presentation.call.ongoing

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.call.ParticipantStatus
import jp.co.prirevia.join.presentation.common.compose.UserAvatar
import app.mivalia.Participant
import app.theme.AppColors

/**
 * Draws a participant's circular avatar, adding a border when they are dominant and, when
 * displayState is true, a mute badge and a status overlay.
 */
@Composable
fun CallParticipantAvatar(
    participant: Participant,
    modifier: Modifier,
    displayState: Boolean = true,
) {
    // A dominant participant gets a 2dp blue circular border on top of the caller's modifier;
    // otherwise the modifier is used unchanged.
    val dominantModifier = when {
        participant.isDominant ->
            modifier
                .border(
                    width = 2.dp,
                    color = AppColors.borderBlue,
                    shape = CircleShape,
                )
        else -> modifier
    }

    // Box stacks its children in order: the avatar first, then the mute badge, then any status
    // overlay drawn over both.
    Box(modifier = dominantModifier) {
        // The 4dp padding keeps the clipped avatar inside the 2dp dominant border.
        UserAvatar(
            avatarData = participant.avatarUrl,
            modifier =
            Modifier
                .padding(4.dp)
                .clip(CircleShape),
        )
        // With displayState false, the mute badge and both status overlays are skipped, leaving
        // only the avatar and border.
        if (displayState && participant.isMuted) {
            // Filling the Box with the same 4dp inset puts the badge at the bottom-end edge of the
            // avatar circle.
            Box(
                modifier =
                Modifier
                    .fillMaxSize()
                    .padding(4.dp),
                contentAlignment = Alignment.BottomEnd,
            ) {
                Mute()
            }
        }
        when {
            // At most one branch runs; statuses other than CALLING and DISCONNECTED draw no
            // overlay.
            displayState && participant.status == ParticipantStatus.CALLING ->
                CallingAnimation()
            // A translucent black circle dims the avatar of a disconnected participant.
            displayState && participant.status == ParticipantStatus.DISCONNECTED ->
                // Show background
                Box(
                    modifier =
                    modifier
                        .clip(CircleShape)
                        .background(Color(0x4D000000)),
                )
        }
    }
}

@Composable
fun Mute() {
    // Padding between the two backgrounds leaves a 2dp white ring around a 16dp primary-colored
    // disc.
    Box(
        modifier =
        Modifier
            .size(20.dp)
            .clip(CircleShape)
            .background(Color.White, CircleShape)
            .padding(2.dp)
            .background(MaterialTheme.colors.primary, CircleShape),
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_mute),
            contentDescription = "Participant mute icon",
            modifier =
            Modifier
                .size(12.dp),
        )
    }
}
