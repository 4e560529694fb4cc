/*
 * Suspending extension forwarding tenantId and studyId in the same order to
 * getTenantDicomThumbnail.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi

internal suspend fun JoinRestApi.JoinApi.fetchDicomThumbnailByTenant(
  tenantId: String,
  studyId: String
) =
  getTenantDicomThumbnail(tenantId, studyId)
