/*
 * Exposes the repository's observed region stream as a stream of terms-of-use results.
 */
package terms

import app.data.api.RegionRepository
import kotlinx.coroutines.flow.Flow
import app.terms.model.TermsOfUse
import javax.inject.Inject
import result.Result2

class TermsOfUseFlowProvider @Inject constructor(
        private val termsOfUseRepository: RegionRepository
) {

    /**
     * The unchecked cast does not check element types, so a mismatch shows up only when values are
     * collected.
     */
    @Suppress("UNCHECKED_CAST")
    fun termsFlow(): Flow<Result2<TermsOfUse>> {
        return termsOfUseRepository.observeRegion() as Flow<Result2<TermsOfUse>>
    }
}
