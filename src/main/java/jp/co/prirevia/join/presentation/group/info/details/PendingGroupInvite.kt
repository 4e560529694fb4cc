/*
 * Draws a full-width black banner with a white-tinted group icon centred beside the
 * pending-invitation text. It takes no parameters and handles no clicks, so the caller only
 * decides whether to show it.
 */
package jp.co.prirevia.join.presentation.group.info.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppFonts
import jp.co.prirevia.join.R

@Composable
fun PendingGroupInvite() {
    // The background is applied before the padding, so the black fill also covers the 12dp of
    // vertical padding.
    Row(
        modifier = Modifier
            .background(AppColors.black)
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // The size is set before the end padding, so the 8dp gap is taken out of the 24dp box and
        // the icon draws in the remaining 16dp width. The tint makes it white whatever colours the
        // drawable has.
        Image(
            painter = painterResource(id = R.drawable.ic_group_members),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .padding(end = 8.dp),
            colorFilter = ColorFilter.tint(Color.White)
        )

        Text(
            text = stringResource(R.string.join_group_pending_invitation),
            color = Color.White,
            fontFamily = AppFonts.brownFontFamily
        )
    }
}
