/*
 * Draws the filter screen's app bar: a white-themed JoinAppBar showing the title, with a clear
 * icon as its navigation button that calls onClose. By default onClose does nothing, so tapping
 * the icon has no effect unless the caller supplies a handler.
 */
package jp.co.prirevia.join.presentation.dicom.browser.list.filter

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import jp.co.prirevia.join.presentation.common.compose.JoinAppBar
import jp.co.prirevia.join.presentation.common.compose.JoinAppBarTheme

@Composable
fun ExamFilterHeader(
    title: String,
    modifier: Modifier = Modifier,
    onClose: () -> Unit = {},
) {
    JoinAppBar(
        title = title,
        modifier = modifier,
        theme = JoinAppBarTheme.White,
        navigationIcon = {
            IconButton(
                onClick = onClose,
            ) {
                // contentDescription is null, so accessibility services get no label for this
                // button.
                Icon(imageVector = Icons.Rounded.Clear, contentDescription = null)
            }
        }
    )
}
