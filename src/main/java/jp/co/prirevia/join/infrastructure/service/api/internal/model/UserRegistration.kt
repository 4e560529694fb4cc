package jp.co.prirevia.join.infrastructure.service.api.internal.model

import androidx.annotation.Keep
import tg.b_2

/**
 * Model class for API service.
 */
@Keep
internal class UserRegistration(
    @b_2("name") val name: String,
    @b_2("email") val email: String,
    @b_2("password") val password: String,
    @b_2("tenant_code") val tenantCode: String,
    @b_2("tenant_password") val tenantPassword: String,
    @b_2("terms_id") val termsId: String
)
