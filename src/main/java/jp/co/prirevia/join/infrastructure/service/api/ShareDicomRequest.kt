/*
 * Uploads a DICOM body for a target and target id through JoinApi2, then converts the reply into
 * an ApiResult of Any.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi.JoinApi2
import jp.co.prirevia.join.infrastructure.service.api.model.ShareDicomBody
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

internal suspend fun JoinApi2.shareDicomRequest(target: String, targetId: String, dicomBody:  ShareDicomBody): ApiResult<Any> {
    return uploadDicom(target, targetId, dicomBody).toApiResult()
}
