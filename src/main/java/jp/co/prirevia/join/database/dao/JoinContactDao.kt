/*
 * Reads users with their labels from the shared database held by DatabaseHolder, throwing instead
 * of returning empty when no database has been set.
 */
package jp.co.prirevia.join.database.dao

import jp.co.prirevia.join.database.DatabaseHolder
import app.relations.UserWithLabels

object JoinContactDao {

  suspend fun getUsersWithLabels(withBlocked: Boolean, filterName: String?): List<UserWithLabels> {
    // Only null skips the search; an empty string still goes to searchProfiles.
    if (filterName != null) {
      return DatabaseHolder.database?.profileSearchDao()?.searchProfiles(withBlocked, filterName) ?: throw Exception("Room DataBase not initialized")
    }
    return DatabaseHolder.database?.profileSearchDao()?.listProfiles(withBlocked) ?: throw Exception("Room DataBase not initialized")
  }

}
