/*
 * States of the group selection screen: loading, empty (optionally while searching), or content.
 */
package jp.co.prirevia.join.presentation.group.selection

sealed interface SelectionState {
    object Loading: SelectionState
    data class Empty(val isSearching: Boolean = false): SelectionState
    object Content: SelectionState
}
