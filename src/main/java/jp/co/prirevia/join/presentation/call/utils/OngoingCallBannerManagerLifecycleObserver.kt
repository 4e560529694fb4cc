package jp.co.prirevia.join.presentation.call.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import coroutines.c

class OngoingCallBannerManagerLifecycleObserver(
    val manager: OngoingCallBannerManager
): DefaultLifecycleObserver {
    override fun d(owner: LifecycleOwner) {
    }

    /**
     * Known call: refresh in-call state and restart the timer; otherwise launch a load through the
     * manager's scope.
     */
    override fun c(owner: LifecycleOwner) {
        if (manager.hasOngoingCall.f() == true) {
            manager.updateInCallState()
            manager.startTimer()
        } else {
            manager.coroutineScope.c {
                manager.loadOngoingGroupCall()
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.c(this)
    }

    override fun h(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
        // The timer stays stopped until startTimer runs again.
        manager.refreshExecutor?.shutdown()
    }

    override fun onStart(owner: LifecycleOwner) {
    }
}
