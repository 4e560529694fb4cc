/*
 * Builds a navigation destination body that ignores its back-stack entry and shows
 * ClosedCasesScreen, passing both click callbacks straight through.
 */
package jp.co.prirevia.join.presentation.home.quadara

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.cases.Case

@Suppress("ktlint:standard:function-naming")
internal fun closedCasesNavigationContent(
    viewModelStoreOwner: ViewModelStoreOwner,
    onCaseClick: (String) -> Unit,
    onMoreVertClick: (Case) -> Unit,
): @Composable (NavBackStackEntry) -> Unit =
    @Composable {
        // Any view model looked up through LocalViewModelStoreOwner inside this block comes from
        // viewModelStoreOwner, not from the navigation entry.
        CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {
            ClosedCasesScreen(
                onCaseClick = onCaseClick,
                onMoreVertClick = onMoreVertClick,
            )
        }
    }
