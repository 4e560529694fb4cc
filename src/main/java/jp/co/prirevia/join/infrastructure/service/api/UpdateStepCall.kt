/*
 * Sends a protocol step update to the private API and returns the Retrofit response without
 * checking it. The step is addressed by three identifiers, passed in this order: case, protocol
 * and step.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.ProtocolStepDataResponse
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.StepUpdateBody
import retrofit2.Response as v

internal suspend fun updateStepCall(
    api: JoinRestApi.PrivateApi,
    caseId: String,
    protocolId: String,
    protocolStepId: String,
    stepUpdateBody: StepUpdateBody
): v<ProtocolStepDataResponse> = api.updateProtocolStep(caseId, protocolId, protocolStepId, stepUpdateBody)
