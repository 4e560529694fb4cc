/*
 * Renders one labelled row of case information: a small gray caption from the item's string
 * resource, the value text below it, and a thin divider unless the row is the last one. It emits
 * these pieces directly into the caller's layout, so the parent column stacks them.
 */
package jp.co.prirevia.join.presentation.evmeria.details.caseinfo

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import caseinfo.CaseInfoItem

@Composable
fun CaseInfoCell(
    item: CaseInfoItem,
    isLastItem: Boolean,
) {
    Text(
        text = stringResource(item.title),
        modifier = Modifier.padding(bottom = 4.dp),
        color = AppColors.secondaryGray,
        fontSize = 10.sp,
    )

    Text(
        text = item.value,
        modifier = Modifier.padding(bottom = 6.dp),
        fontSize = 12.sp,
    )

    if (!isLastItem) {
        Divider(
            modifier = Modifier
                .height(1.dp)
                .padding(bottom = 6.dp),
        )
    }
}
