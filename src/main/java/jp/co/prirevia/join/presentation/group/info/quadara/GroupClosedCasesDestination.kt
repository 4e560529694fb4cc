/*
 * Wraps the closed-cases screen as navigation destination content: invoke ignores the back stack
 * entry and renders GroupClosedCasesScreen with the three callbacks held by the instance.
 */
package jp.co.prirevia.join.presentation.group.info.quadara

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.cases.Case

internal class GroupClosedCasesDestination(
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val onCaseClick: (caseId: String) -> Unit,
    private val onMoreVertClick: (case: Case) -> Unit,
    private val onBackPress: () -> Unit
) : @Composable (NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(entry: NavBackStackEntry) {

        // Scopes view model lookups inside the screen to the supplied owner instead of the back
        // stack entry's own store.
        CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {

            GroupClosedCasesScreen(
                onCaseClick = onCaseClick,
                onMoreVertClick = onMoreVertClick,
                onBackPress = onBackPress
            )
        }
    }
}
