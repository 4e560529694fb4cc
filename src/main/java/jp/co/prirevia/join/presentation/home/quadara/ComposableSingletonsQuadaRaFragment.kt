package jp.co.prirevia.join.presentation.home.quadara

import androidx.compose.runtime.Composable
import jp.co.prirevia.join.theme.JoinTheme

@Suppress("ktlint:standard:class-naming")
internal object ComposableSingletonsQuadaRaFragment {
    val quadaRaScreenLambda: @Composable () -> Unit =
        @Composable {
            QuadaRaScreen()
        }

    /**
     * Declared after quadaRaScreenLambda, so that property is already initialized when
     * referenced here.
     */
    val quadaRaFragmentThemedLambda: @Composable () -> Unit =
        @Composable {
            JoinTheme(content = quadaRaScreenLambda)
        }
}
