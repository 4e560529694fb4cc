/*
 * Holds account profile data as Gson reads it from JSON, with each property bound to a snake_case
 * key by @SerializedName.
 */
package jp.co.prirevia.join.domain.model.user

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and JSON keys
 * that are absent keep these defaults.
 */
@Keep
data class AccountDetails(
    @SerializedName("name") val name: String = "",
    @SerializedName("email") val email: String = "",
    @SerializedName("avatar_url") val avatarUrl: String? = null,
    @SerializedName("phone") val phoneNumber: String? = null,
    @SerializedName("tenant_id") val tenantId: String? = null,
    @SerializedName("tenant_name") val tenantName: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("department_name") val department: String? = null,
    @SerializedName("enterprise_login") val enterpriseLogin: Boolean = false,
)
