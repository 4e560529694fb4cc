package app.ui

import java.util.TimerTask

/**
 * A [TimerTask] implementation that executes a given callback function.
 *
 * @property action The callback function to be executed when the timer task runs.
 */
class CallbackTimerTask(private val action: () -> Unit) : TimerTask() {
    /**
     * Runs on the Timer thread; a throwing action kills that Timer.
     */
    override fun run() {
        action()
    }
}
