/*
 * Wraps the call-actions UI as a composable lambda object that holds the five values it needs.
 * Each time it is invoked, it passes them unchanged, in declaration order, to CallActions.
 */
package jp.co.prirevia.join.presentation.call.details

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import jp.co.prirevia.join.domain.model.call.RtcMediaType
import app.mivalia.CallDetail

class CallActionsComposable(
    private val isOngoingCall: Boolean,
    private val callDetail: CallDetail,
    private val doesUserBelongToGroup: Boolean,
    private val scaffoldState: ScaffoldState,
    private val onCallBack: (RtcMediaType) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CallActions(
            isOngoingCall,
            callDetail,
            doesUserBelongToGroup,
            scaffoldState,
            onCallBack
        )
    }
}
