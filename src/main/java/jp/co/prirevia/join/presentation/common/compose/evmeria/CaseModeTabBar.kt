/*
 * Renders a case-mode tab bar: a row of tab items plus a pill indicator that slides between them.
 * CaseModeTabBar holds the selected tab in remembered state. Both the indicator and each item read
 * that state, and taps write to it. TabBarWithIndicator supplies the tab positions that the
 * indicator reads. The indicator looks up each tab's span by the tab's ordinal, so the tab order
 * in tabModes has to match the CaseModeTab ordinals.
 */
package jp.co.prirevia.join.presentation.common.compose.evmeria

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppFonts
import jp.co.prirevia.join.presentation.common.compose.FloatPair
import jp.co.prirevia.join.presentation.common.compose.TabBarWithIndicator

private val IndicatorShape = CircleShape

@Composable
fun CaseModeTabBar(
    modifier: Modifier = Modifier,
    openCasesOnly: Boolean = false,
    initialTab: CaseModeTab = CaseModeTab.OPEN,
    onTabSelected: (CaseModeTab) -> Unit,
) {
    // remember has no key here, so initialTab is read only on first composition, and later changes
    // to the argument do not reset the selection.
    var currentTab by remember { mutableStateOf(initialTab) }
    // Also keyless, so openCasesOnly takes effect only on first composition.
    val tabModes = remember {
        if (openCasesOnly) listOf(CaseModeTab.OPEN) else listOf(CaseModeTab.OPEN, CaseModeTab.CLOSED)
    }

    Box(modifier = modifier) {
        TabBarWithIndicator(
            indicator = { tabPositions ->
                CaseTabIndicator(tabPositions, currentTab)
            }
        ) {
            // Each item updates the local state before it calls the caller's callback, so the
            // indicator moves even if the caller ignores the event.
            tabModes.forEach { tab ->
                CaseTabItem(
                    tab = tab,
                    isSelected = currentTab == tab,
                    onTabSelected = {
                        currentTab = it
                        onTabSelected(it)
                    },
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}

@Composable
private fun CaseTabIndicator(
    tabPositions: List<FloatPair>,
    tab: CaseModeTab
) {
    // The transition starts each time tab changes, and both edge animations below run from this
    // single transition.
    val indicatorTransition = updateTransition(targetState = tab, label = "tabIndicator")

    // The edge on the side of travel follows with a softer spring than the other edge.
    val leftPosition by indicatorTransition.animateDp(
        transitionSpec = {
            if (initialState.ordinal < targetState.ordinal) {
                spring(stiffness = Spring.StiffnessMediumLow)
            } else {
                spring(stiffness = Spring.StiffnessMedium)
            }
        },
        label = "left"
    ) { state ->
        tabPositions[state.ordinal].first.dp
    }

    // This check mirrors the left edge's. For example, in OPEN to CLOSED, ordinal 0 is less than
    // 1, so the right edge uses Medium and the left edge uses MediumLow. The right edge reaches
    // the new tab first, and the pill stretches before it shrinks.
    val rightPosition by indicatorTransition.animateDp(
        transitionSpec = {
            if (initialState.ordinal > targetState.ordinal) {
                spring(stiffness = Spring.StiffnessMediumLow)
            } else {
                spring(stiffness = Spring.StiffnessMedium)
            }
        },
        label = "right"
    ) { state ->
        val position = tabPositions[state.ordinal]
        (position.first + position.second).dp
    }

    // The offset and width place the pill between the two animated edges. The second fillMaxSize
    // can only fill the height, because the width modifier before it has already fixed the width.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .wrapContentSize(Alignment.BottomStart)
            .offset(x = leftPosition)
            .width(rightPosition - leftPosition)
            .fillMaxSize()
            .background(AppColors.primaryBlue, IndicatorShape)
    )
}

@Composable
private fun CaseTabItem(
    tab: CaseModeTab,
    isSelected: Boolean,
    onTabSelected: (CaseModeTab) -> Unit,
    modifier: Modifier = Modifier
) {
    // Passing a null indication with its own interaction source removes the ripple. Tapping the
    // tab that is already selected still calls onTabSelected.
    Box(
        modifier = modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onTabSelected(tab) }
    ) {
        // Selected text is white so it shows against the blue indicator. Unselected text is gray,
        // in a shade that depends on whether the theme is light.
        val textColor = if (isSelected) {
            AppColors.white
        } else {
            when {
                MaterialTheme.colors.isLight -> AppColors.secondaryGray
                else -> AppColors.disabledGray
            }
        }
        Text(
            text = stringResource(tab.title),
            modifier = Modifier.align(Alignment.Center),
            color = textColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFonts.brownFontFamily
        )
    }
}
