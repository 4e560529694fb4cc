/*
 * Holds one composable lambda that draws the add-case drawable as an Icon, so callers can reuse a
 * single instance instead of creating a new lambda each time.
 */
package jp.co.prirevia.join.presentation.home.quadara

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import jp.co.prirevia.join.R

@Suppress("ktlint:standard:class-naming")
internal object ComposableSingletonsQuadaRaScreen {
    val addCaseIconLambda: @Composable () -> Unit =
        @Composable {
            Icon(
                painter = painterResource(id = R.drawable.ic_add_case),
                contentDescription = "",
            )
        }
}
