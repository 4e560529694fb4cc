package jp.co.prirevia.join.extensions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.messages.SimpleProgressIndicator

// Shows the progress indicator while job runs off the main thread, then hides it.
suspend fun <T> runInBackground(progress: SimpleProgressIndicator?, job: suspend () -> T): T {
    progress?.show()
    val result = try {
        withContext(Dispatchers.IO) { job() }
    } finally {
        // Runs on the caller's context once job has returned or failed.
        progress?.hide()
    }
    return result
}
