/*
 * Stored composable lambda that renders the ISO date-of-manufacture drawable through LabelIcon.
 */
package jp.co.prirevia.join.presentation.eu_label

import androidx.compose.runtime.Composable
import jp.co.prirevia.join.R

val isoDateLambda: @Composable () -> Unit = {
    LabelIcon(drawable = R.drawable.ic_iso_date_of_manufacture)
}
