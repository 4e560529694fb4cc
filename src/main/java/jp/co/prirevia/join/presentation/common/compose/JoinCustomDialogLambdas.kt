/*
 * Supplies composable lambdas for dialog slots: an empty placeholder, plus save and cancel labels
 * read from string resources.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import jp.co.prirevia.join.R

/**
 * Emits nothing, for a slot that must be filled but should show no content.
 */
val dialogLambda1: @Composable () -> Unit = { }

val dialogLambda2: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.save))
}

val dialogLambda3: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.cancel))
}
