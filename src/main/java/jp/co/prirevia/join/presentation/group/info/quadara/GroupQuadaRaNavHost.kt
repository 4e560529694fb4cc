/*
 * Sets up navigation between a group's open-case and closed-case screens, starting on the
 * open-case screen. The current ViewModelStoreOwner is read once, before the graph is built. That
 * same owner goes to both destinations, along with the caller's case-click, more-menu and back
 * callbacks.
 */
package jp.co.prirevia.join.presentation.group.info.quadara

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.cases.Case

/**
 * Only onMoreVertClick has no default, so callers must always supply it; the other callbacks
 * default to doing nothing.
 */
@Composable
fun GroupQuadaRaNavHost(
    navController: NavHostController,
    modifier: Modifier = Modifier,
    onCaseClick: (String) -> Unit = {},
    onMoreVertClick: (Case) -> Unit,
    onBackPressed: () -> Unit = {}
) {
    // Throws at composition time when no owner is provided, so neither destination ever receives a
    // null owner.
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

    NavHost(
        navController = navController,
        startDestination = GroupQuadaRaNavHostDestination.OPEN_CASE.destination,
        modifier = modifier
    ) {
        // The open-case content takes the back-stack entry as a named argument.
        composable(GroupQuadaRaNavHostDestination.OPEN_CASE.destination) { entry ->
            GroupOpenCasesScreenNavContent(
                viewModelStoreOwner = viewModelStoreOwner,
                onCaseClick = onCaseClick,
                onMoreVertClick = onMoreVertClick,
                onBackPress = onBackPressed,
                entry = entry
            )
        }
        // The closed-case destination is built as an object first, then invoked with the entry.
        composable(GroupQuadaRaNavHostDestination.CLOSED_CASES.destination) { entry ->
            GroupClosedCasesDestination(
                viewModelStoreOwner = viewModelStoreOwner,
                onCaseClick = onCaseClick,
                onMoreVertClick = onMoreVertClick,
                onBackPress = onBackPressed
            ).invoke(entry)
        }
    }
}
