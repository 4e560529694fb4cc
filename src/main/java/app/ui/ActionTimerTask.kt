package app.ui

import java.util.TimerTask

/**
 * A [TimerTask] implementation that executes a given action.
 *
 * @property action The action to be executed when the task is run.
 */
class ActionTimerTask(private val action: () -> Unit) : TimerTask() {
    /**
     * Executes on the Timer's thread; exceptions escaping terminate the Timer.
     */
    override fun run() {
        action()
    }
}
