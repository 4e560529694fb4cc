/*
 * Declares stamp and bundle storage with plain results instead of Result2. fetchStamp is nullable,
 * fetchStamps lists the stamps for a bundle id, and bundles can be read once or observed.
 */
package app.data.api

import jp.co.prirevia.join.domain.model.stamp.Stamp
import jp.co.prirevia.join.domain.model.stamp.StampBundle
import kotlinx.coroutines.flow.Flow

interface StampRepository {
    suspend fun fetchStamp(stampId: String): Stamp?

    suspend fun fetchStamps(bundleId: String): List<Stamp>

    fun observeBundles(): Flow<List<StampBundle>>

    suspend fun fetchBundles(): List<StampBundle>

    suspend fun saveStamps(stamps: List<Stamp>)

    suspend fun saveBundle(bundle: StampBundle)

    suspend fun clearStamps()
}
