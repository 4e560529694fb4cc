/*
 * Suspending extension that wraps patientId and tenantId in a ShareToPatientDicomBody and sends it
 * with studyId to shareDicom.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.ShareToPatientDicomBody

internal suspend fun JoinRestApi.JoinApi.fetchDicomShareToken(studyId: String, patientId: String, tenantId: String) =
  shareDicom(studyId, ShareToPatientDicomBody(patientId, tenantId))
