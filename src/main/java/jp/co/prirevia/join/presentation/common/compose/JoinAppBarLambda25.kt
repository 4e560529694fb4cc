/*
 * Fills an app bar action row with two icon buttons in call order: the search-participant label
 * first, then the video-call icon. Each button has its own click handler object.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object JoinAppBarLambda25 {
    @JvmStatic
    @Composable
    operator fun invoke(scope: RowScope) {
        IconButton(
            onClick = JoinAppBarLambda25_1,
            content = { JoinAppBarLambda23() }
        )

        IconButton(
            onClick = JoinAppBarLambda25_2,
            content = { JoinAppBarLambda24() }
        )
    }
}
