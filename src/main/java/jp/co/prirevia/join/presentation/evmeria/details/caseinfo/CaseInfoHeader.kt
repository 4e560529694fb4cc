/*
 * Builds the title row of the case information card by passing a fixed icon and localized title to
 * the shared CardHeader, with an edit button in its extra slot. The button appears only while the
 * case is open. Tapping it calls onEditClick, which does nothing by default, so the caller must
 * supply it for editing to have any effect.
 */
package jp.co.prirevia.join.presentation.evmeria.details.caseinfo

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cases.Case
import app.theme.AppColors
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.evmeria.common.CardHeader

@Composable
fun CaseInfoHeader(
    case: Case,
    modifier: Modifier = Modifier,
    onEditClick: () -> Unit = {},
) {
    CardHeader(
        icon = R.drawable.ic_clinical_case_identifier,
        text = "${stringResource(R.string.join_cases_case_info_title)}",
        modifier = modifier,
        extraContent = {
            if (case.open) {
                // Circular filled button with a white pencil icon and a label; the label's start
                // padding keeps it clear of the icon.
                Button(
                    onClick = onEditClick,
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = AppColors.primaryBlue,
                        contentColor = AppColors.white,
                    ),
                    content = {
                        Icon(
                            modifier = Modifier.size(18.dp),
                            imageVector = Icons.Default.Edit,
                            contentDescription = stringResource(R.string.join_images_cases_icon_descriptor),
                            tint = AppColors.white,
                        )

                        Text(
                            modifier = Modifier.padding(start = 4.dp),
                            text = stringResource(R.string.join_cases_case_info_edit_action),
                        )
                    },
                )
            }
        },
    )
}
