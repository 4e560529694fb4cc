package app.eeg

import app.data.api.StatusRepository
import javax.inject.Inject

/**
 * Takes a StatusRepository by injection (repository); getCyroLor reads one EEG record through it.
 */
class EegSource @Inject constructor(
    val repository: StatusRepository
) {
    /** The EEG record [eegId] of [tenantId] (its patient, date and viewer page). */
    suspend fun getCyroLor(tenantId: String, eegId: String) = repository.fetchStatus(tenantId, eegId)
}
