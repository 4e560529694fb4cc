package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import jp.co.prirevia.join.R

/**
 * The error page shown when the server can't be reached or fails (error -22).
 */
@Composable
fun ServerErrorLayout(title: String, message: String, modifier: Modifier = Modifier) {
    ErrorLayout(
        errorTitle = title,
        errorDescription = message,
        icon = R.drawable.ic_api_error,
        modifier = modifier
    )
}
