/*
 * Builds the people screen header as one full-width 72dp box that overlays a centred tab bar and a
 * filter icon on the right edge, passing every callback straight through so the caller keeps the
 * tab and filter state.
 */
package jp.co.prirevia.join.presentation.people.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import jp.co.prirevia.join.presentation.common.compose.FilterIcon
import jp.co.prirevia.join.presentation.people.PeopleTab
import androidx.compose.ui.Alignment

@Composable
fun PeopleHeader(
	isFilterIconVisible: Boolean,
	filtersCount: Int,
	showGroupBadge: Boolean,
	initialTab: PeopleTab,
	onTabSelected: (PeopleTab) -> Unit,
	onFilterClicked: () -> Unit,
) {
	// Both children set their own align, so TopStart here applies to neither of them.
	Box(
		modifier = Modifier
			.fillMaxWidth()
			.height(72.dp),
		contentAlignment = Alignment.TopStart,
	) {
		// Padding comes before width, so the bar keeps a fixed 300dp width with 48dp of margin on
		// each side, centred in the header.
		PeopleTabBar(
			modifier = Modifier
				.padding(horizontal = 48.dp)
				.width(300.dp)
				.height(40.dp)
				.align(Alignment.Center),
			initialTab = initialTab,
			showGroupBadge = showGroupBadge,
			onTabSelected = onTabSelected,
		)
		// This sits at the right edge, halfway down, and is drawn after the tab bar, so it stays
		// on top wherever the two overlap.
		FilterIcon(
			modifier = Modifier.align(Alignment.CenterEnd),
			isFilterIconVisible = isFilterIconVisible,
			filtersCount = filtersCount,
			onFilterClicked = onFilterClicked,
		)
	}
}
