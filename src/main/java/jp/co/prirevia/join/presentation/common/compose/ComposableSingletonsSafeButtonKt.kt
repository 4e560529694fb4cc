/*
 * Provides one shared composable lambda whose body draws nothing, for callers that need a content
 * slot that stays empty.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsSafeButtonKt {
    var emptyContent: ComposableLambda = composableLambdaInstance(
        key = -725569278,
        tracked = false
    ) @Composable {
    }
}
