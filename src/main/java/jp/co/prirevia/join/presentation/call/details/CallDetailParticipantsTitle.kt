/*
 * Renders a one-line header for the participants section that shows how many participants the call
 * has, in upper case.
 */
package jp.co.prirevia.join.presentation.call.details

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.co.prirevia.join.R
import app.mivalia.CallDetail
import app.theme.AppFonts

class CallDetailParticipantsTitle(private val detail: CallDetail) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // The count is the size of the participants list, so a call with no participants shows
        // zero.
        val participantsCount = detail.call.participants.size
        // The count is formatted into the string resource first, and then the whole result is
        // upper-cased with Kotlin's locale-invariant rules. For example, three participants put 3
        // into the format. Text too long for one line ends in an ellipsis.
        Text(
            text = stringResource(
                R.string.join_call_info_participants,
                participantsCount
            )
                .uppercase(),
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
            fontSize = 14.sp,
            fontFamily = AppFonts.brownFontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
