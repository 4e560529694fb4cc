/*
 * Suspending contract for saving, finding and clearing stamps and bundles; bundles can also be
 * watched as a Flow of lists, beside the one-shot getBundles().
 */
package app.stamp

import jp.co.prirevia.join.domain.model.stamp.Stamp
import jp.co.prirevia.join.domain.model.stamp.StampBundle
import kotlinx.coroutines.flow.Flow

interface StampRepository {
    suspend fun saveStamps(stamps: List<Stamp>)
    suspend fun findStamp(contentId: String): Stamp?
    suspend fun findStamps(bundleContentId: String): List<Stamp>
    suspend fun deleteAllStamps()
    fun observeBundles(): Flow<List<StampBundle>>
    suspend fun getBundles(): List<StampBundle>
    suspend fun saveBundle(bundle: StampBundle)
}
