package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object JoinAppBarLambda30 {
    @JvmStatic
    @Composable
    operator fun invoke() {
        // Null contentDescription, so screen readers give this icon no label.
        Icon(imageVector = e1.f_2.a(), contentDescription = null)
    }
}
