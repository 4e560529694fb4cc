package app.ui

import java.util.Timer
import kotlin.concurrent.schedule

/**
 * A utility class for scheduling delayed actions using a [Timer].
 * It allows scheduling a function to run after a specified delay and
 * ensures that only the most recently scheduled task is executed by canceling
 * any pending tasks when a new one is scheduled.
 *
 * Usage:
 * ```
 * val scheduler = TimerScheduler()
 * scheduler.scheduleAction(3000) { println("3 sec elapsed") }
 * ```
 */
class TimerScheduler {

    /**
     * Constructing a Timer starts its thread immediately.
     */
    private var timer: Timer = Timer()

    /**
     * Schedules [action] to execute after the given [delayMillis] milliseconds.
     * If a previous action was scheduled but not yet executed, it is cancelled.
     *
     * @param delayMillis Delay in milliseconds before executing the action.
     * @param action The lambda function/action to run after the delay.
     */
    fun scheduleAction(delayMillis: Long, action: () -> Unit) {
        try {
            timer.cancel()
        } catch (ignore: IllegalStateException) {
            // Ignored; a fresh timer is created below
        } finally {
            // A cancelled Timer rejects new tasks, so every call needs a new Timer and thread.
            timer = Timer()
            timer.schedule(delayMillis) { action() }
        }
    }

    /**
     * Runs [action] once a second, from a second from now, until cancelTimer (the camera's
     * recording clock). A pending action is cancelled first.
     */
    fun schedule(action: () -> Unit) {
        timer.cancel()
        timer = Timer()
        timer.schedule(1000L, 1000L) { action() }
    }

    /**
     * Cancels the currently scheduled action if it has not yet been executed.
     */
    fun cancelTimer() {
        // The timer stays cancelled until the next scheduleAction; an action already running is
        // not interrupted.
        timer.cancel()
    }

}
