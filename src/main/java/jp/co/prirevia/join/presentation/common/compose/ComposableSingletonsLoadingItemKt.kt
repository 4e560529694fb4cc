/*
 * Keeps loading composables as shared lambda instances and builds two preview trees from them:
 * LoadingItem on a Surface in the theme's surface color, and a Scaffold whose body is a padded
 * LoadingScreen. Each outer lambda reads its inner field when it composes, not when it is created,
 * so reassigning an inner field changes what the outer one draws next time.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

object ComposableSingletonsLoadingItemKt {
    var loadingItemContent: ComposableLambda = composableLambdaInstance(
        key = 816446922,
        tracked = false
    ) @Composable {
        LoadingItem()
    }

    /**
     * This draws the same LoadingItem as loadingItemContent, but only this field is used by
     * surfacePreviewContent.
     */
    var surfaceLoadingItemContent: ComposableLambda = composableLambdaInstance(
        key = -1312789546,
        tracked = false
    ) @Composable {
        LoadingItem()
    }

    // Surface hosting surfaceLoadingItemContent
    var surfacePreviewContent: ComposableLambda = composableLambdaInstance(
        key = -512221542,
        tracked = false
    ) @Composable {
        Surface(
            color = MaterialTheme.colors.surface,
            content = surfaceLoadingItemContent as @Composable () -> Unit
        )
    }

    // Scaffold body: loading screen padded by the scaffold's inner padding
    var scaffoldLoadingContent: ComposableLambda = composableLambdaInstance(
        key = 1329310285,
        tracked = false
    ) @Composable { paddingValues: PaddingValues ->
        LoadingScreen(
            modifier = Modifier.padding(paddingValues)
        )
    }

    var scaffoldPreviewContent: ComposableLambda = composableLambdaInstance(
        key = 383689675,
        tracked = false
    ) @Composable {
        // The cast works because a ComposableLambda can be called with one argument, and Scaffold
        // passes its inner padding as that argument.
        Scaffold(
            content = scaffoldLoadingContent as @Composable (PaddingValues) -> Unit
        )
    }
}
