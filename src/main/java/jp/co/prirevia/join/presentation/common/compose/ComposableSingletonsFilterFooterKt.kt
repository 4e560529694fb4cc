/*
 * Supplies the filter footer's row content: a Text with the localized R.string.clear resource in
 * upper case, resolved during composition.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import jp.co.prirevia.join.R

internal object ComposableSingletonsFilterFooterKt {
    var filterFooterLambda1: @Composable RowScope.() -> Unit =
        {
            Text(stringResource(R.string.clear).uppercase())
        }
}
