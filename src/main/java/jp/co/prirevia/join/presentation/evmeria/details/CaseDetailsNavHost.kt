/*
 * Builds the navigation graph for the case details screen, which opens on clinical information and
 * also holds case information and the timeline. The caller's click callbacks pass through
 * unchanged to the destination that uses them. Every destination gets the same ViewModelStoreOwner
 * and the same padding.
 */
package jp.co.prirevia.join.presentation.evmeria.details

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import jp.co.prirevia.join.presentation.evmeria.details.caseinfo.caseInformation
import jp.co.prirevia.join.presentation.evmeria.details.clinicalinfo.clinicalInformation
import jp.co.prirevia.join.presentation.evmeria.details.timeline.caseTimeline
import app.cases.ProtocolData

@Composable
fun CaseDetailsNavHost(
    navHostController: NavHostController,
    onAddProtocolClick: () -> Unit = {},
    onProtocolMoreVertClick: (ProtocolData) -> Unit = {},
    onProtocolRightArrowClick: (ProtocolData) -> Unit = {},
    onCaseEditClick: () -> Unit = {},
    onEventSortFilterClick: () -> Unit = {},
) {
    // The owner is read once from the composition and shared by all three destinations. If none is
    // provided, checkNotNull throws IllegalStateException with this message.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    NavHost(
        navController = navHostController,
        startDestination = CaseDetailsNavHostDestination.CLINICAL_INFO.path,
    ) {
        clinicalInformation(
            viewModelStoreOwner = viewModelStoreOwner,
            modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 16.dp),
            onAddProtocolClick = onAddProtocolClick,
            onMoreVertClick = onProtocolMoreVertClick,
            onRightArrowClick = onProtocolRightArrowClick,
        )
        caseInformation(
            viewModelStoreOwner = viewModelStoreOwner,
            modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 16.dp),
            onEditClick = onCaseEditClick,
        )
        caseTimeline(
            viewModelStoreOwner = viewModelStoreOwner,
            modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 16.dp),
            onSortFilterClick = onEventSortFilterClick,
        )
    }
}
