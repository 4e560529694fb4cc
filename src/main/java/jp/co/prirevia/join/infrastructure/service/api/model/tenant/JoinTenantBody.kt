/*
 * Gson serializes this request body into a JSON object with a single tenant_code string field.
 */
package jp.co.prirevia.join.infrastructure.service.api.model.tenant

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class JoinTenantBody (
    @SerializedName("tenant_code") val tenantCode: String
)
