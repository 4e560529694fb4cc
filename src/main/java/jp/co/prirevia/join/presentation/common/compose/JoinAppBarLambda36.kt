/*
 * Draws the filled back-arrow icon with a null content description, so it carries no accessibility
 * label.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable

internal val joinAppBarLambda36: @Composable () -> Unit =
    { Icon(Icons.Filled.ArrowBack, null) }
