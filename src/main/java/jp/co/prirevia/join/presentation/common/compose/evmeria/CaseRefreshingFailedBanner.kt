/*
 * Shows a banner for a failed refresh of the case data, on the themed background. The first line
 * picks its message from the error code: -2 selects the no-connectivity text, and any other value
 * selects the generic retrieval-error text. A second line is always shown below it with the
 * outdated-data notice.
 */
package jp.co.prirevia.join.presentation.common.compose.evmeria

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.co.prirevia.join.R
import jp.co.prirevia.join.theme.themedBackground

@Composable
fun CaseRefreshingFailedBanner(errorCode: Int) {
    Column(
        modifier = Modifier
            .background(MaterialTheme.colors.themedBackground)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        val message: String = stringResource(
            id = if (errorCode == -2) {
                R.string.no_connectivity
            } else {
                R.string.join_error_retrieving_data
            }
        )
        // This text keeps its natural width, so the column's horizontal alignment centers it.
        Text(
            text = message,
            color = MaterialTheme.colors.onBackground,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )

        val additionalInfoText = stringResource(R.string.join_error_outdated_data)
        // Filling the full width means the column's centering no longer positions this text, so
        // its lines start at the edge allowed by the Text default alignment.
        Text(text = additionalInfoText, modifier = Modifier.fillMaxWidth(1f), fontSize = 12.sp)
    }
}
