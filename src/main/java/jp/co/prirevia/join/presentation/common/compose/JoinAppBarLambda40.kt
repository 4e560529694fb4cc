/*
 * Draws the same filled back-arrow icon as joinAppBarLambda36, again with a null content
 * description.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable

internal val joinAppBarLambda40: @Composable () -> Unit =
    { Icon(Icons.Filled.ArrowBack, null) }
