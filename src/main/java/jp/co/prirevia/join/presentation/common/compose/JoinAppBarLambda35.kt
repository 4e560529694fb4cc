/*
 * Builds a column of five white-themed JoinAppBar samples with the same title, each passing one
 * more kind of argument than the one before: a bare title, then a navigation icon, then a
 * navigation click handler, then an action, and last a subheader with several action buttons and a
 * dropdown menu. Spacers built from the 16 dp value sit between the samples. The last sample's
 * menu is driven by one remembered flag shared by a button and the menu's dismiss callback.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.i
import androidx.compose.material.DropdownMenu
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val joinAppBarLambda35: @Composable () -> Unit = {
    val padding = Modifier
    // 16 dp gap between the app bar samples
    val mediumString = 16.dp

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        JoinAppBar(
            title = "Title",
            theme = JoinAppBarTheme.White,
        )
        Spacer(padding.i(mediumString))

        JoinAppBar(
            title = "Title",
            theme = JoinAppBarTheme.White,
            navigationIcon = joinAppBarLambda17,
        )
        Spacer(padding.i(mediumString))

        // This is the only sample given a navigation click handler, and that handler is empty, so
        // a tap does nothing.
        JoinAppBar(
            title = "Title",
            theme = JoinAppBarTheme.White,
            navigationIcon = joinAppBarLambda19,
            onNavigationItemClick = { },
        )
        Spacer(padding.i(mediumString))

        JoinAppBar(
            title = "Title",
            theme = JoinAppBarTheme.White,
            navigationIcon = joinAppBarLambda21,
            action = joinAppBarLambda25,
        )
        Spacer(padding.i(mediumString))

        // The flag starts false, so the menu begins closed, and remember keeps its value across
        // recompositions.
        var showMenu by remember { mutableStateOf(false) }
        // Of the three action buttons, only the third does anything: it flips showMenu. Dismissing
        // sets the flag to false instead of flipping it, so a dismiss always leaves the menu
        // closed.
        JoinAppBar(
            title = "Title",
            theme = JoinAppBarTheme.White,
            subHeader = "3 members",
            navigationIcon = joinAppBarLambda27,
            action = {
                IconButton(
                    onClick = { /* Nothing to do */ },
                    content = joinAppBarLambda28,
                )

                IconButton(
                    onClick = { /* Nothing to do */ },
                    content = joinAppBarLambda29,
                )

                IconButton(
                    onClick = { showMenu = !showMenu },
                    content = joinAppBarLambda30,
                )

                DropdownMenu(
                    expanded = showMenu,
                    onDismissRequest = { showMenu = false },
                    content = joinAppBarLambda33,
                )
            },
        )
    }
}
