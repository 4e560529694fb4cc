/*
 * Draws one row of a group member list: a round 40 dp avatar, the name in bold, an optional grey
 * subtitle and, for admins outside invite mode, a three-dot button. The row and the button both
 * report the same GroupMember, but through separate callbacks, so the caller chooses what a row
 * tap and a menu tap do. The function holds no state; everything comes from its parameters.
 */
package jp.co.prirevia.join.presentation.group.info.members

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.UserAvatar
import app.group.GroupMember
import app.theme.AppColors
import app.theme.AppFonts

@Composable
fun GroupMemberItem(
    isLocalUser: Boolean,
    isLocalUserAdmin: Boolean,
    groupMember: GroupMember,
    modifier: Modifier = Modifier,
    isGroupInvite: Boolean = false,
    onMemberClick: (GroupMember) -> Unit = {},
    onMoreVertClick: (GroupMember) -> Unit = {}
) {
    // Taps are disabled on the local user's own row, so onMemberClick never fires for it; the menu
    // button below is a separate target and stays active.
    Row(
        modifier = modifier.fillMaxWidth()
            .clickable(enabled = isLocalUser.not()) { onMemberClick(groupMember) }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        UserAvatar(
            groupMember.user.avatarUrl,
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
        )
        Spacer(modifier = Modifier.width(16.dp))
        // weight(1f) gives the text column all space left after the avatar and spacer, which
        // pushes the optional menu button to the end of the row.
        Column(
            modifier = Modifier.weight(1f).align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = groupMember.user.name,
                modifier = Modifier,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.brownFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            val subtitle = groupMember.user.position
            // Joins the admin label and the position: an admin with position "Manager" gives
            // "<admin label> - Manager", an admin without one gives only the label, and a
            // non-admin gets just the position, which may be null or blank.
            val subtitleText = buildAnnotatedString {
                if (groupMember.isAdmin) {
                    withStyle(style = SpanStyle(color = AppColors.black)) {
                        append(stringResource(R.string.join_group_admin))
                    }
                }

                if (subtitle.isNullOrBlank().not() && groupMember.isAdmin) {
                    append(" - ")
                }
                subtitle?.let {
                    append(subtitle)
                }
            }

            // A non-admin with a null or blank position yields blank text, so the subtitle line is
            // left out and only the name is shown.
            if (subtitleText.isBlank().not()) {
                Text(
                    text = subtitleText,
                    modifier = Modifier.padding(top = 4.dp),
                    color = AppColors.secondaryGray,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        
        // Without braces this condition guards only the IconButton; it does not check isLocalUser,
        // so an admin sees the button on their own row too.
        if (isLocalUserAdmin && isGroupInvite.not())
        IconButton(onClick = { onMoreVertClick(groupMember) }) {
            Icon(Icons.Default.MoreVert, contentDescription = null, modifier = Modifier.size(20.dp))
        }
    }
}
