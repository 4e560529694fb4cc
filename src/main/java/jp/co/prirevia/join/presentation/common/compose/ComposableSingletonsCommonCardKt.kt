/*
 * Holds the composable lambdas for the common card preview. commonCardLambda5 wraps a Scaffold
 * whose content is commonCardLambda4. That lambda renders commonCard titled "User Information",
 * with commonCardLambda3 as its body.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable

internal object ComposableSingletonsCommonCardKt {
    var commonCardLambda1 = ComposableSingletonsCommonCardKt1_0

    var commonCardLambda2 = ComposableSingletonsCommonCardKt2_0

    var commonCardLambda3 = ComposableSingletonsCommonCardKt3_0

    /**
     * commonCardLambda3 is read inside the lambda body, so reassigning that var changes the card
     * body on the next composition.
     */
    var commonCardLambda4: @Composable (PaddingValues) -> Unit =
        {
            commonCard(
                title = "User Information",
                content = commonCardLambda3
            )
        }

    var commonCardLambda5: @Composable () -> Unit =
        {
            Scaffold(
                content = commonCardLambda4
            )
        }
}
