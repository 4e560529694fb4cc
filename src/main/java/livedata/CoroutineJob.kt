package livedata

import kotlinx.coroutines.Job

/**
 * Holds the job that launchSerialised started, or null when none runs.
 */
class CoroutineJob {
    var job: Job? = null
}
