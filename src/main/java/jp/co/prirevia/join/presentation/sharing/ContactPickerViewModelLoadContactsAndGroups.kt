package jp.co.prirevia.join.presentation.sharing

import jp.co.prirevia.join.R

suspend fun ContactPickerViewModel.loadContactsAndGroups() {
    // Contacts get the query as is, null included; groups get an empty string instead of null.
    contacts.value = getContactsUseCase(searchQuery)
    groups.value = getGroupsUseCase(searchQuery.orEmpty())

    val isListNotEmpty = !groups.value.isNullOrEmpty() || !contacts.value.isNullOrEmpty()
    isLoading.set(isListNotEmpty)

    // count holds the empty-state message: null if either list has items, otherwise chosen by
    // whether a query was given.
    if (isListNotEmpty) {
        count.set(null)
        return
    }
    // With no query, an empty result means no friends at all rather than no search match.
    if (searchQuery == null) {
        count.set(R.string.no_friend_message)
        return
    }
    count.set(R.string.search_returned_no_results)
}
