/*
 * Draws the filled close icon with a null content description, leaving it without an accessibility
 * label.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable

internal val joinAppBarLambda38: @Composable () -> Unit =
    { Icon(Icons.Filled.Close, null) }
