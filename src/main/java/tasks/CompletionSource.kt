package tasks

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * A result completed once, read through [task] (Play services' TaskCompletionSource).
 */
class CompletionSource<T> {
    private val source = TaskCompletionSource<T>()

    val task: Task<T> get() = source.task

    fun complete(result: T) = source.setResult(result)
}
