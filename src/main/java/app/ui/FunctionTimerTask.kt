package app.ui

import java.util.TimerTask

/**
 * A [TimerTask] that executes a given function when the task is run.
 *
 * @property action The function to be executed.
 */
class FunctionTimerTask(private val action: () -> Unit) : TimerTask() {
    /**
     * Runs on the Timer's thread; an exception thrown here ends that Timer.
     */
    override fun run() {
        action()
    }
}
