/*
 * Shares the composables behind the paging load-more error item: an error icon tinted to the
 * theme, a sample error item whose retry does nothing, and a Surface that hosts that sample.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import icons.ErrorIcons

object ComposableSingletonsPagingLoadMoreErrorItemKt {
    var errorIconContent: ComposableLambda = composableLambdaInstance(
        key = 1773802775,
        tracked = false
    ) @Composable {
        // A null contentDescription means accessibility services skip the icon, and the tint
        // follows the theme's error color.
        Icon(
            imageVector = ErrorIcons.error(),
            contentDescription = null,
            tint = MaterialTheme.colors.error
        )
    }

    var errorItemContent: ComposableLambda = composableLambdaInstance(
        key = 548753270,
        tracked = false
    ) @Composable {
        // Because onRetry is empty, tapping retry in this sample has no effect.
        PagingLoadMoreErrorItem(-2, onRetry = {
        })
    }

    // Surface hosting errorItemContent
    var surfacePreviewContent: ComposableLambda = composableLambdaInstance(
        key = 636614202,
        tracked = false
    ) @Composable {
        Surface(
            color = MaterialTheme.colors.surface,
            content = errorItemContent as @Composable () -> Unit
        )
    }
}
