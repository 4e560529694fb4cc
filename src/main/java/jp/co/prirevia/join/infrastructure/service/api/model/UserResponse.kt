package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep

@Keep
data class UserResponse(
    @tg.b_2("id")
    val identifier: String,
    @tg.b_2("name")
    val name: String,
    @tg.b_2("avatar_url")
    val avatarUrl: String? = null,
    @tg.b_2("is_contact")
    val isContact: Boolean = false,
    @tg.b_2("title")
    val title: String? = null,
    @tg.b_2("email")
    val email: String? = null,
    @tg.b_2("phone")
    val phone: String? = null,
    @tg.b_2("tenant_id")
    val tenantId: String,
    @tg.b_2("tenant_name")
    val tenantName: String,
    @tg.b_2("department_name")
    val departmentName: String? = null,
    @tg.b_2("is_support")
    val isSupport: Boolean = false,
    @tg.b_2("is_deleted")
    val isDeleted: Boolean = false,
    @tg.b_2("is_blocked")
    val isBlocked: Boolean = false,
    @tg.b_2("chat")
    val chat: UserChatResponse
)
