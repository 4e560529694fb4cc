/*
 * Holds one shared composable lambda that shows the loading screen, so every caller reuses the
 * same instance instead of building one.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsJoinWebViewKt {
    var loadingContent: ComposableLambda = composableLambdaInstance(
        key = -1238650763,
        tracked = false
    ) @Composable {
        LoadingScreen()
    }
}
