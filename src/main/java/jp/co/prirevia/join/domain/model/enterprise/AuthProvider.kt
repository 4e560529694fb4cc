/*
 * Bundles OAuth2 endpoints, client id, cookie flags, an optional pending account and a region.
 */
package jp.co.prirevia.join.domain.model.enterprise

import androidx.annotation.Keep

import jp.co.prirevia.join.domain.model.region.Region

/**
 * All fields but regionInfo have defaults (empty, false or null).
 */
@Keep
data class AuthProvider(
    val authorizeEndpoint: String = "",
    val tokenEndpoint: String = "",
    val logoutEndpoint: String = "",
    val clientId: String = "",
    val removeCookiesBeforeOauth2Authorize: Boolean = false,
    val removeCookiesAfterSessionsIdToken: Boolean = false,
    val pendingAuthenticatedAccount: PreAuthenticatedAccount? = null,
    val regionInfo: Region
)
