/*
 * Holds the user summary nested in a chat response; toChat copies it into a domain User, taking
 * title as position and tenant_name as mainTenant.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import com.google.gson.annotations.SerializedName

internal data class ChatSimpleUserResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("avatar_url")
    val avatarUrl: String?,
    @SerializedName("tenant_id")
    val tenantId: String,
    @SerializedName("tenant_name")
    val tenantName: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("department_name")
    val departmentName: String?,
    @SerializedName("is_deleted")
    val isDeleted: Boolean
)
