/*
 * Embeds the CallParticipantAvatarsLandscape composable in a classic Android View, mirroring the
 * portrait host but rendering the landscape variant.
 */
package jp.co.prirevia.join.presentation.call.ongoing

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import jp.co.prirevia.join.theme.JoinTheme

/**
 * XML inflation needs the generated (Context, AttributeSet) constructor; set is non-default, so
 * code callers must pass it, even null.
 */
class CallParticipantAvatarsViewLandscape @JvmOverloads constructor(
    context: Context,
    set: AttributeSet?,
    defStyle: Int = 0
) : AbstractComposeView(context, set, defStyle) {

    @Composable
    override fun Content() {
        JoinTheme {
            CallParticipantAvatarsLandscape()
        }
    }
}
