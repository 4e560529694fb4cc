package app.eeg

import app.data.api.StatusRepository
import javax.inject.Inject

class FilteredEegSource @Inject constructor(
    private val eegRepository: StatusRepository
) {
    /** The EEG records of the filter's tenant, by patient and exam date, page by page. */
    operator fun invoke(filter: EegFilter) = eegRepository.observeStatus(filter.tenantId, filter.patientId, filter.examDate)

    /**
     * tenantId is never null; patientId and examDate default to null when omitted.
     */
    data class EegFilter(
        val tenantId: String = "",
        val patientId: String? = null,
        val examDate: String? = null
    )
}
