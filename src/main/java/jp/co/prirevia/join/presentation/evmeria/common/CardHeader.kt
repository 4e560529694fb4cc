/*
 * Draws a one-row card header with a primary-tinted icon, a bold one-line title and optional
 * trailing content supplied by the caller. The title is upper-cased unless isUpperCase is false.
 */
package jp.co.prirevia.join.presentation.evmeria.common

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun CardHeader(
    @DrawableRes icon: Int,
    text: String,
    modifier: Modifier = Modifier,
    isUpperCase: Boolean = true,
    extraContent: (@Composable () -> Unit)? = null
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null content description means accessibility services do not announce the icon, so the
        // title beside it carries the meaning.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            tint = MaterialTheme.colors.primary
        )
        // The title's weight of 1 makes it take all remaining width, which pushes extraContent to
        // the end of the row; a long title is cut off with an ellipsis.
        Text(
            text = if (isUpperCase) text.uppercase() else text,
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .weight(1f),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        extraContent?.invoke()
    }
}
