/*
 * Draws a three-tab bar for contacts, groups and directories, and marks the selected tab with a
 * sliding indicator and a white label. PeopleTabBar owns the selection state. Each stateless
 * PeopleTabItem draws one label with an optional animated badge and passes clicks back up. Every
 * click updates the local selection first, then notifies the caller.
 */
package jp.co.prirevia.join.presentation.people.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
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
import jp.co.prirevia.join.presentation.common.compose.TabBarBadge
import jp.co.prirevia.join.presentation.common.compose.TabBarWithIndicator
import jp.co.prirevia.join.presentation.common.compose.TabIndicator
import jp.co.prirevia.join.presentation.people.PeopleTab

/**
 * The order of this list sets the left-to-right order in which the tabs are drawn.
 */
private val allTabs = listOf(PeopleTab.CONTACTS, PeopleTab.GROUPS, PeopleTab.DIRECTORIES)

@Composable
fun PeopleTabBar(
    modifier: Modifier = Modifier,
    initialTab: PeopleTab = PeopleTab.CONTACTS,
    showGroupBadge: Boolean = false,
    onTabSelected: (PeopleTab) -> Unit = {},
) {
    // Because remember has no key, initialTab is read only on the first composition. Later changes
    // to it by the caller do not move the selection.
    var currentTab by remember { mutableStateOf(initialTab) }
    // Only the groups tab can carry a badge. When showGroupBadge is false, the contains check
    // below fails for every tab.
    val badges = if (showGroupBadge) listOf(PeopleTab.GROUPS) else emptyList()

    Box(modifier) {
        TabBarWithIndicator(indicator = { tabPositions ->
            TabIndicator(
                tabPositions = tabPositions,
                tab = currentTab
            )
        }) {
            // The click lambda sets currentTab before forwarding the event. This moves the
            // indicator and label colours even if the caller's onTabSelected does nothing.
            allTabs.forEach { tab ->
                PeopleTabItem(
                    tab = tab,
                    isSelected = currentTab == tab,
                    showBadge = badges.contains(tab),
                    onTabSelected = { selectedTab ->
                        currentTab = selectedTab
                        onTabSelected(selectedTab)
                    },
                    modifier = Modifier.fillMaxHeight()
                )
            }
        }
    }
}

@Composable
fun PeopleTabItem(
    tab: PeopleTab,
    isSelected: Boolean,
    showBadge: Boolean,
    onTabSelected: (PeopleTab) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The remembered source keeps one interaction state across recompositions. Passing indication
    // as null means a tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onTabSelected(tab) }
            )
    ) {
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = stringResource(tab.title),
            color = when {
                // Selection takes priority over theme, so a selected tab is white in both light
                // and dark mode. Unselected tabs use a different gray in each theme.
                isSelected -> AppColors.white
                MaterialTheme.colors.isLight -> AppColors.secondaryGray
                else -> AppColors.disabledGray
            },
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFonts.brownFontFamily
        )
        // The badge fades and grows from 30% scale when shown, and shrinks back the same way when
        // hidden.
        AnimatedVisibility(
            modifier = Modifier.align(Alignment.TopEnd).padding(2.dp),
            visible = showBadge,
            enter = fadeIn() + scaleIn(initialScale = 0.3f),
            exit = fadeOut() + scaleOut(targetScale = 0.3f)
        ) {
            TabBarBadge()
        }

    }
}
