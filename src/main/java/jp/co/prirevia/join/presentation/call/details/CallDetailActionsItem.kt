/*
 * Holds the call state, the group-membership flag, the scaffold state and the media callback as
 * fields. It renders CallActions with them each time the lazy list composes this item.
 */
package jp.co.prirevia.join.presentation.call.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import jp.co.prirevia.join.domain.model.call.RtcMediaType
import app.mivalia.CallDetail

/**
 * Lazy-list counterpart of CallActionsComposable, passing the same five values to CallActions.
 */
class CallDetailActionsItem(
    private val hasOngoingCall: Boolean,
    private val detail: CallDetail,
    private val doesUserBelongToGroup: Boolean,
    private val scaffoldState: ScaffoldState,
    private val onCallBack: (RtcMediaType) -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // Only the first value is positional; the rest are named. doesUserBelongToGroup goes in as
        // isJoiningOngoingCall.
        CallActions(
            hasOngoingCall,
            callDetail = detail,
            isJoiningOngoingCall = doesUserBelongToGroup,
            scaffoldState = scaffoldState,
            onCallBack = onCallBack,
        )
    }
}
