package jp.co.prirevia.join.infrastructure.service.api.model

import jp.co.prirevia.join.domain.model.terms.TermsOfUseStatus
import app.terms.model.TermsOfUse

data class TermsOfUseResponse(
    @com.google.gson.annotations.SerializedName("terms_id")
    private var termsId: String,
    @com.google.gson.annotations.SerializedName("url")
    private var url: String,
    @com.google.gson.annotations.SerializedName("updated_at")
    private var updatedAt: String,
    @com.google.gson.annotations.SerializedName("allow_postpone")
    private var allowPostpone: Boolean,
    @com.google.gson.annotations.SerializedName("status")
    private var status: String
) {

    // Unknown status strings map to INVALID inside the companion lookup
    fun toDomain() = TermsOfUse(
        termsId = termsId,
        url = url,
        updatedAt = updatedAt,
        allowPostpone = allowPostpone,
        status = TermsOfUseStatus.map[status] ?: TermsOfUseStatus.INVALID,
        false
    )
}
