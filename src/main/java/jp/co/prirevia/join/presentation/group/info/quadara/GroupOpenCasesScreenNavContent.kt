/*
 * Renders the open-cases screen for a navigation destination. The given ViewModelStoreOwner
 * becomes LocalViewModelStoreOwner, so view models looked up inside are scoped to that owner, not
 * the ambient one.
 */
package jp.co.prirevia.join.presentation.group.info.quadara

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry

import app.cases.Case

@Composable
internal fun GroupOpenCasesScreenNavContent(
    viewModelStoreOwner: ViewModelStoreOwner,
    onCaseClick: (String) -> Unit,
    onMoreVertClick: (Case) -> Unit,
    onBackPress: () -> Unit,
    entry: NavBackStackEntry
) {
    // The content must sit inside this provider so that any viewModel() lookup beneath it resolves
    // against the supplied owner.
    CompositionLocalProvider(
        LocalViewModelStoreOwner provides viewModelStoreOwner
    ) {
        GroupOpenCasesScreenContent(
            onCaseClick = onCaseClick,
            onMoreVertClick = onMoreVertClick,
            onBackPress = onBackPress
        )
    }
}
