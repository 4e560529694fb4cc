package jp.co.prirevia.join.infrastructure.service.api.model

import jp.co.prirevia.join.domain.model.terms.TermsOfUseStatus
import terms.TermsOfUse

data class TermsOfUseResponse(
    @tg.b_2("terms_id")
    private var termsId: String,
    @tg.b_2("url")
    private var url: String,
    @tg.b_2("updated_at")
    private var updatedAt: String,
    @tg.b_2("allow_postpone")
    private var allowPostpone: Boolean,
    @tg.b_2("status")
    private var status: String
) {

    // Unknown status strings map to INVALID inside the companion lookup
    fun toDomain() = TermsOfUse(
        termsId = termsId,
        url = url,
        updatedAt = updatedAt,
        allowPostpone = allowPostpone,
        status = TermsOfUseStatus.from(status),
        false
    )
}
