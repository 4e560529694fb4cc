/*
 * Keeps one shared lambda for button row content that shows the localized OK text, so callers
 * reuse the same instance.
 */
package jp.co.prirevia.join.presentation.eeg.viewer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import jp.co.prirevia.join.R

object EegViewerScreenSingletons {
    val okButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.ok))
    }
}
