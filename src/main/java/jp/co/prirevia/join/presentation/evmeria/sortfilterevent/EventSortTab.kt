/*
 * Shows a two-tab bar for choosing the sort order of events. EventSortedByTabBar keeps the
 * selected order in remembered state and draws one EventSortByItem per entry of sortOrders inside
 * TabBarWithIndicator. A tap on an item first updates that state, which moves the indicator and
 * restyles the labels, then passes the order to the caller's onTabSelected. Each item picks its
 * label from its order and its text color from selection and theme.
 */
package jp.co.prirevia.join.presentation.evmeria.sortfilterevent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.usecase.evmeria.event.EventsUseCase
import jp.co.prirevia.join.presentation.common.compose.TabBarWithIndicator
import jp.co.prirevia.join.presentation.common.compose.TabIndicator
import app.theme.AppColors
import app.theme.AppFonts

/**
 * The order of this list sets the tab order: ASC is the first tab and DESC the second.
 */
val sortOrders = listOf(
    EventsUseCase.SortOrder.ASC,
    EventsUseCase.SortOrder.DESC,
)

@Composable
fun EventSortedByTabBar(
    modifier: Modifier = Modifier,
    initialTab: EventsUseCase.SortOrder = EventsUseCase.SortOrder.ASC,
    onTabSelected: (EventsUseCase.SortOrder) -> Unit = {},
) {
    // initialTab is read only on first composition, so a later change to the argument does not
    // reset the selected tab.
    var currentTab by remember { mutableStateOf(initialTab) }
    Box(modifier = modifier) {
        // The indicator is driven by currentTab, so it follows the local selection.
        TabBarWithIndicator(
            indicator = { tabPositions -> TabIndicator(tabPositions, currentTab) },
            tabs = {
                sortOrders.forEach { tab ->
                    EventSortByItem(
                        order = tab,
                        isSelected = tab == currentTab,
                        onTabSelected = {
                            currentTab = it
                            onTabSelected(it)
                        },
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            },
        )
    }
}

@Composable
fun EventSortByItem(
    order: EventsUseCase.SortOrder,
    isSelected: Boolean,
    onTabSelected: (EventsUseCase.SortOrder) -> Unit,
    modifier: Modifier = Modifier,
) {
    // With indication set to null, a tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
        ) {
            // This fires on every tap, including a tap on the tab that is already selected.
            onTabSelected.invoke(order)
        },
    ) {
        Text(
            stringResource(
                if (order == EventsUseCase.SortOrder.ASC) {
                    // ASC gets the old-first label, and every other order, such as DESC, gets the
                    // new-first label.
                    R.string.join_sorting_old_first
                } else {
                    R.string.join_sorting_new_first
                },
            ),
            modifier = Modifier.align(Alignment.Center),
            color = if (isSelected) {
                AppColors.white
            } else {
                // Selected text is always white, while unselected text changes gray with the light
                // or dark theme.
                if (MaterialTheme.colors.isLight) AppColors.secondaryGray else AppColors.disabledGray
            },
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFonts.brownFontFamily,
        )
    }
}
