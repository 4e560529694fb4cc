package jp.co.prirevia.join.infrastructure.service.api.model.evmeria

import androidx.annotation.Keep
import tg.b_2

/**
 * protocolId is nullable, so a body can be built without a protocol.
 */
@Keep
data class CaseCreateBody(
    @b_2("information")
    val caseInformation: CaseInformationCreateBody,
    @b_2("protocol_id")
    val protocolId: String?,
)
