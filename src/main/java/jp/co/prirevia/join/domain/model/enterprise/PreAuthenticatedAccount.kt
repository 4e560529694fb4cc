/*
 * Holds account identifier, email, password, enterprise-login flag, REST API session identifier,
 * token and user id, and region; no field is nullable.
 */
package jp.co.prirevia.join.domain.model.enterprise

import androidx.annotation.Keep

import jp.co.prirevia.join.domain.model.region.Region

@Keep
data class PreAuthenticatedAccount(
    val identifier: String,
    val email: String,
    val userPassword: String,
    val enterpriseLogin: Boolean,
    val joinRestApiSessionIdentifier: String,
    val joinRestApiSessionToken: String,
    val joinRestApiUserId: String,
    val region: Region
)
