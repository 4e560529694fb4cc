/*
 * Suspending extension that hands directoryId, filter, cursor and limit, unchanged and in order,
 * to getDirectory.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi

internal suspend fun JoinRestApi.JoinApi.fetchDirectoryUsersPage(directoryId: String, filter: String, cursor: String, limit: Int) =
  getDirectory(directoryId, filter, cursor, limit)
