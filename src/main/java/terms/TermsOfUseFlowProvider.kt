package terms

import app.data.api.RegionRepository
import flow.Flow2
import app.terms.model.TermsOfUse
import javax.inject.Inject
import result.Result2

class TermsOfUseFlowProvider @Inject constructor(
        private val termsOfUseRepository: RegionRepository
) {

    /**
     * Returns the repository's flow as is, with no mapping or caching here.
     */
    fun termsFlow(): Flow2<Result2<TermsOfUse>> {
        return termsOfUseRepository.observeRegion()
    }
}
