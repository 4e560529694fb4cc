/*
 * An empty composable lambda that draws nothing when it is invoked.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.runtime.Composable

val commonCardLambda1: @Composable () -> Unit = {
}
