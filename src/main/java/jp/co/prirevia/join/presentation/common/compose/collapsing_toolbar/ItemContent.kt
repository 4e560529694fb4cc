/*
 * Renders one lazy-list row as full-width text that carries the row's index, padded by 16 dp on
 * every side.
 */
package jp.co.prirevia.join.presentation.common.compose.collapsing_toolbar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope

internal val itemContent: @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    Text(
        text = "I'm item $index",
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    )
}
