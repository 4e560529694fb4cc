package app.region2

import app.error.Outcome
import jp.co.prirevia.join.domain.model.region.Regions

/**
 * Fetches regions, for a given or null plan id, as an Outcome from a suspend call.
 */
interface RegionService {
    suspend fun getRegions(planId: String?): Outcome<Regions>
}
