/*
 * Renders the header of the protocols card, with an add button shown only for an open case,
 * outside adding-step-only mode, to owner-group members. The button only reports clicks through
 * onAddProtocolClick.
 */
package jp.co.prirevia.join.presentation.evmeria.details.clinicalinfo

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.cases.Case
import app.theme.AppColors
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.evmeria.common.CardHeader
import jp.co.prirevia.join.presentation.evmeria.common.LocalAddingStepOnly
import jp.co.prirevia.join.presentation.evmeria.details.LocalIsMemberOfOwnerGroup

@Composable
fun ClinicalInfoHeader(
    case: Case,
    modifier: Modifier = Modifier,
    onAddProtocolClick: () -> Unit = {},
) {
    // Both flags come from composition locals rather than parameters, so their values depend on
    // what the enclosing tree provides.
    val forAddingStepOnly = LocalAddingStepOnly.current
    val isMemberOfOwnerGroup = LocalIsMemberOfOwnerGroup.current

    CardHeader(
        icon = R.drawable.ic_case_event_protocol,
        text = stringResource(R.string.join_cases_protocols),
        modifier = modifier,
    ) {
        // All three conditions must hold. For example, a closed case hides the button entirely,
        // while an open case holding 15 protocols still shows it, but disabled.
        if (case.open && forAddingStepOnly.not() && isMemberOfOwnerGroup) {
            // At most 15 protocols can be added to a case
            Button(
                enabled = case.protocols.size < 15,
                onClick = { onAddProtocolClick() },
                shape = CircleShape,
                colors =
                    ButtonDefaults.buttonColors(
                        backgroundColor = AppColors.primaryBlue,
                        contentColor = AppColors.white,
                    ),
            ) {
                Text(stringResource(R.string.add))
            }
        }
    }
}
