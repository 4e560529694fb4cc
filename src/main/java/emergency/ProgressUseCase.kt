package emergency

import app.error.ErrorInfo
import app.errorprocessing.ErrorProcessor
import app.util3.ObservableValue

/**
 * A use case that runs once and reports its progress (RUNNING, then SUCCESS or FAILURE) to its one
 * listener as it goes.
 */
abstract class ProgressUseCase<T>(val errorProcessor: ErrorProcessor) : ObservableValue<T>(), Runnable {

    /** The last update sent, null before the first. */
    val currentUpdate: T? get() = value

    open fun isRetryable(): Boolean = false

    fun postUpdate(update: T) {
        setValue(update)
    }

    /** The tasks' name for postUpdate. */
    fun emit(update: T) = postUpdate(update)

    fun toErrorInfo(throwable: Throwable): ErrorInfo = errorProcessor.toErrorInfo(throwable)

    /**
     * Stops the work this use case has started; true when a running request was cancelled. The
     * tasks override it to cancel their request.
     */
    open fun cancelRequest(): Boolean = false

    /** What UseCaseCallbackHolder calls to stop the use case. */
    fun cancel(): Boolean = cancelRequest()
}
