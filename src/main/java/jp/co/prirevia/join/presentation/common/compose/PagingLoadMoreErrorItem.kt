/*
 * Shows a retry row for a failed paging load. PagingLoadMoreErrorItem turns an integer error code
 * into one of two string resources, then passes that text and the retry callback to
 * ErrorMessageWithRetry, which draws the message next to a retry icon button.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import jp.co.prirevia.join.R

@Composable
fun PagingLoadMoreErrorItem(
    errorCode: Int,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Any other code, including zero and positive values, shows the generic error string.
    ErrorMessageWithRetry(
        // An error code of -2 means there is no connectivity
        error = stringResource(id = if (errorCode == -2) R.string.no_connectivity else R.string.error),
        onRetry = onRetry,
        modifier = modifier,
    )
}

@Composable
fun ErrorMessageWithRetry(
    error: String,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied before fillMaxWidth, and centered arrangement keeps the
    // message and icon grouped in the middle of the full-width row.
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(error, fontSize = 14.sp, color = MaterialTheme.colors.onSurface)
        // Only the icon button is clickable, so tapping the message text does not call onRetry.
        IconButton(onClick = onRetry) {
            Icon(
                painter = painterResource(id = R.drawable.ic_retry_24),
                contentDescription = "Retry"
            )
        }
    }
}
