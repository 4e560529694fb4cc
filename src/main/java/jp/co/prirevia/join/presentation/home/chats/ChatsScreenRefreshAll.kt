/*
 * Asks the chats view model to refresh all chats.
 */
package jp.co.prirevia.join.presentation.home.chats

internal fun refreshAllChats(
    viewModel: ChatsViewModel
) {
    viewModel.refreshAllChat()
}
