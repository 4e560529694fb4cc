/*
 * Lays out a full-width 72dp header with the case mode tab bar centred and the filter icon pinned
 * to the end edge. It keeps no state: initialTab and filtersCount come in from the caller, and tab
 * picks and filter clicks go straight back out through the callbacks.
 */
package jp.co.prirevia.join.presentation.common.compose.evmeria

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import jp.co.prirevia.join.presentation.common.compose.FilterIcon

@Composable
fun CaseListHeader(
    modifier: Modifier = Modifier,
    openCasesOnly: Boolean = false,
    initialTab: CaseModeTab,
    filtersCount: Int,
    onTabSelected: (CaseModeTab) -> Unit,
    onFilterClicked: () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(72.dp)
    ) {
        // Because padding comes before width, the tab content itself is 300dp wide with 48dp of
        // space on each side, 396dp in all.
        CaseModeTabBar(
            modifier = Modifier
                .padding(horizontal = 48.dp)
                .width(300.dp)
                .height(40.dp)
                .align(Alignment.Center),
            openCasesOnly = openCasesOnly,
            initialTab = initialTab,
            onTabSelected = onTabSelected
        )
        // isFilterIconVisible is fixed at true, so this header always asks for the icon.
        FilterIcon(
            isFilterIconVisible = true,
            filtersCount = filtersCount,
            onFilterClicked = onFilterClicked,
            modifier = Modifier.align(Alignment.CenterEnd)
        )
    }
}
