/*
 * Wraps the Material Card with theme-based defaults: medium shape, surface background, a content
 * color matched to that background, and 4dp elevation in light themes but none in dark ones.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Arguments go to Card by position, so their order must match Card's parameter order.
 */
@Composable
fun JoinCard(
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.shapes.medium,
    backgroundColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(backgroundColor),
    border: BorderStroke? = null,
    elevation: Dp = if (MaterialTheme.colors.isLight) 4.dp else 0.dp,
    content: @Composable () -> Unit,
) = Card(
    modifier,
    shape,
    backgroundColor,
    contentColor,
    border,
    elevation,
    content
)
