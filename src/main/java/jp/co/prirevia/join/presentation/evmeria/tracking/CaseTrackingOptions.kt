/*
 * Draws a row of case actions: a start/stop tracking toggle only for open cases, and a
 * view-location button that always shows. Whether this case is tracked comes from comparing caseId
 * with caseInTrackingId. That result picks the toggle's text, colors and callback. The toggle is
 * disabled while a different case is tracked.
 */
package jp.co.prirevia.join.presentation.evmeria.tracking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.JoinButton

import app.theme.AppColors

@Composable
fun CaseTrackingOptions(
    caseId: String,
    isOpenCase: Boolean,
    caseInTrackingId: String?,
    modifier: Modifier = Modifier,
    onStartTrackingCaseClick: () -> Unit = {},
    onStopTrackingCaseClick: () -> Unit = {},
    onViewLocationClick: () -> Unit = {},
) {
    // The row sizes to its widest child, and weight 1f on each button splits that width equally.
    Row(
        modifier = modifier.width(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // A null caseInTrackingId never equals caseId, so this is false when no case is tracked.
        val isCurrentCaseInTracking = caseId == caseInTrackingId

        // For a closed case there is no toggle, so the location button takes the whole row.
        if (isOpenCase) {
            // Example: if caseInTrackingId is null, the button is enabled and shows start. If
            // caseInTrackingId equals caseId "A", it is enabled and shows stop. If it is "B" while
            // caseId is "A", it shows start but is disabled.
            JoinButton(
                textRes = if (isCurrentCaseInTracking) {
                    R.string.stop_tracking
                } else {
                    R.string.start_tracking
                },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = if (isCurrentCaseInTracking) AppColors.stopBackground else AppColors.buttonBackground,
                    contentColor = if (isCurrentCaseInTracking) AppColors.buttonBackground else AppColors.buttonContent,
                    disabledBackgroundColor = AppColors.disabledBackground,
                    disabledContentColor = AppColors.buttonContent,
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, true),
                iconResource = R.drawable.ic_case_event_track,
                enabled = caseInTrackingId == null || isCurrentCaseInTracking,
                onClick = {
                    if (isCurrentCaseInTracking) {
                        // Reached only when this case is the one being tracked.
                        onStopTrackingCaseClick()
                    } else {
                        // Reached only when no case is tracked, because the disabled state blocks
                        // clicks otherwise.
                        onStartTrackingCaseClick()
                    }
                },
            )
        }

        // Has no enabled condition, so it stays clickable whatever the tracking state.
        JoinButton(
            textRes = R.string.view_location,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f, true),
            iconResource = R.drawable.ic_profile_case_location_tracking,
            onClick = onViewLocationClick,
        )
    }
}
