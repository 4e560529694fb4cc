/*
 * Builds a navigation graph with two case-list destinations, starting on the open-cases one, and
 * passes the case-click and overflow-menu callbacks to the content of each.
 */
package jp.co.prirevia.join.presentation.home.quadara

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.cases.Case

@Composable
fun QuadaRaNavHost(
    navController: NavHostController,
    modifier: Modifier = Modifier,
    onCaseClick: (String) -> Unit = {},
    onMoreVertClick: (Case) -> Unit = {},
) {
    // Read once outside NavHost, so both destinations get the enclosing owner rather than their
    // own back stack entry; composition fails if none is provided.
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

    NavHost(
        navController = navController,
        startDestination = QuadaRaNavHostDestination.OPEN_CASE.destination,
        modifier = modifier
    ) {
        // The content builder returns a function of the entry, which is called right away with the
        // current entry.
        composable(QuadaRaNavHostDestination.OPEN_CASE.destination) { entry ->
            openCasesNavContent(viewModelStoreOwner, onCaseClick, onMoreVertClick)(entry)
        }
        composable(QuadaRaNavHostDestination.CLOSED_CASES.destination) { entry ->
            closedCasesNavigationContent(viewModelStoreOwner, onCaseClick, onMoreVertClick)(entry)
        }
    }
}
