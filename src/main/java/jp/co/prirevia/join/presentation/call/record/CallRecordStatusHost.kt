package jp.co.prirevia.join.presentation.call.record

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView

/**
 * The call screen's recording status (the top panel's record_status, layout video_call_top_panel_layout).
 * It draws nothing while the call screen's recording state (CallRecordStatus over CallRecordUiState) is out
 * of the build: the README's "Part calls" names those files.
 */
class CallRecordStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    @Composable
    override fun Content() {
    }
}
