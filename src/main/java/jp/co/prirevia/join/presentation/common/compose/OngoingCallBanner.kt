/*
 * An Android View that wraps the ongoing-call banner composable so it can be used in View-based
 * layouts, styled with JoinTheme. The three display properties are Compose state, so setting them
 * from view code recomposes the banner. The click callback is a plain field, so it takes effect
 * only when the banner next recomposes.
 */
package jp.co.prirevia.join.presentation.common.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import jp.co.prirevia.join.domain.model.call.RtcMediaType
import jp.co.prirevia.join.theme.JoinTheme

class OngoingCallBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    var callMediaType: RtcMediaType by mutableStateOf(RtcMediaType.AUDIO)

    var callDuration: String by mutableStateOf("")

    var joiningThisOngoingCall: Boolean by mutableStateOf(false)

    /**
     * Receives the Context of the composition where the banner is drawn. It defaults to doing
     * nothing until a caller sets it.
     */
    var onJoinOngoingCallClick: (Context) -> Unit = {}

    @Composable
    override fun Content() {
        JoinTheme {
            OngoingCallBanner(
                mediaType = callMediaType,
                callDuration = callDuration,
                isJoiningThisOngoingCall = joiningThisOngoingCall,
                onJoinOngoingCallClick = onJoinOngoingCallClick
            )
        }
    }
}
