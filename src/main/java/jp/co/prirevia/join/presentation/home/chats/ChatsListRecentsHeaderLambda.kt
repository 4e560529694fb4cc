/*
 * Composes the recents section's sticky header. Its title is the recents counter string formatted
 * with the size of unpinnedChats, as captured when the object was built.
 */
package jp.co.prirevia.join.presentation.home.chats

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import chat.domain.Chat
import jp.co.prirevia.join.R

class ChatsListRecentsHeaderLambda(
    private val unpinnedChats: List<Chat>,
) {
    @Composable
    operator fun invoke(stickyHeader: LazyItemScope) = Header(
        title = stringResource(R.string.join_chat_recents_counter, unpinnedChats.size)
    )
}
