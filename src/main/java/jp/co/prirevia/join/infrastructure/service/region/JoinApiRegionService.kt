package jp.co.prirevia.join.infrastructure.service.region

import app.error.Outcome
import app.region.converters.RegionsConverter
import app.region2.RegionService
import jp.co.prirevia.join.domain.model.region.Regions
import jp.co.prirevia.join.infrastructure.service.api.JoinApiClient

/**
 * Service which provides API for the list of region based on Join API.
 */
class JoinApiRegionService(
    private val apiClient: JoinApiClient
) : RegionService {
    /**
     * The locale, which may be null, goes to the API unchanged; a new converter then turns the
     * response into an Outcome.
     */
    override suspend fun getRegions(locale: String?): Outcome<Regions> = apiClient
        .getRegions(locale)
        .let { RegionsConverter().toResult(it) }
}
