package terms

import app.data.api.RegionRepository
import jp.co.prirevia.join.domain.model.region.Region
import javax.inject.Inject

class TermsOfUseAccessor @Inject constructor(private val termsOfUseRepository: RegionRepository) {

    /** Fetches the region's public terms of use in the given language into the repository's state. */
    suspend operator fun invoke(region: Region, language: String) {
        termsOfUseRepository.assignRegion(region, language)
    }
}
