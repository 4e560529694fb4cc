/*
 * Supplies a composable lambda that draws the browser icon vector without a content description.
 */
package jp.co.prirevia.join.presentation.dicom.browser

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import icons.BrowserIcons

val browserScreenLambda: @Composable () -> Unit = {
    Icon(
        imageVector = BrowserIcons.vector(),
        contentDescription = null
    )
}
