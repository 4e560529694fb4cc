/*
 * Request body that carries a single status string under the JSON key status.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import com.google.gson.annotations.SerializedName

internal data class RespondTermsOfUseBody(
    @field:SerializedName("status") val status: String,
)
