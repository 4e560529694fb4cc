/*
 * Three states: loading, content, or empty, where empty records whether a search is active.
 */
package jp.co.prirevia.join.presentation.people.groups

sealed class GroupsState {
    data class Empty(val isSearching: Boolean = false) : GroupsState()
    object LoadingState : GroupsState()
    object ContentState : GroupsState()
}
