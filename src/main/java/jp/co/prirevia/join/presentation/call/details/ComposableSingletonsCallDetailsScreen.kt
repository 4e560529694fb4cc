/*
 * Keeps fixed composable lambdas for a call details screen: a back-arrow icon, an italic
 * no-recordings message, a card list item that shows that message, and a spacer list item. As
 * object properties, each lambda is created once and shared by every caller.
 */
package jp.co.prirevia.join.presentation.call.details

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.co.prirevia.join.R
import app.theme.AppFonts

object ComposableSingletonsCallDetailsScreen {
    /**
     * Passes null as contentDescription, so the arrow gets no accessibility label of its own.
     */
    val callIcon: @Composable () -> Unit = {
        Icon(
            Icons.Filled.ArrowBack,
            contentDescription = null,
        )
    }

    val noRecordingsText: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.join_call_no_recordings),
            modifier = Modifier.padding(20.dp),
            fontSize = 12.sp,
            fontStyle = FontStyle.Italic,
            fontFamily = AppFonts.brownFontFamily,
        )
    }

    /**
     * Spans the full width minus 20dp on each side, and the message lambda above supplies the
     * card's content. The Int argument to RoundedCornerShape rounds the corners by 5 percent of
     * the size, not by 5dp.
     */
    val noRecordingsItem: @Composable LazyItemScope.() -> Unit = {
        Surface(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = 20.dp, vertical = 4.dp),
            shape = RoundedCornerShape(5),
            color = MaterialTheme.colors.surface,
            content = noRecordingsText
        )
    }

    /**
     * Adds a fixed 16dp vertical gap as its own list item.
     */
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
    }
}
