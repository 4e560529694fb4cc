/*
 * Renders the group resources card as an optional live view row followed by a clinical cases row.
 * Each row passes its tap to a callback from the caller. Whether the live view row appears depends
 * only on isLiveViewEnabled, and the function keeps no state.
 */
package jp.co.prirevia.join.presentation.group.info.details

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.AppColors
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.commonCard
import jp.co.prirevia.join.presentation.common.compose.commonCardItem

@Composable
fun GroupResourceCard(
    isLiveViewEnabled: Boolean,
    onMediaListClick: () -> Unit,
    onStreamingChannelsClick: () -> Unit,
    onLiveViewClick: () -> Unit,
    onGroupCasesClick: () -> Unit,
    onExternalSitesClick: () -> Unit
) {
    commonCard(title = stringResource(R.string.join_group_resources_section)) {
        // When the flag is false this row is skipped, so the cases row is the card's only entry.
        // Recomposing with a different flag value adds or removes the row.
        if (isLiveViewEnabled) {
            commonCardItem(
                title = stringResource(R.string.join_liveview_title),
                leftIcon = R.drawable.ic_liveview,
                rightAction = { Icon(Icons.Default.KeyboardArrowRight, contentDescription = null) },
                isClickable = true,
                onClick = onLiveViewClick
            )
        }
        commonCardItem(
            title = stringResource(R.string.join_clinical_cases),
            leftIcon = R.drawable.ic_cases,
            rightAction = { Icon(Icons.Default.KeyboardArrowRight, contentDescription = null) },
            isClickable = true,
            onClick = onGroupCasesClick
        )
    }
}
