/*
 * Holds a composable lambda that draws the right-chevron drawable as a decorative image, with no
 * content description for accessibility services.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import jp.co.prirevia.join.R

val commonCardLambda2: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_chevron_right),
        contentDescription = null
    )
}
