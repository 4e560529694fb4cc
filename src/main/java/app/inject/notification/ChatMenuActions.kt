/*
 * Holds the fixed option items for a chat menu dialog as shared singletons. Pin and unpin share
 * one id, as do notification off and on, so only the label tells each pair apart; delete and
 * cancel are flagged red, and cancel is also bold.
 */
package app.inject.notification

import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.TextOptionDialogItem

object ChatMenuActions {
    val pinChatAction = TextOptionDialogItem(
        id = "TOGGLE_PINNED_STATUS",
        text = R.string.join_chat_pin_mobile
    )
    val unpinChatAction = TextOptionDialogItem(
        id = "TOGGLE_PINNED_STATUS",
        text = R.string.join_chat_unpin_mobile
    )
    val notificationOffAction = TextOptionDialogItem(
        id = "TOGGLE_NOTIFICATION",
        text = R.string.join_chat_notification_off
    )
    val notificationOnAction = TextOptionDialogItem(
        id = "TOGGLE_NOTIFICATION",
        text = R.string.join_chat_notification_on
    )
    val deleteChatAction = TextOptionDialogItem(
        id = "DELETE_CHAT",
        text = R.string.join_action_delete_chat,
        isRed = true
    )
    val cancelAction = TextOptionDialogItem(
        id = "CANCEL",
        text = R.string.cancel,
        isRed = true,
        isBold = true
    )
}
