/*
 * Renders one chat row of the lazy list by index. It looks up the chat, wires a long press that
 * opens the option menu for that chat through the two shared MutableStates, and gives the row a
 * placement animation.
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

class ChatsListItemContentLambda(
    private val items: List<Chat>,
    private val onChatClick: (Chat) -> Unit,
    private val showChatOptionMenu: MutableState<Boolean>,
    private val selectedChat: MutableState<Chat?>,
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        // The index must lie within items, otherwise the lookup throws, so the lazy list has to be
        // sized from this same list.
        val chat = items[index]
        
        // The lambda is remembered per pair of state objects, so recompositions reuse it. It
        // raises the menu flag before storing the chat it receives.
        val onLongPress = remember(showChatOptionMenu, selectedChat) {
            { chat: Chat -> showChatOptionMenu.value = true; selectedChat.value = chat }
        }
        // animateItem needs the LazyItemScope receiver. Both fade specs are null, so only position
        // changes animate, using a spring with stiffness 400.
        val modifier = with(item) {
            Modifier.animateItem(
            fadeInSpec = null, fadeOutSpec = null, placementSpec =
                spring(stiffness = 400f, visibilityThreshold = IntOffset.VisibilityThreshold)
            )
        }
        
        ChatItem(modifier, chat, onChatClick, onLongPress)
    }
}
