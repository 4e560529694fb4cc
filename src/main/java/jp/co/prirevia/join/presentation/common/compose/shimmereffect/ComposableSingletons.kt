/*
 * Holds reusable composable lambdas. One passes a shimmer brush to a single placeholder item, and
 * another hosts the placeholder screen as the content of a Material Scaffold.
 */
package jp.co.prirevia.join.presentation.common.compose.shimmereffect

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush

public val shimmerBrushLambda: @Composable (Brush) -> Unit =
    @Composable { brush ->
        UserPlaceHolderScreenItem(brush)
    }

public val placeholderLambda: @Composable (PaddingValues) -> Unit =
    @Composable {
        // The PaddingValues the Scaffold supplies are not used, so the screen does not apply the
        // scaffold's insets.
        UserPlaceHolderScreen()
    }

public val scaffoldLambda: @Composable () -> Unit =
    @Composable {
        Scaffold(content = placeholderLambda)
    }
