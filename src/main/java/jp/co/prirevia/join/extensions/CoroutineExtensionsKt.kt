package jp.co.prirevia.join.extensions

import livedata.CoroutineJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs a job to serialisation.
 * If jobHolder contains a current job, the job does not run and returns false.
 */
fun CoroutineScope.launchSerialised(jobHolder: CoroutineJob, task: suspend () -> Unit): Boolean {
    // Returns false without launching while a previous job is still held.
    if (jobHolder.job != null) return false
    jobHolder.job = launch {
        try {
            task()
        } finally {
            // Cleared when the task ends in any way, so the next call can launch again.
            jobHolder.job = null
        }
    }
    return true
}
