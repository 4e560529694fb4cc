/*
 * Renders a chat banner telling the viewer that another user is not a contact, with two tappable
 * actions beneath the message. The message text is a string resource filled with the user's name
 * and main tenant. The actions are shown in uppercase and aligned to the right edge. Tapping them
 * fires the caller's block callback or add-contact callback, and the add-contact callback receives
 * the user's id.
 */
package jp.co.prirevia.join.presentation.chat.room.noncontact

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.co.prirevia.join.R
import app.theme.AppColors
import app.theme.AppFonts
import user.User
import java.util.Locale

/**
 * Both callbacks default to no-ops, so a caller that omits them gets a banner whose actions render
 * but do nothing when tapped.
 */
@Composable
fun NonContactBanner(
    user: User,
    onBlockClick: () -> Unit = {},
    onAddContactClick: (String) -> Unit = {}
) {
    // Banner section
    Column {
        // The format arguments are passed in this order: the name first, then the main tenant. The
        // resource's placeholders must expect them in that order.
        Text(
            text = stringResource(
                R.string.join_chat_non_contact,
                user.name,
                user.mainTenant
            ),
            modifier = Modifier.padding(start = 20.dp, top = 12.dp, end = 20.dp),
            color = AppColors.secondaryGray,
            fontSize = 14.sp
        )
        // Arrangement.End pushes both actions to the right. The row's 20dp horizontal padding
        // lines them up with the message above.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.End
        ) {
            // Locale.ROOT keeps the uppercasing the same on every device language. The clickable
            // modifier comes before padding, so the 12dp padding is part of the tap area.
            Text(
                text = stringResource(R.string.join_user_block_action).uppercase(Locale.ROOT),
                modifier = Modifier
                    .clickable { onBlockClick() }
                    .padding(12.dp),
                color = AppColors.primaryBlue,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.brownFontFamily
            )
            // This action has no end padding, so its text sits flush with the row's 20dp inset.
            Text(
                text = stringResource(R.string.user_detail_add_friend).uppercase(Locale.ROOT),
                modifier = Modifier
                    .clickable { onAddContactClick(user.id) }
                    .padding(start = 12.dp, top = 12.dp, bottom = 12.dp),
                color = AppColors.primaryBlue,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.brownFontFamily
            )
        }
    }
}
