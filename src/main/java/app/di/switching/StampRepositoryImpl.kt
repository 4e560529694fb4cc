/*
 * Adapts the local stamp store to the app.data.api StampRepository interface: each override passes
 * its arguments unchanged to one store method and returns that result, with no mapping, caching or
 * error handling of its own.
 */
package app.di.switching

import jp.co.prirevia.join.domain.model.stamp.Stamp
import jp.co.prirevia.join.domain.model.stamp.StampBundle
import app.stamp.StampRepository as StampLocalDataSource
import app.data.api.StampRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StampRepositoryImpl @Inject constructor(
    private val stampLocalDataSource: StampLocalDataSource,
) : StampRepository {
    override suspend fun saveStamps(stamps: List<Stamp>) {
        return stampLocalDataSource.saveStamps(stamps)
    }

    /**
     * Yields null when the store's findStamp does, so callers must handle a missing stamp.
     */
    override suspend fun fetchStamp(stampId: String): Stamp? {
        return stampLocalDataSource.findStamp(stampId)
    }

    override suspend fun fetchStamps(bundleId: String): List<Stamp> {
        return stampLocalDataSource.findStamps(bundleId)
    }

    override suspend fun clearStamps() {
        return stampLocalDataSource.deleteAllStamps()
    }

    override fun observeBundles(): Flow<List<StampBundle>> {
        return stampLocalDataSource.observeBundles()
    }

    override suspend fun fetchBundles(): List<StampBundle> {
        return stampLocalDataSource.getBundles()
    }

    override suspend fun saveBundle(bundle: StampBundle) {
        return stampLocalDataSource.saveBundle(bundle)
    }
}
