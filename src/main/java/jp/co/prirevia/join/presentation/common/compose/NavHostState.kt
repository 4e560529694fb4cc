/*
 * Groups the scaffold state, navigation controller and a coroutine scope that screens share.
 * Snackbars launch in the given scope, so cancelling that scope also cancels any pending snackbar
 * and its action.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarResult
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NavHostState(
    val scaffoldState: ScaffoldState,
    val navController: NavController,
    val snackbarScope: CoroutineScope
) {
    fun showSnackbar(message: String, actionLabel: String? = null, action: () -> Unit = {}) {
        snackbarScope.launch {
            // The call suspends until the snackbar closes; only a tap on its action label runs the
            // callback.
            when (scaffoldState.snackbarHostState.showSnackbar(message = message, actionLabel = actionLabel)) {
                SnackbarResult.ActionPerformed -> action.invoke()
                SnackbarResult.Dismissed -> {
                    /* Ignore */
                }
            }
        }
    }
}
