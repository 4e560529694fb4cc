/*
 * Suspending extension that passes tenantId and eegId unchanged to getEegExam.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi

internal suspend fun JoinRestApi.JoinApi.fetchCyroLor(tenantId: String, eegId: String) =
  getEegExam(tenantId, eegId)
