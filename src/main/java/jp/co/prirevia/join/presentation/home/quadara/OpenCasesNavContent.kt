package jp.co.prirevia.join.presentation.home.quadara

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.cases.Case

/**
 * The back-stack entry is ignored. Providing the given owner makes the default viewModel() in
 * OpenCasesScreen resolve from it, so screens using that owner share one QuadaRaViewModel.
 */
fun openCasesNavContent(
    viewModelStoreOwner: ViewModelStoreOwner,
    onCaseClick: (String) -> Unit,
    onMoreVertClick: (Case) -> Unit,
): @Composable (NavBackStackEntry) -> Unit = {
    CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {
        OpenCasesScreen(
            onCaseClick = onCaseClick,
            onMoreVertClick = onMoreVertClick,
        )
    }
}
