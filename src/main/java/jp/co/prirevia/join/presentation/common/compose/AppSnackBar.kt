/*
 * Shows the messages queued in the given SnackbarHostState, drawing each one as a plain Material
 * Snackbar.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun AppSnackBar(
    hostState: SnackbarHostState,
    modifier: Modifier = Modifier,
) {
    SnackbarHost(
        hostState = hostState,
        modifier = modifier,
        snackbar = { data -> Snackbar(snackbarData = data) },
    )
}
