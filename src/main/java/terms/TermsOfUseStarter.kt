package terms

import app.data.api.RegionRepository
import result.Result2
import javax.inject.Inject

class TermsOfUseStarter @Inject constructor(private val termsOfUseRepository: RegionRepository) {

    /** Answers the terms of use with the given status (accepted, rejected, pending). */
    suspend operator fun invoke(termsId: String, status: String): Result2<Unit> =
        termsOfUseRepository.updateRegion(termsId, status)
}
