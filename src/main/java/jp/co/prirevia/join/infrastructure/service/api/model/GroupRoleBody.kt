/*
 * Wraps a single role string as a JSON object under the key role.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GroupRoleBody(
    @field:SerializedName("role") val role: String
)
