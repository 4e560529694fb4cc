/*
 * Describes one public group as decoded from JSON by Gson, including the tenant it belongs to,
 * with each property bound to its snake_case key.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PublicGroupResponse(
        @SerializedName("id")
        val id: String,

        @SerializedName("name")
        val name: String,

        @SerializedName("avatar_url")
        val avatarUrl: String,

        @SerializedName("tenant_name")
        val tenantName: String,

        @SerializedName("tenant_id")
        val tenantId: String
)
