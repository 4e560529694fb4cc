/*
 * Suspending extension that passes target, targetId and shareId, in that order, straight to
 * getDicomThumbnail.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi

internal suspend fun JoinRestApi.JoinApi.fetchDicomThumbnail(
  target: String,
  targetId: String,
  shareId: String
) =
  getDicomThumbnail(target, targetId, shareId)
