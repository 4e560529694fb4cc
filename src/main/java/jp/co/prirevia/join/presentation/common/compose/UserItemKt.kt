/*
 * Draws a user as a clickable row: a circular avatar on the left, then a column with the bold
 * name, one icon-and-text line each for position, department and (optionally) main tenant, and
 * label chips at the bottom. UserItem takes every shown value from the User it receives and
 * reports a click with that user's id. ContactInfo is the shared one-line layout used for each
 * detail line.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppFonts
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.chip.JoinChipTheme
import user.User

/**
 * One detail line: a 16 dp icon, a 4 dp gap, and gray 12 sp text that takes the remaining width
 * and ends in an ellipsis when it is longer than one line.
 */
@Suppress("FunctionName")
@Composable
internal fun ContactInfo(title: String, @DrawableRes icon: Int) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
        Spacer(Modifier.width(4.dp))
        // The weight limits the text to the space left after the icon and the gap, so a long title
        // is cut off instead of widening the row.
        Text(
            modifier = Modifier.weight(1f),
            text = title,
            color = AppColors.strongGray,
            fontSize = 12.sp,
            fontFamily = FontFamily.SansSerif,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
fun UserItem(
    contact: User,
    modifier: Modifier = Modifier,
    onUserClick: (String) -> Unit,
    showTenant: Boolean = true
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = if (contact.position == null && contact.labels.isEmpty()) Alignment.CenterVertically else Alignment.Top,
        modifier = modifier
            .fillMaxWidth()
            .clickable { onUserClick(contact.id) }
            .background(MaterialTheme.colors.surface)
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        // The avatar is 50 dp, clipped to a circle and outlined with a 1 dp gray circular border.
        UserAvatar(
            avatarData = contact.avatarUrl,
            modifier = Modifier
                .size(50.dp)
                .clip(CircleShape)
                .border(
                    width = 1.dp,
                    color = AppColors.lineGray,
                    shape = CircleShape
                )
        )
        Spacer(modifier = Modifier.width(8.dp))
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = contact.name,
                color = Color.Unspecified,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.brownFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(Modifier.height(4.dp))
            // Position and department lines appear only when those values are non-null, while the
            // tenant line depends on showTenant instead.
            contact.position?.run {
                ContactInfo(this, R.drawable.ic_position)
            }
            contact.departmentName?.run {
                ContactInfo(this, R.drawable.ic_department)
            }
            if (showTenant) {
                ContactInfo(title = contact.mainTenant, R.drawable.ic_tenant)
            }
            // Chips are drawn only when the label list is non-empty.
            if (contact.labels.isNotEmpty()) {
                Labels(
                    labels = contact.labels,
                    theme = JoinChipTheme.OnBackground
                )
            }
        }

    }
}
