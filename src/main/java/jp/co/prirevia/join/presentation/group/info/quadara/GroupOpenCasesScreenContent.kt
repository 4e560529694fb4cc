/*
 * Forwards the case-click, more-vert and back callbacks unchanged to GroupOpenCasesScreen, adding
 * no state or logic of its own.
 */
package jp.co.prirevia.join.presentation.group.info.quadara

import androidx.compose.runtime.Composable

import app.cases.Case

@Composable
internal fun GroupOpenCasesScreenContent(
    onCaseClick: (String) -> Unit,
    onMoreVertClick: (Case) -> Unit,
    onBackPress: () -> Unit
) {
    GroupOpenCasesScreen(
        onCaseClick = onCaseClick,
        onMoreVertClick = onMoreVertClick,
        onBackPress = onBackPress
    )
}
