package sessiontimeout

import account.update.ScreenLockProvider
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.messages.LiveEvent
import app.messages.ScopedViewModel
import jp.co.prirevia.join.presentation.model.SessionTimeout

/**
 * The session lock dialog's model: the timeouts the user may choose, the one in force (bound to the
 * dialog's spinner), and saving the chosen one. timeoutEvents fires once it is saved.
 */
class SessionTimeoutViewModel(private val screenLockProvider: ScreenLockProvider) : ScopedViewModel() {
    val sessionTimeouts = MutableLiveData<List<SessionTimeout>>()
    val timeoutEvents = LiveEvent<Unit>()
    val label = ObservableField<String>()
    val timeout = ObservableField<SessionTimeout>()

    override fun onRelease() {
        sessionTimeouts.value = SessionTimeout.getUserSelectableValues()
        timeout.set(screenLockProvider.getScreenLock().sessionExpiry.sessionTimeout)
    }

    fun saveTimeout() {
        val selected = timeout.get()
        if (selected != null) {
            screenLockProvider.setSessionTimeout(selected.timeoutMs)
        }
        timeoutEvents.setValue(Unit)
    }
}
