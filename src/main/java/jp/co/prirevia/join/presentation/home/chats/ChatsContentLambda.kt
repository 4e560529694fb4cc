/*
 * Bundles the callbacks, the shared screen state and a modifier into one object whose composable
 * invoke renders ChatsContent with them. The State object is handed on as is, so ChatsContent
 * reads its value during its own composition.
 */
package jp.co.prirevia.join.presentation.home.chats

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import chat.domain.Chat

class ChatsContentLambda(
    private val onViewTermsOfUse: () -> Unit,
    private val screenState: State<ChatListUiState>,
    private val onChatClick: (Chat) -> Unit,
    private val onPinClick: (Chat) -> Unit,
    private val onNotificationClick: (Chat) -> Unit,
    private val onDeleteChatClick: (Chat) -> Unit,
    private val modifier: Modifier,
    private val isTermsOfUseAcceptPending: Boolean,
) {
    @Composable
    operator fun invoke() {
        // The pending terms-of-use acceptance flag becomes showTermsOfUseBanner. It is fixed at
        // construction, so a change in acceptance only shows up in a new instance.
        ChatsContent(
            onViewTermsOfUse = onViewTermsOfUse,
            screenState = screenState,
            onChatClick = onChatClick,
            onPinClick = onPinClick,
            onNotificationClick = onNotificationClick,
            onDeleteChatClick = onDeleteChatClick,
            modifier = modifier,
            showTermsOfUseBanner = isTermsOfUseAcceptPending
        )
    }

}
