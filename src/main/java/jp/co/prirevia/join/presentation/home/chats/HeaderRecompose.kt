/*
 * Holds a title and modifier and renders Header with them when invoked inside a composable.
 */
package jp.co.prirevia.join.presentation.home.chats

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class HeaderRecompose(
    private val title: String,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        Header(title = title, modifier = modifier)
    }
}
