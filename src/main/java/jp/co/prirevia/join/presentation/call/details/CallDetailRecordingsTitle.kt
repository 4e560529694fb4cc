/*
 * Renders a one-line header for the recordings section: the localized title followed by the
 * recording count in parentheses, all in upper case.
 */
package jp.co.prirevia.join.presentation.call.details

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.call.CallRecording
import app.theme.AppFonts

class CallDetailRecordingsTitle(private val callRecordings: List<CallRecording>) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // The count is appended after the resource text instead of being formatted into it. With
        // two recordings and a title T, the result is "T (2)" upper-cased. No overflow mode is set
        // here.
        Text(
            text = "${stringResource(R.string.join_call_recording_list_title)} (${callRecordings.size})".uppercase(),
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
            fontSize = 14.sp,
            fontFamily = AppFonts.brownFontFamily,
            maxLines = 1
        )
    }
}
