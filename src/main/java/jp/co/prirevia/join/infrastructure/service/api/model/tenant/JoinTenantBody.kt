package jp.co.prirevia.join.infrastructure.service.api.model.tenant

import androidx.annotation.Keep
import tg.b_2

@Keep
data class JoinTenantBody (
    @b_2("tenant_code") val tenantCode: String
)
