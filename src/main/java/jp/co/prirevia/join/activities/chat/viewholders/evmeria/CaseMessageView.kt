/*
 * Wraps the CaseMessage composable in a classic Android view, inside the app theme, so view-based
 * layouts can host it.
 */
package jp.co.prirevia.join.activities.chat.viewholders.evmeria

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import jp.co.prirevia.join.theme.JoinTheme

class CaseMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    var onLongClick: () -> Unit = {}
    var onClick: (String) -> Unit = {}

    /**
     * This is backed by Compose state, so assigning a new value recomposes the content. The
     * callbacks above are plain fields that are read only when Content runs.
     */
    var caseEventInfo: CaseEventInfo by mutableStateOf(CaseEventInfo())

    @Composable
    override fun Content() {
        JoinTheme {
            CaseMessage(
                caseEventInfo = caseEventInfo,
                onLongClick = onLongClick,
                onCaseClick = onClick
            )
        }
    }
}
