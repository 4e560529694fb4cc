/*
 * Declares region and terms calls: storing by email, assigning a Region to an email, a Result2
 * update by name and value, and a Flow of optional TermsOfUse.
 */
package app.data.api

import app.terms.model.TermsOfUse
import jp.co.prirevia.join.domain.model.region.Region
import result.Result2
import kotlinx.coroutines.flow.Flow

interface RegionRepository {
    suspend fun saveRegion(email: String)

    suspend fun assignRegion(region: Region, email: String)

    suspend fun updateRegion(name: String, value: String): Result2<Unit>

    fun observeRegion(): Flow<Result2<TermsOfUse?>>
}
