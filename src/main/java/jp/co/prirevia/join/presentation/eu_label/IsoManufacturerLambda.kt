/*
 * Stored composable lambda that renders the ISO manufacturer drawable through LabelIcon.
 */
package jp.co.prirevia.join.presentation.eu_label

import androidx.compose.runtime.Composable
import jp.co.prirevia.join.R

val isoManufacturerLambda: @Composable () -> Unit = {
    LabelIcon(drawable = R.drawable.ic_iso_manufacturer)
}
