/*
 * Draws a card holding a horizontal row of two tappable case actions, share and transfer. Each
 * action is a column with a tinted icon over a small label, and both take their text from one
 * string resource. A tap passes the matching CaseAccessAction value to the caller's onActionClick,
 * which decides what happens next. The only state kept here is each action's remembered
 * interaction source.
 */
package jp.co.prirevia.join.presentation.evmeria.caseaccess

import app.evmeria.caseaccess.CaseAccessActionItem
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.JoinCard
import jp.co.prirevia.join.theme.themedBackground
import app.theme.AppColors

/**
 * The caller's modifier is applied to the card before fillMaxWidth is added.
 */
@Composable
fun
        CaseAccessActions(
    onActionClick: (CaseAccessAction) -> Unit,
    modifier: Modifier =
        Modifier,
) {
    JoinCard(
        backgroundColor =
            MaterialTheme.colors.themedBackground,
        modifier =
            modifier.fillMaxWidth(),
    ) {
        // Actions sit 24dp apart inside 16dp horizontal and 8dp vertical padding, and are centered
        // vertically so labels of different heights stay aligned.
        Row(
            modifier =
                Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement =
                Arrangement.spacedBy(24.dp),
            verticalAlignment =
                Alignment.CenterVertically,
        ) {
            // Each item pairs a label string, a drawable and the enum value returned on tap. The
            // order of these calls sets the left-to-right order of the actions.
            CaseAccessAction(
                CaseAccessActionItem(
                    (R.string.join_cases_action_share_case),
                    (R.drawable.ic_case_event_share),
                    CaseAccessAction.SHARE,
                ),
                (onActionClick),
            )
            CaseAccessAction(
                CaseAccessActionItem(
                    (R.string.join_cases_action_transfer_case),
                    (R.drawable.ic_case_event_transfer),
                    CaseAccessAction.TRANSFER,
                ),
                (onActionClick),
            )
        }
    }
}

/**
 * Shares its name with the enum, but a call with these arguments resolves to this function.
 */
@Composable
private fun
        CaseAccessAction(
    item: CaseAccessActionItem,
    onClick: (CaseAccessAction) -> Unit,
    modifier: Modifier =
        Modifier,
) {
    // Read once and used both as the icon's contentDescription and as the visible label.
    val description: String =
        stringResource(item.title)
    // Remembered so recomposition keeps one source. It is passed to clickable with a null
    // indication, so taps show no ripple.
    val interactionSource =
        remember {
            MutableInteractionSource()
        }
    Column(
        modifier =
            modifier.clickable(interactionSource, null) {
                onClick(item.action)
            },
        verticalArrangement =
            Arrangement.Top,
        horizontalAlignment =
            Alignment.CenterHorizontally,
    ) {
        // The background is drawn over the full 48dp before the 8dp padding, so the rounded square
        // stays 48dp while the glyph gets the inner 32dp.
        Icon(
            painter =
                painterResource(
                    item.icon,
                ),
            contentDescription =
                description,
            modifier =
                Modifier
                    .size(48.dp)
                    .background(
                        AppColors.iconBackground,
                        (RoundedCornerShape(6.dp)),
                    ).padding(8.dp),
            tint =
                AppColors.primaryBlue,
        )
        // Keeps 8dp between the icon and its 12sp label.
        Spacer(
            modifier =
                Modifier.height(8.dp),
        )
        Text(
            description,
            fontWeight =
                FontWeight.Medium,
            fontSize = 12.sp,
        )
    }
}
