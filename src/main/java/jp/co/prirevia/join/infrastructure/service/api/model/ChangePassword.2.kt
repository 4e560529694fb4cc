package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChangePassword(
    @field:SerializedName("current_password") val currentPassword: String,
    @field:SerializedName("new_password") val newPassword: String
)
