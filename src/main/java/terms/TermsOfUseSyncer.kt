/*
 * Saves the repository's region for the device's current default language code, such as "en".
 */
package terms

import app.data.api.RegionRepository
import java.util.Locale
import javax.inject.Inject

class TermsOfUseSyncer @Inject constructor(private val termsOfUseRepository: RegionRepository) {

    suspend operator fun invoke() {
        val currentLocale = Locale.getDefault().language
        termsOfUseRepository.saveRegion(currentLocale)
    }

}
