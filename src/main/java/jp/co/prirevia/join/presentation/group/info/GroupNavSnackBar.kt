/*
 * Shows the app snack bar for the given host state, with navigation bar padding so it sits above
 * the system navigation bar.
 */
package jp.co.prirevia.join.presentation.group.info

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import jp.co.prirevia.join.presentation.common.compose.AppSnackBar

@Composable
fun GroupNavSnackBar(snackBarHostState: SnackbarHostState) {
    AppSnackBar(snackBarHostState, modifier = Modifier.navigationBarsPadding())
}
