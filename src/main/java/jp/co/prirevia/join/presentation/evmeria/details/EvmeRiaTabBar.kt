/*
 * Draws a row of case-detail tabs with an indicator and reports taps to the caller.
 * CaseDetailsTabBar keeps the selected tab as remembered state seeded from initialTab, and passes
 * it to both TabIndicator and each CaseDetailTabItem. A tap on an item first updates that state,
 * then calls onTabSelected, so the bar redraws on its own even if the caller ignores the event.
 */
package jp.co.prirevia.join.presentation.evmeria.details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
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
import jp.co.prirevia.join.presentation.evmeria.common.CaseDetailsTab
import jp.co.prirevia.join.presentation.common.compose.TabBarWithIndicator
import jp.co.prirevia.join.presentation.common.compose.TabIndicator
import app.theme.AppColors
import app.theme.AppFonts

/**
 * The order of this list sets the left-to-right order in which the tabs are emitted.
 */
val tabs: List<CaseDetailsTab> = listOf(
    CaseDetailsTab.CLINICAL_INFO,
    CaseDetailsTab.CASE_INFO,
    CaseDetailsTab.TIMELINE
)

@Composable
fun CaseDetailsTabBar(
    modifier: Modifier = Modifier,
    initialTab: CaseDetailsTab = CaseDetailsTab.CLINICAL_INFO,
    onTabSelected: (CaseDetailsTab) -> Unit = {}
) {
    // The state is remembered without a key, so a later change to initialTab from the caller does
    // not move the selection; only taps change it.
    var currentTab by remember {
        mutableStateOf(initialTab)
    }
    Box(modifier = modifier) {
        TabBarWithIndicator(
            indicator = { tabPositions ->
                TabIndicator(tabPositions, currentTab)
            },
            tabs = {
                tabs.forEach { tab ->
                    val isSelected = tab == currentTab
                    // Tapping the tab that is already selected still sets the state and calls
                    // onTabSelected again with the same value.
                    CaseDetailTabItem(
                        modifier = Modifier
                            .fillMaxHeight(),
                        tab = tab,
                        isSelected = isSelected,
                        onTabSelected = { selectedTab ->
                            currentTab = selectedTab
                            onTabSelected(selectedTab)
                        }
                    )
                }
            },
        )
    }
}

@Composable
private fun CaseDetailTabItem(
    tab: CaseDetailsTab,
    isSelected: Boolean,
    onTabSelected: (CaseDetailsTab) -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            // Tabs are clickable without a press indication
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onTabSelected(tab) }
            )
    ) {
        Text(
            text = stringResource(tab.title),
            modifier = Modifier.align(Alignment.Center),
            color = when {
                // A selected tab is white in both light and dark themes, while an unselected tab
                // is secondaryGray in a light theme and disabledGray otherwise.
                isSelected -> AppColors.white
                MaterialTheme.colors.isLight -> AppColors.secondaryGray
                else -> AppColors.disabledGray
            },
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFonts.brownFontFamily
        )
    }
}
