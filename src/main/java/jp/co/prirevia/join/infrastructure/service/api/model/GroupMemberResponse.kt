/*
 * Gson model of one group member, with profile and tenant details, status flags, a nested chat
 * response and a role string.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GroupMemberResponse(
    @SerializedName("id")
    val identifier: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("avatar_url")
    val avatarUrl: String? = null,
    @SerializedName("is_contact")
    val isContact: Boolean = false,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("tenant_id")
    val tenantId: String,
    @SerializedName("tenant_name")
    val tenantName: String,
    @SerializedName("department_name")
    val departmentName: String? = null,
    @SerializedName("is_support")
    val isSupport: Boolean = false,
    @SerializedName("is_deleted")
    val isDeleted: Boolean = false,
    @SerializedName("is_blocked")
    val isBlocked: Boolean = false,
    @SerializedName("chat")
    val chat: UserChatResponse,
    @SerializedName("role")
    val role: String
)
