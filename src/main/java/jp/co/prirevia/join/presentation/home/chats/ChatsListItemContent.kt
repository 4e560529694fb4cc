/*
 * Renders one chat row of a lazy list. It takes the chat at the given index and gives the row a
 * spring placement animation with no fades. It also passes a remembered pinned-click handler that
 * writes the option-menu flag and the selected chat.
 */
package jp.co.prirevia.join.presentation.home.chats

import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import chat.domain.Chat

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LazyItemScope.ChatsListItemContent(
    items: List<Chat>,
    index: Int,
    onChatClick: (Chat) -> Unit,
    showChatOptionMenu: MutableState<Boolean>,
    selectedChat: MutableState<Chat?>
) {
    // Throws if index is outside items.
    val chat = items[index]
    val itemModifier = Modifier.animateItem(
            fadeInSpec = null, fadeOutSpec = null, placementSpec =
        spring(stiffness = 400f, visibilityThreshold = IntOffset.VisibilityThreshold)
    )
    // Keyed on both state holders, so the handler is rebuilt only when either holder changes. The
    // same lambda is kept across recompositions.
    val handlerLambda = remember(showChatOptionMenu, selectedChat) {
        ChatsListPinnedClickLambda(showChatOptionMenu, selectedChat)::invoke
    }
    ChatItem(itemModifier, chat, onChatClick, handlerLambda)
}
