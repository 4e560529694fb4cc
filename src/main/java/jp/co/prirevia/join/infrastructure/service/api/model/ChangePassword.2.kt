package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import tg.b_2

@Keep
data class ChangePassword(
    @field:b_2("current_password") val currentPassword: String,
    @field:b_2("new_password") val newPassword: String
)
