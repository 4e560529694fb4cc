package jp.co.prirevia.join.presentation.people.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.r
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import jp.co.prirevia.join.presentation.common.compose.FilterIcon
import jp.co.prirevia.join.presentation.people.PeopleTab
import t1.a_2
import v0.h

@Composable
fun PeopleHeader(
	isFilterIconVisible: Boolean,
	filtersCount: Int,
	showGroupBadge: Boolean,
	initialTab: PeopleTab,
	onTabSelected: (PeopleTab) -> Unit,
	onFilterClicked: () -> Unit,
) {
	// The Box is 72dp tall, and each child aligns itself inside it, so the 40dp tab bar and the
	// filter icon overlap rather than stack.
	Box(
		modifier = Modifier
			.fillMaxWidth()
			.height(72.dp),
		contentAlignment = a_2.a_3.b,
	) {
		PeopleTabBar(
			modifier = Modifier
				.h(48.dp)
				.r(300.dp)
				.height(40.dp)
				.align(a_2.a_3.f),
			initialTab = initialTab,
			showGroupBadge = showGroupBadge,
			onTabSelected = onTabSelected,
		)
		// The icon is composed on every pass; its visibility and filter count come straight from
		// the caller's arguments.
		FilterIcon(
			modifier = Modifier.align(a_2.a_3.g),
			visible = isFilterIconVisible,
			selectedFilters = filtersCount,
			onFilterClick = onFilterClicked,
		)
	}
}
