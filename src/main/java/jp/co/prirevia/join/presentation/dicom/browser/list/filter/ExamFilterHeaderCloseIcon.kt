/*
 * Shows the close drawable as a decorative icon; its null content description leaves it without an
 * accessibility label.
 */
package jp.co.prirevia.join.presentation.dicom.browser.list.filter

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import jp.co.prirevia.join.R

@Composable
internal fun ExamFilterHeaderCloseIcon() {
    Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = null
    )
}
