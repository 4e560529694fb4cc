/*
 * Models the user manual screen's load state as idle, an open stream, or failure.
 */
package jp.co.prirevia.join.presentation.profile.usermanual

import java.io.InputStream

sealed interface UserManualState {
    object Idle : UserManualState

    data class Success(val inputStream: InputStream) : UserManualState

    data class Error(val errorCode: Int = -1) : UserManualState
}
