package jp.co.prirevia.join.presentation.chat.room.message

internal suspend fun MessageViewModel.fetchMessagesForScroll() {
    // Always fetches with canAddItems set to true; no other mode is offered here.
    fetchMessagesInBg(canAddItems = true)
}
