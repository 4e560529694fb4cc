/*
 * Stored composable lambda that renders the authorized-representative drawable through LabelIcon.
 */
package jp.co.prirevia.join.presentation.eu_label

import androidx.compose.runtime.Composable
import jp.co.prirevia.join.R

val authorizedRepLambda: @Composable () -> Unit = {
    LabelIcon(drawable = R.drawable.ic_eu_authorized_representative)
}
