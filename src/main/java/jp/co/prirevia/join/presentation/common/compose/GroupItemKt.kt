/*
 * Draws one row for a group: its avatar, its name in bold, an optional tenant line and optional
 * trailing content, and reports taps with the group id and an invitation id. GroupItem lays these
 * out in a Row and calls GroupInfo for the tenant line, which is a small icon beside a one-line
 * gray caption.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.group.Group
import app.theme.AppColors
import app.theme.AppFonts
import jp.co.prirevia.join.R

@Composable
fun GroupInfo(
    title: String,
    @DrawableRes icon: Int
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Image(
            modifier = Modifier.size(16.dp),
            painter = painterResource(icon),
            contentDescription = null,
        )

        Spacer(modifier = Modifier.width(4.dp))

        // The weight gives the caption all width left after the 16dp icon and 4dp gap, so a long
        // title ends in an ellipsis instead of pushing the row wider.
        Text(
            title,
            modifier = Modifier.weight(1f),
            fontSize = 12.sp,
            color = AppColors.strongGray,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
fun GroupItem(
    group: Group,
    modifier: Modifier = Modifier,
    isClickable: Boolean = true,
    showTenant: Boolean = true,
    invitationId: String? = null,
    backgroundColor: Color = MaterialTheme.colors.surface,
    trailingIcon: @Composable (() -> Unit)? = null,
    onGroupClick: (String, String?) -> Unit = { _, _ -> },
) {
    // Because clickable comes before background and padding, the tap area covers the whole padded,
    // colored row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(isClickable) {
                // The callback gets the group id and invitationId, which stays null unless the
                // caller passes one.
                onGroupClick.invoke(group.id, invitationId)
            }
            .background(backgroundColor)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        ScalableUserGroupAvatar(
            avatarData = group.avatarUrl,
            avatarSize = 50f,
            isGroup = true,
            iconSize = 20f,
        )

        Spacer(modifier = Modifier.width(8.dp))

        // The weighted column fills the space between the avatar and trailingIcon, keeping the
        // trailing content at the row's end.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Text(
                text = group.name,
                fontSize = 18.sp,
                fontWeight = FontWeight.W800,
                fontFamily = AppFonts.brownFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // The tenant line appears only when showTenant is true and tenantName is non-null;
            // otherwise the column holds just the name.
            if (showTenant) {
                group.tenantName?.let {
                    GroupInfo(
                        title = it,
                        icon = R.drawable.ic_tenant
                    )
                }
            }
        }

        // A null trailingIcon adds nothing after the column.
        trailingIcon?.invoke()
    }
}
