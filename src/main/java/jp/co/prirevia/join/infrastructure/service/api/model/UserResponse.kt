/*
 * Gson model for a user record. Each property is filled from the JSON key named in its
 * SerializedName, so identifier reads "id" and the tenant, department and flag fields read
 * snake_case keys. The nested chat object is parsed as a UserChatResponse.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep

@Keep
data class UserResponse(
    @com.google.gson.annotations.SerializedName("id")
    val identifier: String,
    @com.google.gson.annotations.SerializedName("name")
    val name: String,
    @com.google.gson.annotations.SerializedName("avatar_url")
    val avatarUrl: String? = null,
    @com.google.gson.annotations.SerializedName("is_contact")
    val isContact: Boolean = false,
    @com.google.gson.annotations.SerializedName("title")
    val title: String? = null,
    @com.google.gson.annotations.SerializedName("email")
    val email: String? = null,
    @com.google.gson.annotations.SerializedName("phone")
    val phone: String? = null,
    @com.google.gson.annotations.SerializedName("tenant_id")
    val tenantId: String,
    @com.google.gson.annotations.SerializedName("tenant_name")
    val tenantName: String,
    @com.google.gson.annotations.SerializedName("department_name")
    val departmentName: String? = null,
    @com.google.gson.annotations.SerializedName("is_support")
    val isSupport: Boolean = false,
    @com.google.gson.annotations.SerializedName("is_deleted")
    val isDeleted: Boolean = false,
    @com.google.gson.annotations.SerializedName("is_blocked")
    val isBlocked: Boolean = false,
    @com.google.gson.annotations.SerializedName("chat")
    val chat: UserChatResponse
)
