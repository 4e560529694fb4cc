package jp.co.prirevia.join.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import viewmodel.BaseViewModel

/**
 * Runs the task off the main thread and returns its result.
 */
internal suspend fun <T, R> T.runInBackground(task: suspend () -> R): R
    where T : BaseViewModel, T : CoroutineScope {
    // The task runs on Dispatchers.IO and the caller resumes on its own dispatcher.
    val result = withContext(Dispatchers.IO) { task() }
    return result
}
