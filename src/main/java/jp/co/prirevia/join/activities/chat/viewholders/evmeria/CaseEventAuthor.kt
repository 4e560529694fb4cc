/*
 * Shows who authored a case event as a clickable row: a small circular avatar, then the user's
 * name, both read from the given CaseEventInfo. A tap anywhere on the row, on the avatar or on the
 * name, calls onEventAuthorClick.
 */
package jp.co.prirevia.join.activities.chat.viewholders.evmeria

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.co.prirevia.join.presentation.common.compose.UserAvatar
import app.theme.AppColors

@Composable
fun CaseEventAuthor(
    eventInfo: CaseEventInfo,
    onEventAuthorClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clickable is chained after the caller's modifier, so any padding the caller adds lies
    // outside the tappable area.
    Row(
        modifier = modifier.clickable(onClick = { onEventAuthorClick() }),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The avatar is sized to 18dp and then clipped to a circle, so it sits beside the 12sp
        // name.
        UserAvatar(
            avatarData = eventInfo.userAvatar,
            modifier = Modifier
                .size(18.dp)
                .clip(CircleShape),
        )

        Spacer(Modifier.width(4.dp))

        // Long names stay on one line and end in an ellipsis, which keeps the row one line high.
        Text(
            text = eventInfo.userName,
            color = AppColors.secondaryGray,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
