/*
 * Turns an integer error code into a row with an icon, a bold title and an optional description.
 * CaseErrorPlaceHolder picks a CaseMessageErrorItem holding resource ids for the code. It hands
 * that item and the caller's modifier to ErrorItemContent. ErrorItemContent lays the item out and
 * leaves out any part whose resource id is null.
 */
package jp.co.prirevia.join.activities.chat.viewholders.evmeria

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.error2.CaseMessageErrorItem
import jp.co.prirevia.join.R

@Composable
fun CaseErrorPlaceHolder(
    errorCode: Int,
    modifier: Modifier = Modifier,
) {
    // Only -2 and 71 get their own items. Any other code, for example 0 or 500, falls through to
    // the generic unknown-error item, so every code shows some message.
    ErrorItemContent(
        errorItem = when (errorCode) {
            // no connection
            -2 -> CaseMessageErrorItem(
                imageRes = R.drawable.ic_no_connection,
                titleRes = R.string.no_connectivity,
                descRes = null
            )

            // no permission for the case
            71 -> CaseMessageErrorItem(
                imageRes = R.drawable.ic_no_case_permission,
                titleRes = R.string.join_cases_no_permission_title,
                descRes = R.string.join_cases_no_permission_desc
            )

            else -> CaseMessageErrorItem(
                imageRes = R.drawable.ic_api_error,
                titleRes = R.string.unknown_error,
                descRes = R.string.err_msg_unknown_error
            )
        },
        modifier = modifier
    )
}

@Composable
private fun ErrorItemContent(
    errorItem: CaseMessageErrorItem,
    modifier: Modifier = Modifier,
) {
    // fillMaxWidth is added to the caller's modifier, so the row spans the full width whatever is
    // passed in. The 8dp spacing sits only between the icon and the text column.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description and is drawn at a fixed 48dp. When imageRes is null
        // it is skipped, and the text column then starts at the row's edge with no gap.
        errorItem.imageRes?.let { imageRes ->
            Image(
                painter = painterResource(imageRes),
                contentDescription = null,
                modifier = Modifier.size(48.dp)

            )
        }

        Column(horizontalAlignment = Alignment.Start) {
            errorItem.titleRes?.let { titleRes ->
                Text(
                    text = stringResource(titleRes),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
            }

            // In the no-connection item descRes is null, so only the title line appears there.
            errorItem.descRes?.let { descRes ->
                Text(
                    text = stringResource(descRes),
                    fontSize = 12.sp
                )
            }
        }
    }
}
