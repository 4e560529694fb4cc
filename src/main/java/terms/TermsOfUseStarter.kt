package terms

import app.data.api.RegionRepository
import javax.inject.Inject

class TermsOfUseStarter @Inject constructor(private val termsOfUseRepository: RegionRepository) {

}
