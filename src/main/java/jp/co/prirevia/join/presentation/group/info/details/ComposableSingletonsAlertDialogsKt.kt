/*
 * Holds the fixed Compose content for a leave-group alert dialog: two RowScope text labels, which
 * fit content slots that take a row receiver, and two plain text blocks for a title and a message.
 * Each is a val on a singleton object, so every read returns the same lambda instance, and all
 * text comes from string resources, so it follows the device locale.
 */
package jp.co.prirevia.join.presentation.group.info.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import jp.co.prirevia.join.R

object ComposableSingletonsAlertDialogsKt {

    /**
     * The RowScope receiver lets this lambda be passed wherever a row content slot is expected.
     */
    val `lambda-1`: @Composable() (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.leave)
            )
    }

    val `lambda-2`: @Composable() (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.cancel)
            )
    }

    /**
     * The title is bold and uses onBackground so it stands out against the theme's background
     * colour.
     */
    val `lambda-3`: @Composable() () -> Unit = {
        Text(
            text = stringResource(R.string.leave_group),
            color = MaterialTheme.colors.onBackground,
            fontWeight = FontWeight.Bold
            )
    }

    val `lambda-4`: @Composable() () -> Unit = {
        Text(
            text = stringResource(R.string.join_group_leave_warning),
            color = MaterialTheme.colors.onBackground
            )
    }
}
