package executor

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs short blocking tasks (network calls the callers must not make on the main thread) one after
 * another on a background thread of its own.
 */
object TaskRunner {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "task-runner").apply { isDaemon = true }
    }

    fun execute(task: () -> Unit) {
        executor.execute(task)
    }
}
