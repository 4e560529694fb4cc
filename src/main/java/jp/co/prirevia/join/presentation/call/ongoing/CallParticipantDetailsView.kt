/*
 * Hosts Compose UI inside the classic View system by drawing CallParticipantDetails within
 * JoinTheme; @JvmOverloads supplies the two-argument constructor that XML inflation calls.
 */
package jp.co.prirevia.join.presentation.call.ongoing

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import jp.co.prirevia.join.theme.JoinTheme

class CallParticipantDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    @Composable
    override fun Content() {
        // The call's participants and status, from the screen's CallViewModel.
        JoinTheme {
            CallParticipantDetails()
        }
    }
}
