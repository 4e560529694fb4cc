/*
 * Draws one row of the chat list in Compose: the avatar, a bold name line, a one-line preview of
 * the last message and an unread badge. Taps and long presses go back to the caller with the chat.
 * The preview is built once for each chat value and kept across recompositions, so redrawing the
 * row does not rebuild it.
 */
package jp.co.prirevia.join.presentation.home.chats

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppFonts
import app.inject.notification.LastMessagePreviews
import chat.domain.Chat
import jp.co.prirevia.join.presentation.common.compose.ScalableUserGroupAvatar

/**
 * One row of the chat list: the chat's avatar, its name, its last message and its unread count.
 * A tap opens the chat; a long press opens its options.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ChatItem(
    modifier: Modifier = Modifier,
    chat: Chat,
    onChatClick: (Chat) -> Unit,
    onChatLongClick: (Chat) -> Unit,
) {
    // The click handler comes before the background and padding, so the whole padded row takes
    // taps and long presses, not only its content.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .combinedClickable(onClick = { onChatClick(chat) }, onLongClick = { onChatLongClick(chat) })
            .background(MaterialTheme.colors.surface)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The avatar is drawn from the chat's title, while the bold name line below uses its
        // subtitle.
        ScalableUserGroupAvatar(avatarData = chat.getTitle(), avatarSize = 50f, isGroup = chat.isGroup, iconSize = 20f)
        Spacer(modifier = Modifier.width(8.dp))
        // The weight gives the text column all the width that the avatar, spacer and badge leave.
        // Long names and previews then ellipsize instead of pushing the badge off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = chat.getSubtitle(),
                fontSize = 18.sp,
                fontWeight = FontWeight.W800,
                fontFamily = AppFonts.brownFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // the last activity as the chat's preview words it: a text rendered from its markdown, a case event's title ...
            val context = LocalContext.current
            // The cache is keyed on chat, so the preview is rebuilt only when the chat is no
            // longer equal to the previous one. While it stays equal, the cached preview is kept.
            val preview = remember(chat) { LastMessagePreviews.buildPreview(context, chat) }
            Text(preview.previewContent, fontSize = 14.sp, color = AppColors.gray, overflow = TextOverflow.Ellipsis, maxLines = 1)
        }
        // The badge shows only for a positive count, so zero hides it. The number is printed in
        // full: a count of 120 shows as 120.
        if (chat.unreadCount > 0) {
            Text(
                text = chat.unreadCount.toString(),
                modifier = Modifier
                    .background(AppColors.red, CircleShape)
                    .padding(horizontal = 8.dp, vertical = 2.dp),
                color = AppColors.white,
                fontSize = 12.sp,
            )
        }
    }
}
