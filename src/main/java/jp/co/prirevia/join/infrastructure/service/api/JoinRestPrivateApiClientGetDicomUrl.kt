/*
 * Suspending extension returning getTenantDicomStudy's result for the given tenantId and studyId.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi

internal suspend fun JoinRestApi.JoinApi.fetchDicomUrl(tenantId: String, studyId: String) =
  getTenantDicomStudy(tenantId, studyId)
