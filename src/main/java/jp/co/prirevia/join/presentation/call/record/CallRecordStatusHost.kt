package jp.co.prirevia.join.presentation.call.record

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView

/**
 * The call screen's recording status (the top panel's record_status, layout video_call_top_panel_layout):
 * CallRecordStatus over the call view model's recording state (callrecord/CallRecordUiState).
 */
class CallRecordStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    @Composable
    override fun Content() {
        CallRecordStatusLambda()
    }
}
