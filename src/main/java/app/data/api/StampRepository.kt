package app.data.api

import jp.co.prirevia.join.domain.model.stamp.Stamp
import jp.co.prirevia.join.domain.model.stamp.StampBundle
import kotlinx.coroutines.flow.Flow

interface StampRepository {
    /**
     * Returns a nullable single Stamp. Neither this nor fetchStamps uses Result2.
     */
    suspend fun fetchStamp(caseId: String): Stamp?

    suspend fun fetchStamps(caseId: String): List<Stamp>

    fun observeBundles(): Flow<List<StampBundle>>

    suspend fun fetchBundles(): List<StampBundle>

    /**
     * caseId is the List<Stamp> to store, not an id.
     */
    suspend fun saveStamps(caseId: List<Stamp>)

    suspend fun saveBundle(entry: StampBundle)

    suspend fun clearStamps()
}
