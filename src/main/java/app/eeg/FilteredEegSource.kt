package app.eeg

import app.data.api.StatusRepository
import javax.inject.Inject

class FilteredEegSource @Inject constructor(
    private val eegRepository: StatusRepository
) {
    /**
     * tenantId is never null; patientId and examDate default to null when omitted.
     */
    data class EegFilter(
        val tenantId: String = "",
        val patientId: String? = null,
        val examDate: String? = null
    )
}
