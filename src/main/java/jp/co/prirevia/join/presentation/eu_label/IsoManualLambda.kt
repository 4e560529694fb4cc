/*
 * Composable lambda that draws the ISO manual drawable directly as an Image rather than through
 * LabelIcon, without a content description.
 */
package jp.co.prirevia.join.presentation.eu_label

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import jp.co.prirevia.join.R
import resources.ImageResources.painterResource

val isoManualLambda: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_iso_manual),
        contentDescription = null
    )
}
