package jp.co.prirevia.join.infrastructure.service.api.internal.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Model class for API service.
 */
@Keep
internal class UserRegistration(
    @SerializedName("name") val name: String,
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("tenant_code") val tenantCode: String,
    @SerializedName("tenant_password") val tenantPassword: String,
    @SerializedName("terms_id") val termsId: String
)
