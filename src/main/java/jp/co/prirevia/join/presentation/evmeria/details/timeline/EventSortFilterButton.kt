/*
 * Renders a round primary-blue button whose content is a filter icon, a fixed gap and a sort icon,
 * all in white. Clicks go straight to the caller's handler, which defaults to doing nothing.
 */
package jp.co.prirevia.join.presentation.evmeria.details.timeline

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import jp.co.prirevia.join.R

@Composable
fun EventSortFilterButton(
    modifier: Modifier,
    onClick: () -> Unit = {}
) {
    // The positional arguments to buttonColors are the background colour and then the content
    // colour.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = CircleShape,
        colors =
            ButtonDefaults.buttonColors(
                AppColors.primaryBlue,
                AppColors.white
            )
    ) {
        // Children inside this block see a right-to-left layout direction. Start-relative
        // settings, such as the spacer's start padding below, therefore resolve against the right
        // edge.
        CompositionLocalProvider(
            LocalLayoutDirection provides LayoutDirection.Rtl
        ) {
            Icon(
                painterResource(id = R.drawable.ic_filter),
                contentDescription = stringResource(R.string.filter),
                modifier = Modifier.size(16.dp),
                tint = AppColors.white
            )
            // Empty text used only as a fixed gap: 4dp of start padding plus an 8dp width leaves
            // 12dp between the two icons.
            Text(
                text = "",
                modifier =
                    Modifier
                        .padding(start = 4.dp)
                        .width(8.dp)
            )
            // The sort icon is drawn at 32dp, twice the filter icon's 16dp.
            Icon(
                painterResource(id = R.drawable.ic_sort_down_up),
                contentDescription = stringResource(R.string.sort),
                modifier = Modifier.size(32.dp),
                tint = AppColors.white
            )
        }
    }
}
