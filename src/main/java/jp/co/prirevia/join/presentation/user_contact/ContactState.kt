/*
 * Load states for one contact: initial, loading, a loaded User, or an error code.
 */
package jp.co.prirevia.join.presentation.user_contact

import user.User

sealed interface ContactState {

    object Initial : ContactState

    object Loading : ContactState

    data class Success(val user: User) : ContactState

    data class Error(val errorCode: Int) : ContactState
}
