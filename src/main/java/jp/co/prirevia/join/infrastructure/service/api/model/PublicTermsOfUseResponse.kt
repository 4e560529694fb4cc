package jp.co.prirevia.join.infrastructure.service.api.model

import app.terms.model.TermsOfUse
import jp.co.prirevia.join.domain.model.terms.TermsOfUseStatus
import com.google.gson.annotations.SerializedName

data class PublicTermsOfUseResponse(
    @field:SerializedName("terms_id")
    val termsId: String,
    @field:SerializedName("url")
    val url: String,
    @field:SerializedName("updated_at")
    val updatedAt: String,
) {
    /**
     * Public terms are fixed locally: allowPostpone is false, status is INVALID and isPublic is
     * true, whatever the server sends.
     */
    fun toTermsOfUse(): TermsOfUse {
        return TermsOfUse(
            termsId = termsId,
            url = url,
            updatedAt = updatedAt,
            allowPostpone = false,
            status = TermsOfUseStatus.INVALID,
            isPublic = true,
        )
    }
}
