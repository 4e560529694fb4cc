/*
 * Holds the state and actions behind the user contact screen. uiStateFlow merges the observed user
 * with the connection state that the screen reports through onConnectionStateChanged. The user is
 * refreshed from the back end at creation and on each report of AVAILABLE. The contact, block,
 * delete and unblock actions each run in viewModelScope and report failures as one-off
 * ContactEvent values on eventFlow.
 */
package jp.co.prirevia.join.presentation.user_contact

import androidx.lifecycle.viewModelScope
import jp.co.prirevia.join.presentation.common.compose.network.ConnectionState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import result.Result2 as Result
import app.ui.util.getLocalPart
import result.isSuccess
import app.ui.SharingConfig
import usercontact.UseCases
import app.messages.ScopedViewModel

class UserViewModel(
    private val userId: String,
    private val useCases: UseCases,
) : ScopedViewModel() {
    /**
     * Without replay, an event emitted while nothing collects eventFlow is dropped and not
     * delivered later.
     */
    private val _events = MutableSharedFlow<ContactEvent>()
    val eventFlow = _events.asSharedFlow()

    /**
     * Starts as UNKNOWN, so a missing user yields Initial until the screen reports a connection
     * state.
     */
    private val _connectionState = MutableStateFlow<ConnectionState>(ConnectionState.UNKNOWN)

    val userFlow = useCases.userPreferences.userRepository.observeUser(userId)

    // A known user is shown; otherwise the state depends on connectivity.
    val uiStateFlow: StateFlow<ContactState> =
        combine(
            userFlow,
            _connectionState,
        ) { user, connectionState ->
            when {
                // uiStateFlow holds Loading until combine emits its first value; a non-null user
                // gives Success whatever the connection.
                user != null -> {
                    ContactState.Success(user)
                }
                // Example: with a null user, UNKNOWN gives Initial, while AVAILABLE gives
                // Error(-1).
                connectionState != ConnectionState.AVAILABLE -> {
                    ContactState.Initial
                }
                else -> {
                    ContactState.Error(errorCode = -1)
                }
            }
        }.stateIn(viewModelScope, SharingConfig.sharingPolicy, ContactState.Loading)

    init {
        viewModelScope.launch {
            // The refresh uses only the local part of userId, while observeUser receives the full
            // userId.
            useCases.userAuth.userRepository.refreshUser(userId.getLocalPart())
        }
    }

    fun onConnectionStateChanged(connectionState: ConnectionState) {
        _connectionState.value = connectionState
        // Every call with AVAILABLE launches a refresh, even if the state was already AVAILABLE.
        if (connectionState == ConnectionState.AVAILABLE) {
            viewModelScope.launch {
                useCases.userAuth.userRepository.refreshUser(userId.getLocalPart())
            }
        }
    }

    /**
     * The parameter shadows the constructor's userId, so this action and the ones below use the id
     * passed in.
     */
    fun addUserAsContact(userId: String) {
        viewModelScope.launch {
            val result = useCases.contactLookup.fetchContact(userId)
            when {
                // A success with a null chatJid matches no branch and emits nothing.
                result.isSuccess() && (result as Result.Success).data.chatJid != null -> {
                    _events.emit(ContactEvent.OpenChat((result as Result.Success).data.chatJid!!))
                }
                !result.isSuccess() -> {
                    _events.emit(ContactEvent.ErrorEvent((result as Result.Error).errorCode))
                }
            }
        }
    }

    fun blockUser(userId: String) {
        viewModelScope.launch {
            val result = useCases.blockUserUseCase.blockUser(userId)
            when {
                // A success emits no event.
                !result.isSuccess() -> {
                    _events.emit(ContactEvent.ErrorEvent((result as Result.Error).errorCode))
                }
            }
        }
    }

    fun deleteContact(userId: String) {
        viewModelScope.launch {
            val result = useCases.contactList.contactRepository.setNoticeRead(userId, false)
            when {
                // Only a failure is reported, as an ErrorEvent carrying its error code.
                !result.isSuccess() -> {
                    _events.emit(ContactEvent.ErrorEvent((result as Result.Error).errorCode))
                }
            }
        }
    }

    fun unblockUser(userId: String) {
        viewModelScope.launch {
            val result = useCases.userLogin.userRepository.notifyUser(userId)
            when {
                // A failure emits ErrorEvent and skips the refresh below.
                !result.isSuccess() -> {
                    _events.emit(ContactEvent.ErrorEvent((result as Result.Error).errorCode))
                }
                // the user as the back end has them again (a contact kept while blocked is one again)
                else -> useCases.userAuth.userRepository.refreshUser(userId.getLocalPart())
            }
        }
    }
}
