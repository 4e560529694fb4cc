/*
 * Pairs a chat action type with its integer text and icon values.
 */
package app.chat.action

import jp.co.prirevia.join.presentation.chat.room.cotrols.ChatAction

data class ChatActionItem(
    val type: ChatAction,
    val text: Int,
    val icon: Int
)
