/*
 * Ties the banner manager to a lifecycle owner. On resume it refreshes in-call state and restarts
 * the timer if a call is shown, and otherwise reloads the group's call. On stop it shuts the timer
 * down, and on destroy it removes itself as an observer.
 */
package jp.co.prirevia.join.presentation.call.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.launch

class OngoingCallBannerManagerLifecycleObserver(
    val manager: OngoingCallBannerManager
): DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
        if (manager.hasOngoingCall.value == true) {
            manager.updateInCallState()
            manager.startTimer()
        } else {
            manager.coroutineScope.launch {
                manager.loadOngoingGroupCall()
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
        // The executor is not cleared here; the next startTimer on resume replaces it with a new
        // one.
        manager.refreshExecutor?.shutdown()
    }

    override fun onStart(owner: LifecycleOwner) {
    }
}
