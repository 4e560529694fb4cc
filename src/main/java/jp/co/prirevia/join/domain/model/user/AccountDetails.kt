package jp.co.prirevia.join.domain.model.user

import androidx.annotation.Keep
import tg.JsonField

@Keep
data class AccountDetails(
    @JsonField("name") val name: String = "",
    @JsonField("email") val email: String = "",
    @JsonField("avatar_url") val avatarUrl: String? = null,
    @JsonField("phone") val phoneNumber: String? = null,
    @JsonField("tenant_id") val tenantId: String? = null,
    @JsonField("tenant_name") val tenantName: String? = null,
    @JsonField("title") val title: String? = null,
    @JsonField("department_name") val department: String? = null,
    @JsonField("enterprise_login") val enterpriseLogin: Boolean = false,
)
