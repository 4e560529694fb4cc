/*
 * Converts domain Stamp and StampBundle values to and from Room entity rows to implement
 * StampRepository. Most calls use the injected DAOs, but findStamp and observeBundles get the
 * database from DatabaseHolder instead. Because of that, their behaviour depends on whether the
 * database has been set there yet.
 */
package jp.co.prirevia.join.database.data.stamp

import app.stamp.StampRepository
import javax.inject.Inject
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.database.dao.JoinStampBundleDao
import jp.co.prirevia.join.database.dao.JoinStampDao
import jp.co.prirevia.join.database.model.StampBundleEntity
import jp.co.prirevia.join.database.model.StampEntity
import jp.co.prirevia.join.domain.model.stamp.Stamp
import jp.co.prirevia.join.domain.model.stamp.StampBundle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class StampLocalDataSourceImpl @Inject constructor(
	private val bundleDao: JoinStampBundleDao,
	private val stampDao: JoinStampDao
) : StampRepository {
	override suspend fun saveStamps(stamps: List<Stamp>) {
		// Each Stamp becomes a StampEntity with uid 0. The other five fields are copied across
		// unchanged.
		stampDao.insertStamps(
			stamps.map {
				StampEntity(
					uid = 0,
					stampId = it.stampId,
					bundleId = it.bundleId,
					icon = it.icon,
					thumbnail = it.thumbnail,
					contentId = it.contentId
				)
			})
	}

	override suspend fun findStamp(contentId: String): Stamp? {
		// Safe calls mean this returns null when no row matches contentId, and also when the
		// database or its DAO is null.
		return DatabaseHolder.database?.stampDao()?.findStamp(contentId)?.let {
			Stamp(
				stampId = it.stampId,
				bundleId = it.bundleId,
				icon = it.icon,
				thumbnail = it.thumbnail,
				contentId = it.contentId
			)
		}
	}

	override suspend fun findStamps(bundleId: String): List<Stamp> {
		return stampDao.stamps(bundleId).map {
			Stamp(
				stampId = it.stampId,
				bundleId = it.bundleId,
				icon = it.icon,
				thumbnail = it.thumbnail,
				contentId = it.contentId
			)
		}
	}

	override suspend fun deleteAllStamps() {
		stampDao.clearStamps()
		bundleDao.clearStampBundles()
	}

	override fun observeBundles(): Flow<List<StampBundle>> {
		// Unlike findStamp, a missing database here throws when the method is called instead of
		// returning null. Callers must only observe after the database is set up.
		val stampBundles = DatabaseHolder.database?.stampBundleDao()?.observeStampBundles()
			?: throw Exception("Room DataBase not initialized")
		return stampBundles
			.map {
				// A null emission maps to an empty bundle list instead of failing.
				it.orEmpty().map { entity ->
					StampBundle(
						bundleId = entity.bundleId,
						bundleName = entity.bundleName,
						icon = entity.icon,
						isAvailable = entity.isAvailable
					)
				}
			}
	}

	override suspend fun getBundles(): List<StampBundle> {
		return bundleDao.allStampBundles().map {
			StampBundle(
				bundleId = it.bundleId,
				bundleName = it.bundleName,
				icon = it.icon,
				isAvailable = it.isAvailable
			)
		}
	}

	override suspend fun saveBundle(bundle: StampBundle) {
		bundleDao.insertStampBundle(
			StampBundleEntity(
				uid = 0,
				bundleId = bundle.bundleId,
				bundleName = bundle.bundleName,
				icon = bundle.icon,
				isAvailable = bundle.isAvailable
			)
		)
	}
}
