/*
 * Runs one progress use case at a time and sends its updates to the callbacks given to execute.
 * execute registers the holder as listener and starts the use case. onChanged calls the callback
 * for each status, and any status other than RUNNING ends the run: it calls onCompleted and clears
 * all state so a new execute can start. cancel also clears the state.
 */
package app.messages

import emergency.ProgressUseCase
import app.error.ErrorInfo
import app.util3.ObservableValue
import jp.co.prirevia.join.domain.model.ProgressUpdate

class UseCaseCallbackHolder<U : ProgressUseCase<ProgressUpdate<T>>, T> :
    ObservableValue.OnChangeListener<ProgressUpdate<T>> {

    private var useCase: U? = null
    private var onRunning: (() -> Unit)? = null
    private var onSuccess: ((T) -> Unit)? = null
    private var onError: ((ErrorInfo) -> Unit)? = null
    private var onCompleted: (() -> Unit)? = null

    /**
     * True from execute until a final update or cancel.
     */
    val isRunning: Boolean get() = useCase != null

    private fun clearCallbacks() {
        useCase?.listener = null
        useCase = null
        onRunning = null
        onSuccess = null
        onError = null
        onCompleted = null
    }

    /**
     * When mayInterrupt is false, the use case is only detached and keeps running unseen; when it
     * is true, it is also cancelled.
     */
    fun cancel(mayInterrupt: Boolean) {
        if (mayInterrupt) {
            useCase?.apply {
                listener = null
                cancel()
            }
            clearCallbacks()
        }
        clearCallbacks()
    }

    fun execute(
        useCase: U,
        onRunning: (() -> Unit)? = null,
        onSuccess: ((T) -> Unit)? = null,
        onError: ((ErrorInfo) -> Unit)? = null,
        onCompleted: (() -> Unit)? = null
    ) {
        // A second execute while one runs is dropped, and its callbacks are never called.
        if (isRunning) {
            return
        }
        this.onRunning = onRunning
        this.onSuccess = onSuccess
        this.onError = onError
        this.onCompleted = onCompleted
        // The fields are set before the listener is attached and run starts, so an update sent
        // during run() finds them.
        this.useCase = useCase
        useCase.listener = this
        useCase.run()
    }

    override fun onChanged(change: ProgressUpdate<T>) {
        when (change.status) {
            ProgressUpdate.Status.RUNNING -> {
                onRunning?.invoke()
            }
            ProgressUpdate.Status.SUCCESS -> {
                onSuccess?.invoke(change.value)
            }
            ProgressUpdate.Status.FAILURE -> {
                onError?.invoke(change.error)
            }
            else -> {}
        }
        // For example, SUCCESS calls onSuccess, then onCompleted, then clears; later updates find
        // no callbacks.
        if (change.status != ProgressUpdate.Status.RUNNING) {
            onCompleted?.invoke()
            clearCallbacks()
        }
    }
}
