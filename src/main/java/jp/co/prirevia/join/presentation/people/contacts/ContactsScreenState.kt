/*
 * Models what the contacts screen shows: loading, a user list, or no results.
 */
package jp.co.prirevia.join.presentation.people.contacts

import user.User

sealed class ContactsScreenState {

    data class Ready(val contacts: List<User>) : ContactsScreenState()
    data class Empty(val isSearching: Boolean) : ContactsScreenState()

    object Loading : ContactsScreenState()
}
