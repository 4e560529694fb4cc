/*
 * Holds two composable lambdas: `lambda-1` passes its Brush straight to EegCardPlaceHolder, and
 * `lambda-2` shows LoadingItem as an item within a LazyItemScope.
 */
package jp.co.prirevia.join.presentation.eeg.browser.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import jp.co.prirevia.join.presentation.common.compose.LoadingItem

object ComposableSingletons {
    val `lambda-1`: @Composable (Brush) -> Unit = { brush: Brush ->
        EegCardPlaceHolder(brush)
    }
    val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
        LoadingItem()
        
    }
}
