package terms

import app.data.api.RegionRepository
import javax.inject.Inject

class TermsOfUseAccessor @Inject constructor(private val termsOfUseRepository: RegionRepository) {

}
