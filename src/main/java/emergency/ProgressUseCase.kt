package emergency

import app.errorprocessing.ErrorProcessor
import app.util3.ObservableValue

/**
 * A use case that runs once and reports its progress (RUNNING, then SUCCESS or FAILURE) to its one
 * listener as it goes.
 */
abstract class ProgressUseCase<T>(val errorProcessor: ErrorProcessor) : ObservableValue<T>(), Runnable {

    open fun isRetryable(): Boolean = false

    /** Set by [cancel]: a cancelled use case reports nothing more. */
    @Volatile
    var isCancelled = false
        private set

    fun cancel() {
        isCancelled = true
    }

    fun postUpdate(update: T) {
        if (!isCancelled) setValue(update)
    }
}
